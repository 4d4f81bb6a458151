/*
 * Inflates or wraps the preview_section layout and binds eight descendant views by ID under a
 * LinearLayout root. Three of them are RecyclerViews for fields, and five are plain View handles
 * for a header, three field views and a footer. The inflate overloads delegate to bind, which
 * checks the views in a fixed order and builds the binding only when all eight exist. If any is
 * missing it throws with the first absent ID's resource name. The five plain View fields give
 * callers visibility and click handling only, without casts to specific widgets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PreviewSectionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three field lists; each RecyclerView needs its own adapter and layout manager from the
   * caller.
   */
  @NonNull
  public final RecyclerView rvRtlFields;

  @NonNull
  public final RecyclerView rvVerticalFields;

  @NonNull
  public final RecyclerView rvReversedFields;

  @NonNull
  public final View header;

  /**
   * Typed as View, so callers needing widget-specific methods must cast, and bind accepts any view
   * class under this ID.
   */
  @NonNull
  public final View primaryFieldView;

  @NonNull
  public final View secondaryFieldView;

  @NonNull
  public final View extraFieldView;

  @NonNull
  public final View footer;

  /**
   * Takes views in the order bind looks them up; new fields need matching changes in bind and the
   * final constructor call.
   */
  private PreviewSectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRtlFields, @NonNull RecyclerView rvVerticalFields, @NonNull RecyclerView rvReversedFields, @NonNull View header, @NonNull View primaryFieldView, @NonNull View secondaryFieldView, @NonNull View extraFieldView, @NonNull View footer) {
    this.rootView = rootView;
    this.rvRtlFields = rvRtlFields;
    this.rvVerticalFields = rvVerticalFields;
    this.rvReversedFields = rvReversedFields;
    this.header = header;
    this.primaryFieldView = primaryFieldView;
    this.secondaryFieldView = secondaryFieldView;
    this.extraFieldView = extraFieldView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the addView call, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.preview_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; if header and footer were both absent, only header is
    // reported because it is checked first.
    missingId: {
      id = R.id.rvRtlFields;
      RecyclerView rvRtlFields = ViewBindings.findChildViewById(rootView, id);
      if (rvRtlFields == null) {
        break missingId;
      }

      id = R.id.rvVerticalFields;
      RecyclerView rvVerticalFields = ViewBindings.findChildViewById(rootView, id);
      if (rvVerticalFields == null) {
        break missingId;
      }

      id = R.id.rvReversedFields;
      RecyclerView rvReversedFields = ViewBindings.findChildViewById(rootView, id);
      if (rvReversedFields == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.primaryFieldView;
      View primaryFieldView = ViewBindings.findChildViewById(rootView, id);
      if (primaryFieldView == null) {
        break missingId;
      }

      id = R.id.secondaryFieldView;
      View secondaryFieldView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFieldView == null) {
        break missingId;
      }

      id = R.id.extraFieldView;
      View extraFieldView = ViewBindings.findChildViewById(rootView, id);
      if (extraFieldView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast still requires the preview_section root element to
      // be a LinearLayout.
      return new PreviewSectionBinding((LinearLayout) rootView, rvRtlFields, rvVerticalFields, rvReversedFields, header, primaryFieldView, secondaryFieldView, extraFieldView, footer);
    }
    // id keeps the value from the failed lookup, so the resource name in the message points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
