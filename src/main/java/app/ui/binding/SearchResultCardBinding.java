/*
 * Binds the search_result_card layout, whose root is a CardView, to typed fields for an image, an
 * icon, action buttons and three text views, plus the root again as card. inflate builds the tree
 * and calls bind. bind resolves six children in order and constructs the binding only if all are
 * present, otherwise throwing a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.res.R;
import ir.obredex.presentation.custom.DynamiteActionButtonsView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final DynamiteActionButtonsView actionButtons;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * Private, so instances exist only after bind has found every child. rootView and card receive
   * the same CardView.
   */
  private SearchResultCardBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull AppCompatImageView icon, @NonNull CardView card,
      @NonNull DynamiteActionButtonsView actionButtons, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.card = card;
    this.actionButtons = actionButtons;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only sets layout params. The root is attached when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.search_result_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultCardBinding bind(@NonNull View rootView) {
    // Resolve each required child view in order; the first one missing is reported below.
    int id;
    // When a lookup returns null, the break skips the constructor and leaves id at the failing
    // resource, for example card_subtitle if only that text view is absent.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // card is the root cast to CardView, not a child lookup. A root of another type throws
      // ClassCastException here, after image and icon were already found.
      CardView card = (CardView) rootView;

      id = R.id.action_buttons;
      DynamiteActionButtonsView actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new SearchResultCardBinding((CardView) rootView, image, icon, card, actionButtons,
          titleText, subtitleText, detailText);
    }
    // The resource name, not the numeric id, goes into the exception message so a log shows which
    // view of the layout was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
