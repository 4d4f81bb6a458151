/*
 * Binds a card whose root is a BoomCardView holding a button, a divider, two image views, a
 * touch-disabled list and a title. inflate inflates LayoutRes.cardList detached, optionally adds
 * it to the parent, and passes the root to bind. bind looks up six children in a fixed order and
 * records each id before its lookup, so a miss reports that id. The root doubles as the card
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.view.BoomCardView;
import ir.obredex.boom.view.DisableTouchRecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CardListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final BoomCardView rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Same object as the root: bind casts rootView once and passes it both as the root and as this
   * field.
   */
  @NonNull
  public final BoomCardView card;

  @NonNull
  public final View divider;

  /**
   * Looked up under ResourceIds.icon1, while ivNextLabels uses icon2, so swapping the ids swaps
   * which image each field points at.
   */
  @NonNull
  public final AppCompatImageView ivPrevLabels;

  @NonNull
  public final AppCompatImageView ivNextLabels;

  @NonNull
  public final DisableTouchRecyclerView list;

  @NonNull
  public final TextView title;

  private CardListBinding(@NonNull BoomCardView rootView, @NonNull MaterialButton button,
      @NonNull BoomCardView card, @NonNull View divider, @NonNull AppCompatImageView ivPrevLabels,
      @NonNull AppCompatImageView ivNextLabels, @NonNull DisableTouchRecyclerView list,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.card = card;
    this.divider = divider;
    this.ivPrevLabels = ivPrevLabels;
    this.ivNextLabels = ivNextLabels;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public BoomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(LayoutRes.cardList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ResourceIds.cardButton;
      MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Casting here, before the remaining lookups, means a root that is not a BoomCardView throws
      // ClassCastException even if later children are missing. A missing button is still reported
      // first.
      BoomCardView card = (BoomCardView) rootView;

      id = ResourceIds.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.icon1;
      AppCompatImageView ivPrevLabels = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPrevLabels == null) {
        break missingId;
      }

      id = ResourceIds.icon2;
      AppCompatImageView ivNextLabels = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivNextLabels == null) {
        break missingId;
      }

      id = ResourceIds.cardList;
      DisableTouchRecyclerView list = (DisableTouchRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.cardTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardListBinding(card, button, card, divider, ivPrevLabels, ivNextLabels, list, title);
    }
    // getResourceName turns the recorded id into a package:type/entry string for the message. If
    // the id has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
