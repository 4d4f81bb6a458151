/*
 * ButterKnife binding for PoiDeleteBottomSheet. The constructor looks up the cause list and the
 * close icon in the inflated view, fills the sheet's rvDelete field and routes the icon's clicks
 * to closeDialog. unbind undoes both and throws if it is called a second time.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class PoiDeleteBottomSheet_ViewBinding implements Unbinder {

  private PoiDeleteBottomSheet target;

  /**
   * Kept only so unbind can detach the close icon's listener.
   */
  private View closeDialogView;

  public PoiDeleteBottomSheet_ViewBinding(final PoiDeleteBottomSheet target, View source) {
    this.target = target;

    View view;
    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rv_delete, "field 'rvDelete'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
    closeDialogView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PoiDeleteBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDelete = null;

    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
