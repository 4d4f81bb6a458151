/*
 * A checkable report row: a checkbox, a title and a divider are inflated into this frame, and a
 * click anywhere on the row toggles the checkbox.
 */
package ir.obredex.presentation.poi.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.obredex.R;

public class PoiReportOptionView extends FrameLayout {

  @BindView(R.id.cb_check)
  CheckBox cbCheck;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.divider)
  View divider;

  public PoiReportOptionView(Context context) {
    super(context);
    initView();
  }

  public PoiReportOptionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PoiReportOptionView(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.poi_report_option, this);
    // Binding happens after inflation, because the bound views exist only once the layout is
    // inside this frame.
    ButterKnife.bind(this, this);
  }

  @OnClick(R.id.report_root)
  void onBgClick() {
    // Needed because disabling this frame does not stop the row root's own click handler from
    // firing.
    if (!isEnabled()) {
      return;
    }
    cbCheck.setChecked(!cbCheck.isChecked());
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // The checkbox is updated too, because disabling a parent view does not disable its children.
    cbCheck.setEnabled(enabled);
  }
}
