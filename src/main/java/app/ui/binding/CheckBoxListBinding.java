/*
 * Binds a LinearLayout-rooted layout of checkboxes, row containers and status labels into typed
 * fields. inflate creates the root without attaching it, adds it to the parent only on request,
 * and hands it to bind. bind resolves sixteen child views in a fixed order and throws naming the
 * first one missing. Option, row and label ids share a letter, A to E, and are assigned to the
 * field groups in declaration order. For example, optionA, rowA and labelA fill cbGnssVisible,
 * rowA and tvGnssStatus.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Binding for checkBoxList: five checkboxes, five rows and six labels, so tvPermissionStatus has no matching
 * option or row.
 */
public final class CheckBoxListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of another type throws
   * ClassCastException when the binding is built.
   */
  private final LinearLayout rootView;

  /**
   * Found by optionA, the very first id bind checks, so a missing optionA is reported before any
   * other absent view.
   */
  public final AppCompatCheckBox cbGnssVisible;

  public final AppCompatCheckBox cbNetworkVisible;

  public final AppCompatCheckBox cbFusedVisible;

  public final AppCompatCheckBox cbBaladVisible;

  public final AppCompatCheckBox cbBaladFusedVisible;

  /**
   * Found by rowA. The rows are resolved only after all five checkboxes, so a missing row is
   * reported only when every checkbox exists.
   */
  public final LinearLayout rowA;

  public final LinearLayout rowB;

  public final LinearLayout rowC;

  public final LinearLayout rowD;

  public final LinearLayout rowE;

  /**
   * Found by labelA. The labels are resolved last, A through F, after every checkbox and row.
   */
  public final TextView tvGnssStatus;

  public final TextView tvNetworkStatus;

  public final TextView tvFusedStatus;

  public final TextView tvBaladStatus;

  public final TextView tvBaladFusedStatus;

  /**
   * Found by labelF, the sixteenth and final lookup. The binding is constructed only once this
   * view is present.
   */
  public final TextView tvPermissionStatus;

  private CheckBoxListBinding(LinearLayout rootView,
      AppCompatCheckBox cbGnssVisible, AppCompatCheckBox cbNetworkVisible,
      AppCompatCheckBox cbFusedVisible, AppCompatCheckBox cbBaladVisible,
      AppCompatCheckBox cbBaladFusedVisible, LinearLayout rowA,
      LinearLayout rowB, LinearLayout rowC, LinearLayout rowD,
      LinearLayout rowE, TextView tvGnssStatus, TextView tvNetworkStatus,
      TextView tvFusedStatus, TextView tvBaladStatus, TextView tvBaladFusedStatus,
      TextView tvPermissionStatus) {
    this.rootView = rootView;
    this.cbGnssVisible = cbGnssVisible;
    this.cbNetworkVisible = cbNetworkVisible;
    this.cbFusedVisible = cbFusedVisible;
    this.cbBaladVisible = cbBaladVisible;
    this.cbBaladFusedVisible = cbBaladFusedVisible;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.rowE = rowE;
    this.tvGnssStatus = tvGnssStatus;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvFusedStatus = tvFusedStatus;
    this.tvBaladStatus = tvBaladStatus;
    this.tvBaladFusedStatus = tvBaladFusedStatus;
    this.tvPermissionStatus = tvPermissionStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The caller must add getRoot() to a view hierarchy
   * itself.
   */
  public static CheckBoxListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckBoxListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The returned view is therefore the layout
    // root, not the parent, which is what bind expects. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.checkBoxList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckBoxListBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is checkboxes, then rows, then labels. If both optionC and rowA were missing, the
    // message would name optionC, because it is checked earlier.
    missingId: {
      id = ResourceIds.optionA;
      AppCompatCheckBox cbGnssVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbGnssVisible == null) {
        break missingId;
      }

      id = ResourceIds.optionB;
      AppCompatCheckBox cbNetworkVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbNetworkVisible == null) {
        break missingId;
      }

      id = ResourceIds.optionC;
      AppCompatCheckBox cbFusedVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbFusedVisible == null) {
        break missingId;
      }

      id = ResourceIds.optionD;
      AppCompatCheckBox cbBaladVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbBaladVisible == null) {
        break missingId;
      }

      id = ResourceIds.optionE;
      AppCompatCheckBox cbBaladFusedVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbBaladFusedVisible == null) {
        break missingId;
      }

      id = ResourceIds.rowA;
      LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = ResourceIds.rowB;
      LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = ResourceIds.rowC;
      LinearLayout rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = ResourceIds.rowD;
      LinearLayout rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = ResourceIds.rowE;
      LinearLayout rowE = ViewBindings.findChildViewById(rootView, id);
      if (rowE == null) {
        break missingId;
      }

      id = ResourceIds.labelA;
      TextView tvGnssStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGnssStatus == null) {
        break missingId;
      }

      id = ResourceIds.labelB;
      TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      id = ResourceIds.labelC;
      TextView tvFusedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFusedStatus == null) {
        break missingId;
      }

      id = ResourceIds.labelD;
      TextView tvBaladStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBaladStatus == null) {
        break missingId;
      }

      id = ResourceIds.labelE;
      TextView tvBaladFusedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBaladFusedStatus == null) {
        break missingId;
      }

      id = ResourceIds.labelF;
      TextView tvPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The rows share one type and the labels
      // share another, so two of them swapped here would still compile but would land in the wrong
      // fields.
      return new CheckBoxListBinding((LinearLayout) rootView, cbGnssVisible, cbNetworkVisible, cbFusedVisible, cbBaladVisible,
          cbBaladFusedVisible, rowA, rowB, rowC, rowD, rowE, tvGnssStatus, tvNetworkStatus, tvFusedStatus, tvBaladStatus, tvBaladFusedStatus, tvPermissionStatus);
    }
    // Reached only through a break, so id names the first view not found. The failure surfaces as
    // NullPointerException with that resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
