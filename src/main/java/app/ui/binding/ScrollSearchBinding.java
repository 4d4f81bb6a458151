/*
 * Binds a layout whose root is a NestedScrollView containing a search input, two guidelines, an
 * avatar, an inner ConstraintLayout, a results list, a submit button and two texts. Callers either
 * bind a view they already have or inflate the layout, and both paths end in bind, which looks
 * these nine children up in a fixed order and throws a NullPointerException naming the first one
 * missing. The root scroll view is stored twice, as the private root and as the public bodyScroll
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ScrollSearchBinding implements ViewBinding {
  /**
   * Same object as bodyScroll, so getRoot and bodyScroll always return one view and scroll changes
   * made through either are visible through both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText searchInput;

  /**
   * Guidelines are looked up and kept like any other child, so removing one from the layout makes
   * bind fail even though nothing else in this class reads them.
   */
  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final NestedScrollView bodyScroll;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ScrollSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText searchInput, @NonNull Guideline startGuide, @NonNull Guideline endGuide,
      @NonNull ImageView avatar, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView resultsList, @NonNull NestedScrollView bodyScroll,
      @NonNull MaterialButton submitButton, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.resultsList = resultsList;
    this.bodyScroll = bodyScroll;
    this.submitButton = submitButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the id left in the variable when a lookup returns null
    // is the one reported. For example, if submitButton and primaryText are both absent, the
    // message names submitButton, since primaryText is never looked up.
    missingId: {
      id = ResourceIds.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = ResourceIds.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // The root scroll view is also exposed as the body scroll view.
      NestedScrollView bodyScroll = (NestedScrollView) rootView;

      // The root cast just above runs before this point, so a root that is not a NestedScrollView
      // throws ClassCastException even if this button or the texts below are missing.
      id = ResourceIds.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ScrollSearchBinding(bodyScroll, searchInput, startGuide, endGuide, avatar,
          contentLayout, resultsList, bodyScroll, submitButton, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching is done separately by addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutRes.scrollSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
