/*
 * Gives typed, non-null references to the child views of the navigation drawer layout: header and
 * footer containers, drawer item views, images, buttons and a set of text fields. inflate creates
 * the tree from the nav_drawer resource and hands the root to bind. bind resolves each view by ID
 * in declaration order and either constructs the binding or throws naming the first ID it could
 * not find. Because bind never returns a partial result and the fields are final, every instance
 * has all references set and they never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.github.florent37.shapeofview.shapes.CircleView;

import ir.obredex.boom.view.BoomCardView;
import ir.obredex.presentation.home.drawer.NavDrawerItemView;

import res.R;

/**
 * Several fields are filled from IDs whose names differ from the field names; the field comments
 * below give the ID each of those comes from.
 */
public final class NavDrawerBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the Button with ID actionButton.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Holds the BoomCardView with ID cardView.
   */
  @NonNull
  public final BoomCardView cvFooter;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CircleView avatarCircle;

  @NonNull
  public final AppCompatImageView secondIcon;

  /**
   * Typed as a plain ImageView, while iconImage and secondIcon are AppCompatImageView; the field
   * type decides which cast bind applies to the looked-up view.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Drawer entries are NavDrawerItemView instances; this binding only holds them and sets no state
   * on them.
   */
  @NonNull
  public final NavDrawerItemView navItemHome;

  /**
   * Holds the drawer item with ID navItemMap.
   */
  @NonNull
  public final NavDrawerItemView navItemBusiness;

  /**
   * Holds the drawer item with ID navItemSearch.
   */
  @NonNull
  public final NavDrawerItemView navItemDesignSystem;

  /**
   * Holds the drawer item with ID navItemSettings.
   */
  @NonNull
  public final NavDrawerItemView navItemBugReport;

  /**
   * Holds the drawer item with ID navItemHelp.
   */
  @NonNull
  public final NavDrawerItemView navItemNetworkLocationDebug;

  @NonNull
  public final NavDrawerItemView navItemAbout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NavDrawerItemView navItemSupport;

  @NonNull
  public final NavDrawerItemView navItemFeedback;

  @NonNull
  public final NavDrawerItemView navItemLogout;

  @NonNull
  public final NavDrawerItemView navItemVersion;

  /**
   * Holds the TextView with ID textHeader.
   */
  @NonNull
  public final TextView tvCarServices;

  @NonNull
  public final TextView textName;

  /**
   * Holds the TextView with ID textPhone.
   */
  @NonNull
  public final TextView tvSnapshots;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textCity;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView textZip;

  @NonNull
  public final TextView textStreet;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTax;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textDue;

  /**
   * Arguments are stored by position, and many share a type. Swapping two of them in the call from
   * bind would still compile and would silently put views in the wrong fields, so the order here
   * and at that call must stay identical.
   */
  private NavDrawerBinding(@NonNull FrameLayout rootView, @NonNull Button btnDownload,
      @NonNull MaterialButton confirmButton, @NonNull BoomCardView cvFooter,
      @NonNull AppCompatImageView iconImage, @NonNull CircleView avatarCircle,
      @NonNull AppCompatImageView secondIcon, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout headerLayout,
      @NonNull NavDrawerItemView navItemHome, @NonNull NavDrawerItemView navItemBusiness,
      @NonNull NavDrawerItemView navItemDesignSystem, @NonNull NavDrawerItemView navItemBugReport,
      @NonNull NavDrawerItemView navItemNetworkLocationDebug, @NonNull NavDrawerItemView navItemAbout,
      @NonNull LinearLayout footerLayout, @NonNull NavDrawerItemView navItemSupport,
      @NonNull NavDrawerItemView navItemFeedback, @NonNull NavDrawerItemView navItemLogout,
      @NonNull NavDrawerItemView navItemVersion, @NonNull TextView tvCarServices,
      @NonNull TextView textName, @NonNull TextView tvSnapshots, @NonNull TextView textEmail,
      @NonNull TextView textCity, @NonNull TextView textCountry, @NonNull TextView textZip,
      @NonNull TextView textStreet, @NonNull TextView textNote, @NonNull TextView textTotal,
      @NonNull TextView textTax, @NonNull TextView textDiscount, @NonNull TextView textDue) {
    // Only assignment happens here; no view is inspected or modified, so constructing a binding
    // has no visible effect on the UI.
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.confirmButton = confirmButton;
    this.cvFooter = cvFooter;
    this.iconImage = iconImage;
    this.avatarCircle = avatarCircle;
    this.secondIcon = secondIcon;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.navItemHome = navItemHome;
    this.navItemBusiness = navItemBusiness;
    this.navItemDesignSystem = navItemDesignSystem;
    this.navItemBugReport = navItemBugReport;
    this.navItemNetworkLocationDebug = navItemNetworkLocationDebug;
    this.navItemAbout = navItemAbout;
    this.footerLayout = footerLayout;
    this.navItemSupport = navItemSupport;
    this.navItemFeedback = navItemFeedback;
    this.navItemLogout = navItemLogout;
    this.navItemVersion = navItemVersion;
    this.tvCarServices = tvCarServices;
    this.textName = textName;
    this.tvSnapshots = tvSnapshots;
    this.textEmail = textEmail;
    this.textCity = textCity;
    this.textCountry = textCountry;
    this.textZip = textZip;
    this.textStreet = textStreet;
    this.textNote = textNote;
    this.textTotal = textTotal;
    this.textTax = textTax;
    this.textDiscount = textDiscount;
    this.textDue = textDue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to FrameLayout there.
    return rootView;
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below. A null parent is
    // therefore accepted when attachToParent is false, but a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the returned binding references the freshly inflated root,
    // not the parent.
    return bind(root);
  }

  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. If both navItemHome and textDue are
    // absent, the exception names navItemHome and no later view is searched. id is set before
    // every lookup, so it holds the failing ID whenever the block is left by break.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches beneath the root, so the root itself is never matched. The
      // result is cast to the variable's declared type, so a view with this ID but an unrelated
      // class fails with ClassCastException rather than a missing-ID error.
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      BoomCardView cvFooter = ViewBindings.findChildViewById(rootView, id);
      if (cvFooter == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.avatarCircle;
      CircleView avatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircle == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The drawer items are resolved from here to navItemVersion. Every lookup in this method is
      // required, so a layout without any one of them cannot be bound at all.
      id = R.id.navItemHome;
      NavDrawerItemView navItemHome = ViewBindings.findChildViewById(rootView, id);
      if (navItemHome == null) {
        break missingId;
      }

      id = R.id.navItemMap;
      NavDrawerItemView navItemBusiness = ViewBindings.findChildViewById(rootView, id);
      if (navItemBusiness == null) {
        break missingId;
      }

      id = R.id.navItemSearch;
      NavDrawerItemView navItemDesignSystem = ViewBindings.findChildViewById(rootView, id);
      if (navItemDesignSystem == null) {
        break missingId;
      }

      id = R.id.navItemSettings;
      NavDrawerItemView navItemBugReport = ViewBindings.findChildViewById(rootView, id);
      if (navItemBugReport == null) {
        break missingId;
      }

      id = R.id.navItemHelp;
      NavDrawerItemView navItemNetworkLocationDebug = ViewBindings.findChildViewById(rootView, id);
      if (navItemNetworkLocationDebug == null) {
        break missingId;
      }

      id = R.id.navItemAbout;
      NavDrawerItemView navItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (navItemAbout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.navItemSupport;
      NavDrawerItemView navItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (navItemSupport == null) {
        break missingId;
      }

      id = R.id.navItemFeedback;
      NavDrawerItemView navItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (navItemFeedback == null) {
        break missingId;
      }

      id = R.id.navItemLogout;
      NavDrawerItemView navItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (navItemLogout == null) {
        break missingId;
      }

      id = R.id.navItemVersion;
      NavDrawerItemView navItemVersion = ViewBindings.findChildViewById(rootView, id);
      if (navItemVersion == null) {
        break missingId;
      }

      // The text fields come last, so a missing text view is reported only when every preceding
      // view was found.
      id = R.id.textHeader;
      TextView tvCarServices = ViewBindings.findChildViewById(rootView, id);
      if (tvCarServices == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView tvSnapshots = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshots == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textCity;
      TextView textCity = ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textCountry;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.textZip;
      TextView textZip = ViewBindings.findChildViewById(rootView, id);
      if (textZip == null) {
        break missingId;
      }

      id = R.id.textStreet;
      TextView textStreet = ViewBindings.findChildViewById(rootView, id);
      if (textStreet == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTax;
      TextView textTax = ViewBindings.findChildViewById(rootView, id);
      if (textTax == null) {
        break missingId;
      }

      id = R.id.textDiscount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.textDue;
      TextView textDue = ViewBindings.findChildViewById(rootView, id);
      if (textDue == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given view is not a FrameLayout. The
      // arguments follow the constructor's parameter order exactly.
      return new NavDrawerBinding((FrameLayout) rootView, btnDownload, confirmButton, cvFooter,
          iconImage, avatarCircle, secondIcon, logoImage, contentLayout, headerLayout, navItemHome,
          navItemBusiness, navItemDesignSystem, navItemBugReport, navItemNetworkLocationDebug, navItemAbout, footerLayout,
          navItemSupport, navItemFeedback, navItemLogout, navItemVersion, tvCarServices, textName,
          tvSnapshots, textEmail, textCity, textCountry, textZip, textStreet, textNote, textTotal,
          textTax, textDiscount, textDue);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing navItemLogout produces a message ending in :id/navItemLogout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
