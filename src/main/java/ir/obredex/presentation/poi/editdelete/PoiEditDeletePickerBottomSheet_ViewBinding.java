/*
 * Connects PoiEditDeletePickerBottomSheet to its inflated view. The constructor looks up each view
 * by id, assigns the close icon and picker layout to the sheet's fields, and attaches click
 * listeners that call closeDialog, rectificationOnClick and deleteOnClick. It keeps the three
 * clicked views so unbind can remove their listeners after nulling the sheet's fields. The target
 * field doubles as the flag that tells whether bindings are still live.
 */
package ir.obredex.presentation.poi.editdelete;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class PoiEditDeletePickerBottomSheet_ViewBinding implements Unbinder {
  private PoiEditDeletePickerBottomSheet target;

  private View viewIvClose;

  private View viewRlRectification;

  private View viewRlDelete;

  public PoiEditDeletePickerBottomSheet_ViewBinding(final PoiEditDeletePickerBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field and method text, if the id
    // is absent from the layout. A layout that drops iv_close therefore fails at bind time, not on
    // click.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeDialog'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.llPicker = Utils.findRequiredViewAsType(source, R.id.ll_picker, "field 'llPicker'", LinearLayout.class);
    // The rectification and delete rows are only click targets. They are kept in private fields
    // for unbinding and never assigned to the sheet.
    view = Utils.findRequiredView(source, R.id.rl_rectification, "method 'rectificationOnClick'");
    viewRlRectification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rectificationOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'deleteOnClick'");
    viewRlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PoiEditDeletePickerBottomSheet target = this.target;
    // Because target is nulled before any view is touched, a second unbind throws here instead of
    // working on already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llPicker = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRlRectification.setOnClickListener(null);
    viewRlRectification = null;
    viewRlDelete.setOnClickListener(null);
    viewRlDelete = null;
  }
}
