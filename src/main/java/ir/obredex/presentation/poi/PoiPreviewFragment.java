/*
 * Shows a preview card for a point of interest and forwards its buttons to a view model.
 * onCreateView inflates the layout and binds the views. onViewCreated then gets HomeViewModel and
 * PoiPreviewViewModel from the activity scope with the injected factory and subscribes to the view
 * model's streams under the view lifecycle, so each value reaches one of the private render
 * methods. The loading flag fades the content views in and out by alpha, while the visibility
 * flags change visibility and the route button's constraint parameters. Clicks go back to the view
 * model, and the binder made in onCreateView is released in onDestroyView.
 */
package ir.obredex.presentation.poi;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;
import app.history2.BaseFragment;
import ir.obredex.presentation.poi.model.EtaDistance;
import ir.obredex.presentation.poi.model.PoiPreviewUiModel;
import ir.obredex.presentation.routing.HomeViewModel;
import ir.obredex.presentation.widgets.VisualViewContainer;
import ir.weldazo.PolylineDecoder;

public class PoiPreviewFragment extends BaseFragment {

    /**
     * Must be injected before onViewCreated, which passes it to both ViewModelProviders lookups.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the annotated
     * view fields below hold views only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Activity-scoped view model that receives the permission and GPS requests raised by
     * viewModel.
     */
    HomeViewModel homeViewModel;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_eta)
    TextView tvEta;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.btn_route)
    LinearLayout btnRoute;

    @BindView(R.id.tv_btn_route)
    TextView tvBtnRoute;

    @BindView(R.id.btn_call)
    View btnCall;

    @BindView(R.id.guide_left)
    Guideline guideLeft;

    @BindView(R.id.guide_right)
    Guideline guideRight;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.ll_more_details)
    View llMoreDetails;

    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.vvc_first_right)
    VisualViewContainer vvcFirstRight;

    @BindView(R.id.vvc_second_right)
    VisualViewContainer vvcSecondRight;

    @BindView(R.id.vvc_third_right)
    VisualViewContainer vvcThirdRight;

    @BindView(R.id.vvc_third_left)
    VisualViewContainer vvcThirdLeft;
    /**
     * Taken from the activity's ViewModel store, so the same instance survives this fragment's
     * view being destroyed and rebuilt.
     */
    PoiPreviewViewModel viewModel;

    /**
     * Takes no arguments; everything shown comes from the view model rather than a Bundle.
     */
    public static PoiPreviewFragment newInstance() {
        return new PoiPreviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_poi_preview_layout, container, false);
        // Fills every @BindView field and attaches the @OnClick handlers; any missing id or wrong
        // view type throws here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lookups use the activity as scope, so a rebuilt view gets the same view model
        // instances and their current state.
        homeViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(HomeViewModel.class);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(PoiPreviewViewModel.class);
        viewModel.locationPermissionRequested.a(getViewLifecycleOwner(), homeViewModel.permissionRequest::a);
        viewModel.gpsDisabledPrompt.a(getViewLifecycleOwner(), homeViewModel.gpsRequest::a);
        viewModel.summary.a(getViewLifecycleOwner(), this::showPoi);
        viewModel.etaDistance.a(getViewLifecycleOwner(), this::showEtaDistance);
        // Every observer uses getViewLifecycleOwner, so the MutableLiveData streams stop
        // delivering when the view is destroyed and hand their latest value to the next view's
        // observers.
        viewModel.loading.observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.gpsPromptRequested.observe(getViewLifecycleOwner(), this::onGpsPromptRequested);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showError);
        viewModel.routeButtonVisible.observe(getViewLifecycleOwner(), this::setRouteButtonVisible);
        viewModel.errorVisible.observe(getViewLifecycleOwner(), this::setErrorVisible);
        viewModel.moreDetailsVisible.observe(getViewLifecycleOwner(), this::setMoreDetailsVisible);
        viewModel.callButtonVisible.observe(getViewLifecycleOwner(), this::setCallButtonVisible);
        // toastMessage carries the phone number emitted by callPoi, so this observer places the
        // call instead of showing text.
        viewModel.toastMessage.observe(getViewLifecycleOwner(), this::callNumber);
        viewModel.routeButtonState.observe(getViewLifecycleOwner(), this::showRouteButtonState);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the ConstraintLayout when it is
     * hidden.
     */
    private void setRouteButtonVisible(Boolean routeButtonVisible) {
        btnRoute.setVisibility(routeButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setErrorVisible(Boolean errorVisible) {
        tvError.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
    }

    private void setMoreDetailsVisible(Boolean moreDetailsVisible) {
        llMoreDetails.setVisibility(moreDetailsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The call button's visibility also changes the route button's constraints, so it goes through
     * updateCallLayout rather than a plain setVisibility.
     */
    private void setCallButtonVisible(Boolean callButtonVisible) {
        updateCallLayout(callButtonVisible);
    }

    /**
     * Binds all four containers first, then hides the third-row pair only when both third values
     * are null; if just one is null, both stay visible. A model from toSummaryUi has all four
     * slots null, so the third row collapses during loading.
     */
    private void showPoi(PoiPreviewUiModel summary) {
        tvName.setText(summary.getName());
        vvcFirstRight.bind(summary.getFirstRight());
        vvcSecondRight.bind(summary.getSecondRight());
        vvcThirdRight.bind(summary.getThirdRight());
        vvcThirdLeft.bind(summary.getThirdLeft());
        if (summary.getThirdLeft() == null && summary.getThirdRight() == null) {
            vvcThirdRight.setVisibility(View.GONE);
            vvcThirdLeft.setVisibility(View.GONE);
        } else {
            vvcThirdRight.setVisibility(View.VISIBLE);
            vvcThirdLeft.setVisibility(View.VISIBLE);
        }
    }

    private void showEtaDistance(EtaDistance eta) {
        tvEta.setText(eta.getEta());
        tvDistance.setText(eta.getDistance());
    }

    /**
     * Only a true value acts: it drops the content alpha to 0 at once, with no animation; a later
     * loading false brings it back through showContent.
     */
    private void onGpsPromptRequested(Boolean requested) {
        if (requested) hideContent(false);
    }

    /**
     * Hiding the call button first also returns the route button to its single-button constraints
     * before the error text is set.
     */
    private void showError(String error) {
        updateCallLayout(false);
        tvError.setText(error);
    }

    /**
     * Hands the host activity and the raw number to PolylineDecoder.call.
     */
    private void callNumber(String number) {
        PolylineDecoder.call(getActivity(), number);
    }

    private void showRouteButtonState(PoiPreviewViewModel.RouteButtonState state) {
        // getTextResId maps GO to the navigate label and every other state to the turn-GPS-on
        // label.
        tvBtnRoute.setText(getString(state.getTextResId()));
    }

    /**
     * Loading swaps content and progress bar by alpha only; visibility is left to the other
     * observers, so a view can be visible yet fully transparent.
     */
    private void setLoading(Boolean shown) {
        if (shown) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private void showLoading() {
        hideContent(true);
        fadeIn(pbLoading, true);
    }

    private void hideLoading() {
        showContent(true);
        fadeOut(pbLoading, true);
    }

    /**
     * Fades every content view except tvName, tvError and pbLoading, so the name stays readable
     * while the summary loads.
     */
    private void hideContent(boolean animate) {
        fadeOut(tvEta, animate);
        fadeOut(tvDistance, animate);
        fadeOut(btnRoute, animate);
        fadeOut(btnCall, animate);
        fadeOut(llMoreDetails, animate);
        fadeOut(vvcFirstRight, animate);
        fadeOut(vvcSecondRight, animate);
        fadeOut(vvcThirdRight, animate);
        fadeOut(vvcThirdLeft, animate);
    }

    private void showContent(boolean animate) {
        fadeIn(tvEta, animate);
        fadeIn(tvDistance, animate);
        fadeIn(btnRoute, animate);
        fadeIn(btnCall, animate);
        fadeIn(llMoreDetails, animate);
        fadeIn(vvcFirstRight, animate);
        fadeIn(vvcSecondRight, animate);
        fadeIn(vvcThirdRight, animate);
        fadeIn(vvcThirdLeft, animate);
    }

    /**
     * With animate set, the alpha change runs as a view property animation; otherwise it applies
     * at once. A view at alpha 0 still takes its layout space and still receives clicks.
     */
    private void fadeOut(View v, boolean animate) {
        if (animate) {
            v.animate().alpha(0f);
        } else {
            v.setAlpha(0f);
        }
    }

    private void fadeIn(View v, boolean animate) {
        if (animate) {
            v.animate().alpha(1f);
        } else {
            v.setAlpha(1f);
        }
    }

    /**
     * Reads, edits and re-sets the route button's ConstraintLayout params; calling setLayoutParams
     * is what makes the edited params take effect in a new layout pass.
     */
    private void updateCallLayout(boolean callEnabled) {
        if (callEnabled) {
            btnCall.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams btnRouteLayoutParams = (ConstraintLayout.LayoutParams) btnRoute.getLayoutParams();
            btnRouteLayoutParams.e_3 = btnCall.getId();
            btnRouteLayoutParams.z = 1f;
            btnRoute.setLayoutParams(btnRouteLayoutParams);
        } else {
            btnCall.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams btnRouteLayoutParams = (ConstraintLayout.LayoutParams) btnRoute.getLayoutParams();
            btnRouteLayoutParams.d = guideLeft.getId();
            btnRouteLayoutParams.z = 0.5f;
            btnRoute.setLayoutParams(btnRouteLayoutParams);
        }
    }

    /**
     * Tapping the details row and tapping the root view both lead to the same showMoreDetails
     * request.
     */
    @OnClick(R.id.ll_more_details)
    void onReportClicked() {
        viewModel.showMoreDetails();
    }

    @OnClick(R.id.btn_route)
    void onBtnRouteClicked() {
        viewModel.routeToPoi();
    }

    @OnClick(R.id.btn_call)
    void onBtnCallClicked() {
        viewModel.callPoi();
    }

    @OnClick(R.id.root_view)
    void onRootViewClicked() {
        viewModel.showMoreDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the click listeners so the fragment does not
        // hold the destroyed view tree; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
