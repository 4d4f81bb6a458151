/*
 * Wires PoiPreviewFragment to its inflated layout. The constructor resolves every required view by
 * id, casts it where a specific type is needed, and stores it in the fragment's package-visible
 * fields. It attaches debouncing click listeners for the route button, call button, more-details
 * row and root view. Those four views are also kept privately, so unbind can detach their
 * listeners after nulling the fragment's fields. The target reference marks whether bindings are
 * live, and an instance can be unbound only once.
 */
package ir.obredex.presentation.poi.preview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.presentation.widgets.VisualViewContainer;

public class PoiPreviewFragment_ViewBinding implements Unbinder {
  private PoiPreviewFragment target;

  private View viewBtnRoute;

  private View viewBtnCall;

  private View viewRootView;

  private View viewLlMoreDetails;

  public PoiPreviewFragment_ViewBinding(final PoiPreviewFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, quoting the field text, when the
    // id is missing or the view is not of the given class. Layout ids and field types must
    // therefore stay in step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEta = Utils.findRequiredViewAsType(source, R.id.tv_eta, "field 'tvEta'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // btn_route is both a field and a click target. It is fetched once, cast to LinearLayout for
    // the field, and kept uncast for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_route, "field 'btnRoute' and method 'onBtnRouteClicked'");
    target.btnRoute = Utils.castView(view, R.id.btn_route, "field 'btnRoute'", LinearLayout.class);
    viewBtnRoute = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap does not call
    // onBtnRouteClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRouteClicked();
      }
    });
    target.tvBtnRoute = Utils.findRequiredViewAsType(source, R.id.tv_btn_route, "field 'tvBtnRoute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onBtnCallClicked'");
    // btnCall is declared as a plain View, so it is assigned without a cast. The same holds for
    // llMoreDetails below.
    target.btnCall = view;
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCallClicked();
      }
    });
    target.guideLeft = Utils.findRequiredViewAsType(source, R.id.guide_left, "field 'guideLeft'", Guideline.class);
    target.guideRight = Utils.findRequiredViewAsType(source, R.id.guide_right, "field 'guideRight'", Guideline.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_more_details, "field 'llMoreDetails' and method 'onReportClicked'");
    target.llMoreDetails = view;
    viewLlMoreDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClicked();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.vvcFirstRight = Utils.findRequiredViewAsType(source, R.id.vvc_first_right, "field 'vvcFirstRight'", VisualViewContainer.class);
    target.vvcSecondRight = Utils.findRequiredViewAsType(source, R.id.vvc_second_right, "field 'vvcSecondRight'", VisualViewContainer.class);
    target.vvcThirdRight = Utils.findRequiredViewAsType(source, R.id.vvc_third_right, "field 'vvcThirdRight'", VisualViewContainer.class);
    target.vvcThirdLeft = Utils.findRequiredViewAsType(source, R.id.vvc_third_left, "field 'vvcThirdLeft'", VisualViewContainer.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
    // root_view has no field. It is looked up only so that its taps reach onRootViewClicked, and
    // it is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewClicked'");
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PoiPreviewFragment target = this.target;
    // target is cleared before any view is touched, so a second unbind throws instead of working
    // on nulled references.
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
    target.rvPhotos = null;

    // Each anonymous listener captures the fragment. Removing it from the kept views stops those
    // views from holding the fragment after the view is destroyed.
    viewBtnRoute.setOnClickListener(null);
    viewBtnRoute = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewLlMoreDetails.setOnClickListener(null);
    viewLlMoreDetails = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
