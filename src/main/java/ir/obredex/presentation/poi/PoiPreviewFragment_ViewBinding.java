/*
 * Binds the preview fragment's fields to views in the inflated layout, routes clicks on four views
 * to its handler methods, and clears both on unbind. The constructor looks up each id in the
 * source view, checking that it exists and has the expected type. It also keeps its own references
 * to the clickable views so unbind can detach their listeners. unbind nulls the target before
 * anything else, so a second call fails at once.
 */
package ir.obredex.presentation.poi;

import androidx.constraintlayout.widget.Guideline;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;
import ir.obredex.presentation.widgets.VisualViewContainer;

public class PoiPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null is what makes a second unbind throw.
   */
  private PoiPreviewFragment target;

  /**
   * The clickable views are held here as well as on the target, because root_view has no fragment
   * field and the listeners are removed after the target fields are cleared.
   */
  private View btnRouteView;

  private View btnCallView;

  private View llMoreDetailsView;

  private View rootView;

  public PoiPreviewFragment_ViewBinding(final PoiPreviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEta = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_eta, "field 'tvEta'", TextView.class);
    target.tvDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    View view;
    // A view that has both a field and a click handler is looked up once with findRequiredView and
    // then cast, so the field and the listener share the same view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_route, "field 'btnRoute' and method 'onBtnRouteClicked'");
    target.btnRoute = butterknife.internal.Utils.castView(view, R.id.btn_route, "field 'btnRoute'", LinearLayout.class);
    btnRouteView = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession before calling the
    // fragment's handler.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRouteClicked();
      }
    });
    target.tvBtnRoute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_btn_route, "field 'tvBtnRoute'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onBtnCallClicked'");
    // btnCall is declared as a plain View on the fragment, so no cast is needed.
    target.btnCall = view;
    btnCallView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCallClicked();
      }
    });
    target.guideLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guide_left, "field 'guideLeft'", Guideline.class);
    target.guideRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guide_right, "field 'guideRight'", Guideline.class);
    target.pbLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_more_details, "field 'llMoreDetails' and method 'onReportClicked'");
    target.llMoreDetails = view;
    llMoreDetailsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClicked();
      }
    });
    target.tvError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.vvcFirstRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vvc_first_right, "field 'vvcFirstRight'", VisualViewContainer.class);
    target.vvcSecondRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vvc_second_right, "field 'vvcSecondRight'", VisualViewContainer.class);
    target.vvcThirdRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vvc_third_right, "field 'vvcThirdRight'", VisualViewContainer.class);
    target.vvcThirdLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vvc_third_left, "field 'vvcThirdLeft'", VisualViewContainer.class);
    // root_view only has a click handler and no field; rootView keeps the reference so unbind can
    // clear the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewClicked'");
    rootView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies to a local and nulls the field before clearing, so the binder counts as unbound even
    // if a later step throws.
    PoiPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEta = null;
    target.tvDistance = null;
    target.btnRoute = null;
    target.tvBtnRoute = null;
    target.btnCall = null;
    target.guideLeft = null;
    target.guideRight = null;
    target.pbLoading = null;
    target.llMoreDetails = null;
    target.tvError = null;
    target.vvcFirstRight = null;
    target.vvcSecondRight = null;
    target.vvcThirdRight = null;
    target.vvcThirdLeft = null;

    // Listeners are removed through the cached views because the target's fields were already
    // nulled above.
    btnRouteView.setOnClickListener(null);
    btnRouteView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    llMoreDetailsView.setOnClickListener(null);
    llMoreDetailsView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
