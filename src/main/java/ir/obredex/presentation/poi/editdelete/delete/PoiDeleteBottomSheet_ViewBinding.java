package ir.obredex.presentation.poi.editdelete.delete;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

import z0.c_2;

/**
 * Binds rvDelete and routes the close icon's clicks to closeDialog. unbind reverses both.
 */
public class PoiDeleteBottomSheet_ViewBinding implements Unbinder {

  private PoiDeleteBottomSheet target;

  private View closeDialogView;

  public PoiDeleteBottomSheet_ViewBinding(final PoiDeleteBottomSheet target, View source) {
    this.target = target;

    View view;
    target.rvDelete = c_2.c(source, R.id.rv_delete, "field 'rvDelete'", RecyclerView.class);
    view = c_2.b(source, R.id.iv_close, "method 'closeDialog'");
    closeDialogView = view;
    view.setOnClickListener(new z0.b_2() {
      @Override
      public void b(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PoiDeleteBottomSheet target = this.target;
    // target is cleared first, so any repeat call fails here instead of touching freed fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDelete = null;

    // The listener is detached so the view stops referencing this binding and its target.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
