/*
 * Gives typed, non-null references to the views of the navigation options layout: containers,
 * separators, ConstraintLayout helpers, images, a loading/error view, an options view and text
 * fields. inflate creates the tree from navigation_options and passes the root to bind. bind looks
 * each view up by ID in a fixed order and either builds the binding or throws naming the first
 * absent ID, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.presentation.custom.LoadingErrorTextViewHorziontal;
import ir.obredex.presentation.custom.NavigationOptionsView;

import res.R;

public final class NavigationOptionsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself; it is still a required
   * lookup, so a layout without it cannot be bound.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ConstraintLayout clRalnoRix;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final View dividerAddressSummary;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final View separatorFour;

  @NonNull
  public final View separatorFive;

  @NonNull
  public final View separatorSix;

  /**
   * Holds the FrameLayout with ID containerLayout.
   */
  @NonNull
  public final FrameLayout frameMainLoading;

  /**
   * Changing a Group's visibility applies it to every view the group references. Toggling one of
   * these groups therefore also affects views this binding holds individually.
   */
  @NonNull
  public final Group groupNavigationInfo;

  @NonNull
  public final Group groupFullAddress;

  @NonNull
  public final Group groupObvoTo;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LoadingErrorTextViewHorziontal errorView;

  /**
   * The options and error views are held without any configuration; whatever they show is set by
   * callers through these references.
   */
  @NonNull
  public final NavigationOptionsView optionsView;

  @NonNull
  public final TextView tvAddressSummary;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textHint;

  /**
   * Holds the TextView with ID textCountry.
   */
  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textStatus;

  /**
   * Parameters are assigned by position. The six plain View separators and the many TextViews
   * share types, so a swapped argument in bind would compile and misplace views.
   */
  private NavigationOptionsBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull Button retryButton, @NonNull ConstraintLayout clRalnoRix,
      @NonNull ConstraintLayout panelTwo, @NonNull View dividerAddressSummary, @NonNull View separatorTwo,
      @NonNull View separatorThree, @NonNull View separatorFour, @NonNull View separatorFive,
      @NonNull View separatorSix, @NonNull FrameLayout frameMainLoading, @NonNull Group groupNavigationInfo,
      @NonNull Group groupFullAddress, @NonNull Group groupObvoTo, @NonNull ImageView heroImage,
      @NonNull AppCompatImageView iconView, @NonNull LoadingErrorTextViewHorziontal errorView,
      @NonNull NavigationOptionsView optionsView, @NonNull TextView tvAddressSummary,
      @NonNull TextView textSubtitle, @NonNull TextView textBody, @NonNull TextView textCaption,
      @NonNull TextView textLabel, @NonNull TextView textHint, @NonNull TextView textValue,
      @NonNull TextView textStatus) {
    // Only assignment happens here; constructing the binding does not inspect or change any view.
    this.rootView = rootView;
    this.barrier = barrier;
    this.retryButton = retryButton;
    this.clRalnoRix = clRalnoRix;
    this.panelTwo = panelTwo;
    this.dividerAddressSummary = dividerAddressSummary;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.separatorFive = separatorFive;
    this.separatorSix = separatorSix;
    this.frameMainLoading = frameMainLoading;
    this.groupNavigationInfo = groupNavigationInfo;
    this.groupFullAddress = groupFullAddress;
    this.groupObvoTo = groupObvoTo;
    this.heroImage = heroImage;
    this.iconView = iconView;
    this.errorView = errorView;
    this.optionsView = optionsView;
    this.tvAddressSummary = tvAddressSummary;
    this.textSubtitle = textSubtitle;
    this.textBody = textBody;
    this.textCaption = textCaption;
    this.textLabel = textLabel;
    this.textHint = textHint;
    this.textValue = textValue;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static NavigationOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached; when
    // attachToParent is true it is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static NavigationOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks on null, so only the first missing view in this
    // order is reported. For example, with separatorThree and textStatus both absent, the message
    // names separatorThree.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches beneath the root. The result is cast to the local variable's
      // type, so a view with the right ID but an incompatible class throws ClassCastException here
      // rather than a missing-ID error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.clRalnoRix;
      ConstraintLayout clRalnoRix = ViewBindings.findChildViewById(rootView, id);
      if (clRalnoRix == null) {
        break missingId;
      }

      id = R.id.panelTwo;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.dividerAddressSummary;
      View dividerAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddressSummary == null) {
        break missingId;
      }

      id = R.id.separatorTwo;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.separatorThree;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.separatorFour;
      View separatorFour = ViewBindings.findChildViewById(rootView, id);
      if (separatorFour == null) {
        break missingId;
      }

      id = R.id.separatorFive;
      View separatorFive = ViewBindings.findChildViewById(rootView, id);
      if (separatorFive == null) {
        break missingId;
      }

      id = R.id.separatorSix;
      View separatorSix = ViewBindings.findChildViewById(rootView, id);
      if (separatorSix == null) {
        break missingId;
      }

      // The ID looked up is containerLayout, so a missing-view error for this field names
      // containerLayout.
      id = R.id.containerLayout;
      FrameLayout frameMainLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameMainLoading == null) {
        break missingId;
      }

      id = R.id.groupNavigationInfo;
      Group groupNavigationInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupNavigationInfo == null) {
        break missingId;
      }

      id = R.id.groupFullAddress;
      Group groupFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupFullAddress == null) {
        break missingId;
      }

      id = R.id.groupObvoTo;
      Group groupObvoTo = ViewBindings.findChildViewById(rootView, id);
      if (groupObvoTo == null) {
        break missingId;
      }

      id = R.id.heroImage;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LoadingErrorTextViewHorziontal errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.optionsView;
      NavigationOptionsView optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.tvAddressSummary;
      TextView tvAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSummary == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.textCaption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // Field textValue is filled from the ID textCountry, so an error for it names textCountry.
      id = R.id.textCountry;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given view is not a FrameLayout. The
      // arguments follow the constructor's parameter order.
      return new NavigationOptionsBinding((FrameLayout) rootView, barrier, retryButton, clRalnoRix,
          panelTwo, dividerAddressSummary, separatorTwo, separatorThree, separatorFour, separatorFive,
          separatorSix, frameMainLoading, groupNavigationInfo, groupFullAddress, groupObvoTo, heroImage, iconView,
          errorView, optionsView, tvAddressSummary, textSubtitle, textBody, textCaption, textLabel,
          textHint, textValue, textStatus);
    }
    // Reached only through a break. getResourceName expands id to package:id/entry form, so a
    // missing retryButton yields a message ending in :id/retryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
