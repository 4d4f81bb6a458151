/*
 * Inflates or wraps the row_search_item_passage_detail layout and exposes six required children as
 * final fields: an actions area, save and photo images, and three text views. Both inflate
 * overloads end in bind, which resolves the children one by one and builds the holder only once
 * all are found. A missing child aborts binding with a NullPointerException naming that id's
 * resource entry. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class RowSearchItemPassageDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionsView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivPhoto;

  private RowSearchItemPassageDetailBinding(@NonNull LinearLayout rootView, @NonNull View actionsView, @NonNull ImageView ivSave, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvDescription, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.ivSave = ivSave;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDescription = tvDescription;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchItemPassageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchItemPassageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the call returns the new row rather than the parent. The explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_search_item_passage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchItemPassageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, with id updated before each, so a break leaves id on the first
    // child not found. Example: if actionsView is missing, the error names actionsView even if
    // ivSave is absent too.
    missingId: {
      id = R.id.actionsView;
      View actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Every lookup succeeded, so each argument is non-null as the constructor's annotations
      // require.
      return new RowSearchItemPassageDetailBinding((LinearLayout) rootView, actionsView, ivSave, tvTitle, tvSubtitle, tvDescription, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
