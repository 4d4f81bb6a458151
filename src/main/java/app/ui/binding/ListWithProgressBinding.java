/*
 * Inflates or wraps a layout with a FrameLayout root holding two buttons, a LinearLayout, a
 * progress bar, a list and a title, and exposes them as typed fields. inflate creates the tree and
 * hands it to bind, which resolves six children in a fixed order. bind throws a
 * NullPointerException naming the first child that is absent. contentFrame is not looked up; it is
 * the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.R;

public final class ListWithProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Same object as root, since bind assigns both from rootView.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ListWithProgressBinding(@NonNull FrameLayout root, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root is added to it afterwards, and
    // only if attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.l_actions_list_and_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithProgressBinding bind(@NonNull View rootView) {
    // Set before every lookup. If only the progress bar is absent, both buttons and
    // list_content_layout resolve and the break leaves id at list_progress_bar. The list and title
    // are then never searched.
    int id;
    missingId: {
      id = R.id.list_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.list_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the two buttons
      // have already been found.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.list_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListWithProgressBinding((FrameLayout) rootView, primaryButton, secondaryButton, contentFrame, contentLayout, progressBar, recyclerView, titleText);
    }
    // getResourceName turns the stored ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
