/*
 * Holds typed references to every required view of the POI detail layout, so callers can reach
 * them without repeated lookups. inflate builds the view tree from LayoutRes.poi_detail,
 * optionally adds it to a parent, then hands the root to bind; bind can also be called directly on
 * a root inflated elsewhere. bind looks up each view id under the root in a fixed order and stops
 * at the first one it cannot find, throwing with that id's resource name. Otherwise it passes all
 * views positionally to the private constructor, which stores them in final fields, so the binding
 * never changes after construction while the views themselves stay live.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.presentation.custom.DynamicFieldView;
import ir.obredex.presentation.poi.bottomsheet.sections.PtPoiScheduleView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PoiDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot; bind casts the root to
   * ConstraintLayout only after every child lookup has succeeded, so a root of another class fails
   * with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is final and filled once by the constructor with the view
   * bind found for the matching id, so it is never null on a constructed binding and never
   * switches to another view later.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * A Barrier is a ConstraintLayout helper but is still a View in the hierarchy, so bind must find
   * it by id like any other child, and a layout without it cannot be bound.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Group is another constraint helper looked up as a plain child view; if its id is absent from
   * the layout, bind throws.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView extraText;

  /**
   * DynamicFieldView is a project class that bind only casts to, so the view under poi_first_field
   * must be that class or a subclass, or the cast throws ClassCastException.
   */
  @NonNull
  public final DynamicFieldView firstField;

  /**
   * The dividers are typed as plain View and bind assigns them without a cast, so any view class
   * under these ids is accepted.
   */
  @NonNull
  public final View firstDivider;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on any of
   * the lists.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ExpandableLayout expandableSection;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final DynamicFieldView secondField;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final PtPoiScheduleView scheduleView;

  @NonNull
  public final TextView statusText;

  /**
   * A Space draws nothing, yet it is still required: removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subtitleText;

  /**
   * topBarrier is declared near the end of the fields but is the first view bind looks up, and it
   * is the second constructor argument after rootView.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final DynamicFieldView thirdField;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView photoImage;

  /**
   * Parameter order differs from field declaration order and must match the positional call in
   * bind; because many parameters share a type, swapping two TextViews or two LinearLayouts there
   * still compiles but wires a field to the wrong view.
   */
  private PoiDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier topBarrier,
      @NonNull DynamicFieldView firstField, @NonNull Barrier bottomBarrier,
      @NonNull MaterialButton actionButton, @NonNull ExpandableLayout expandableSection,
      @NonNull FrameLayout frameContainer, @NonNull Group contentGroup,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView logoImage,
      @NonNull ImageView photoImage, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
      @NonNull LinearLayout layoutFour, @NonNull LinearLayout layoutFive,
      @NonNull LinearLayout layoutSix, @NonNull DynamicFieldView secondField,
      @NonNull ProgressBar loadingBar, @NonNull PtPoiScheduleView scheduleView,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull RecyclerView thirdList, @NonNull Space spacer, @NonNull DynamicFieldView thirdField,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView detailText,
      @NonNull TextView noteText, @NonNull TextView hintText, @NonNull TextView statusText,
      @NonNull TextView extraText, @NonNull TextView footerText, @NonNull TextView priceText,
      @NonNull TextView distanceText, @NonNull TextView timeText, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.firstField = firstField;
    this.bottomBarrier = bottomBarrier;
    this.actionButton = actionButton;
    this.expandableSection = expandableSection;
    this.frameContainer = frameContainer;
    this.contentGroup = contentGroup;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.photoImage = photoImage;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.secondField = secondField;
    this.loadingBar = loadingBar;
    this.scheduleView = scheduleView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.spacer = spacer;
    this.thirdField = thirdField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.priceText = priceText;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so a given parent supplies layout params without the
    // inflater adding the view; with true the inflater would return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(LayoutRes.poi_detail, parent, false);
    // With attachToParent false the view stays detached and the caller decides where to add it;
    // with true it is appended as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflate and bind report a missing view in the same way.
    return bind(root);
  }

  @NonNull
  public static PoiDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block sends every failed lookup to the single error path after it, with id
    // holding the most recent lookup's id; reaching the return inside means every lookup
    // succeeded.
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both
      // poi_title_text and poi_time_text are absent, the error names poi_title_text because its
      // check runs first.
      id = ResourceIds.poi_top_barrier;
      // findChildViewById searches below rootView, so the root's own id is never matched here; the
      // cast throws ClassCastException if a view of another class carries this id.
      Barrier topBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = ResourceIds.poi_first_field;
      DynamicFieldView firstField = (DynamicFieldView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = ResourceIds.poi_bottom_barrier;
      Barrier bottomBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = ResourceIds.poi_action_button;
      MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.poi_expandable_section;
      ExpandableLayout expandableSection = (ExpandableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandableSection == null) {
        break missingId;
      }

      id = ResourceIds.poi_frame_container;
      FrameLayout frameContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ResourceIds.poi_content_group;
      Group contentGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ResourceIds.poi_avatar_image;
      AppCompatImageView avatarImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.poi_logo_image;
      AppCompatImageView logoImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ResourceIds.poi_photo_image;
      ImageView photoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds.poi_layout_one;
      LinearLayout layoutOne = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = ResourceIds.poi_layout_two;
      LinearLayout layoutTwo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = ResourceIds.poi_layout_three;
      LinearLayout layoutThree = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = ResourceIds.poi_layout_four;
      LinearLayout layoutFour = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = ResourceIds.poi_layout_five;
      LinearLayout layoutFive = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = ResourceIds.poi_layout_six;
      LinearLayout layoutSix = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = ResourceIds.poi_second_field;
      DynamicFieldView secondField = (DynamicFieldView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = ResourceIds.poi_loading_bar;
      ProgressBar loadingBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.poi_schedule_view;
      PtPoiScheduleView scheduleView = (PtPoiScheduleView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = ResourceIds.poi_first_list;
      RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ResourceIds.poi_second_list;
      RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ResourceIds.poi_third_list;
      RecyclerView thirdList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = ResourceIds.poi_spacer;
      Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.poi_third_field;
      DynamicFieldView thirdField = (DynamicFieldView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      // Fourteen TextViews follow, from titleText to timeText; each is only cast to TextView, so a
      // TextView subclass such as a Button under one of these ids also passes.
      id = ResourceIds.poi_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.poi_subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.poi_caption_text;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.poi_value_text;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.poi_label_text;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.poi_detail_text;
      TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.poi_note_text;
      TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.poi_hint_text;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.poi_status_text;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.poi_extra_text;
      TextView extraText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ResourceIds.poi_footer_text;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.poi_price_text;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.poi_distance_text;
      TextView distanceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ResourceIds.poi_time_text;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.poi_first_divider;
      // No cast is needed here, because the lookup already returns a View.
      View firstDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ResourceIds.poi_second_divider;
      View secondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ResourceIds.poi_third_divider;
      View thirdDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup has succeeded, so a
      // root of the wrong class fails with ClassCastException rather than with the missing-view
      // error.
      return new PoiDetailBinding((ConstraintLayout) rootView, topBarrier, firstField, bottomBarrier,
          actionButton, expandableSection, frameContainer, contentGroup, avatarImage, logoImage,
          photoImage, layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix,
          secondField, loadingBar, scheduleView, firstList, secondList, thirdList, spacer,
          thirdField, titleText, subtitleText, captionText, valueText, labelText, detailText,
          noteText, hintText, statusText, extraText, footerText, priceText, distanceText, timeText,
          firstDivider, secondDivider, thirdDivider);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, and no partly built binding
    // exists, because the constructor runs only on the success path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
