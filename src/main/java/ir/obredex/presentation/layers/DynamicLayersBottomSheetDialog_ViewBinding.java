/*
 * Binds a DynamicLayersBottomSheetDialog's list, error block, retry button, error text and loading
 * view by id. It also wires the retry view and the close view to the dialog's onTryAgainClicked
 * and onCloseClicked. The two clickable views are kept in fields so that unbind can remove their
 * listeners as well as null the dialog's fields.
 */
package ir.obredex.presentation.layers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicLayersBottomSheetDialog_ViewBinding implements Unbinder {
  private DynamicLayersBottomSheetDialog target;

  private View tryAgainListenerView, closeListenerView;

  public DynamicLayersBottomSheetDialog_ViewBinding(DynamicLayersBottomSheetDialog target, View source) {
    this.target = target;

    target.rvLayers = Utils.findRequiredViewAsType(source, R.id.rvLayers, "field 'rvLayers'", RecyclerView.class);
    target.llError = Utils.findRequiredView(source, R.id.llError, "field 'llError'");
    View view;
    // The same view is looked up once. It serves as the btnTryAgain field, after a checked cast to
    // MaterialButton, and as the click source.
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'onTryAgainClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", MaterialButton.class);
    tryAgainListenerView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // double tap inside that window calls onTryAgainClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.pbLoading = Utils.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
    // ivClose has no field on the dialog. It is looked up only so the close listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClicked'");
    closeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicLayersBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLayers = null;
    target.llError = null;
    target.btnTryAgain = null;
    target.tvError = null;
    target.pbLoading = null;

    tryAgainListenerView.setOnClickListener(null);
    tryAgainListenerView = null;
    closeListenerView.setOnClickListener(null);
    closeListenerView = null;
  }
}
