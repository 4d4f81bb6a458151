/*
 * Shows a preview of a point of interest: its name, ETA and distance, four visual slots, a photo
 * strip, and route, call and more-details actions. On view creation it gets the activity-scoped
 * PoiPreviewViewModel and RoutingViewModel. It forwards the preview's origin, destination and
 * route-request LiveData into the routing model and observes the remaining LiveData to update
 * views. While loading, the content views fade to transparent and the progress bar fades in, and
 * the reverse happens when loading ends. Separate visibility flags control individual views, and
 * taps on the root, photos, details row, route and call buttons go to the view model.
 */
package ir.obredex.presentation.poi.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;
import app.history2.BaseFragment;
import ir.obredex.presentation.poi.adapter.PoiPhotosAdapter;
import ir.obredex.presentation.poi.model.PoiDetails;
import ir.obredex.presentation.poi.model.PoiEtaDistance;
import ir.obredex.presentation.routing.RoutingViewModel;
import ir.obredex.presentation.widgets.VisualViewContainer;
import ir.weldazo.ShareUtils;

import kotlin.Unit;

public class PoiPreviewFragment extends BaseFragment {

    Unbinder unbinder;
    RoutingViewModel routingViewModel;
    PoiPreviewViewModel viewModel;

    ViewModelProvider.Factory viewModelFactory;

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

    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;

    private PoiPhotosAdapter photosAdapter;

    public static PoiPreviewFragment newInstance() {
        return new PoiPreviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi_preview_layout, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both models come from the activity's provider, so the same instances outlive this
        // fragment's view and are shared with anything else that asks that provider. Every
        // observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        routingViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(RoutingViewModel.class);

        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(PoiPreviewViewModel.class);

        // postValue hands the value to the main thread asynchronously, so RoutingViewModel's
        // observers see the new origin or destination after this callback returns, not during it.
        viewModel.routeOriginLiveData.observe(getViewLifecycleOwner(), routingViewModel.originLiveData::postValue);
        viewModel.routeDestinationLiveData.observe(getViewLifecycleOwner(), routingViewModel.destinationLiveData::postValue);

        viewModel.poiDetailsLiveData.observe(getViewLifecycleOwner(), this::showPoiDetails);
        viewModel.etaDistanceLiveData.observe(getViewLifecycleOwner(), this::showEtaDistance);
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.hideContentLiveData.observe(getViewLifecycleOwner(), this::onHideContent);
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), this::showError);
        viewModel.routeButtonVisibleLiveData.observe(getViewLifecycleOwner(), this::setRouteButtonVisible);
        viewModel.errorVisibleLiveData.observe(getViewLifecycleOwner(), this::setErrorVisible);
        viewModel.moreDetailsVisibleLiveData.observe(getViewLifecycleOwner(), this::setMoreDetailsVisible);
        viewModel.callVisibleLiveData.observe(getViewLifecycleOwner(), this::onCallVisibilityChanged);
        viewModel.dialLiveData.observe(getViewLifecycleOwner(), this::dial);
        viewModel.routeLabelLiveData.observe(getViewLifecycleOwner(), this::showRouteLabel);
        viewModel.routeRequestLiveData.observe(getViewLifecycleOwner(), routingViewModel::requestRoute);

        photosAdapter = new PoiPhotosAdapter();
        photosAdapter.setOnPhotoClickListener(this::onPhotoClicked);
        // The list is horizontal with reverseLayout set to true, so in a left-to-right layout the
        // first photo sits at the right edge and later photos fill toward the left.
        rvPhotos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rvPhotos.setAdapter(photosAdapter);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the route button's space in the layout. The Boolean is
     * unboxed, so a null value would throw.
     */
    private void setRouteButtonVisible(Boolean visible) {
        btnRoute.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setErrorVisible(Boolean visible) {
        tvError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMoreDetailsVisible(Boolean visible) {
        llMoreDetails.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onCallVisibilityChanged(Boolean visible) {
        // booleanValue unboxes the LiveData value, so a null posted to callVisibleLiveData throws
        // here.
        setCallVisible(visible.booleanValue());
    }

    /**
     * The adapter's listener returns Unit, so this returns Unit.INSTANCE. Any photo tap opens the
     * details, whatever the url.
     */
    private Unit onPhotoClicked(String url) {
        viewModel.openPoiDetails();
        return Unit.INSTANCE;
    }

    private void showPoiDetails(PoiDetails data) {
        tvName.setText(data.getName());

        vvcFirstRight.setVisual(data.getFirstRight());
        vvcSecondRight.setVisual(data.getSecondRight());
        vvcThirdRight.setVisual(data.getThirdRight());
        vvcThirdLeft.setVisual(data.getThirdLeft());

        // The strip shows only when photos exist and the preview list is non-empty. Photos with an
        // empty preview list clear the adapter with null and set the strip to GONE.
        if (data.getPhotos() != null && data.getPhotos().getPreview() != null && data.getPhotos().getPreview().size() > 0) {
            rvPhotos.setVisibility(View.VISIBLE);
            photosAdapter.setPhotos(data.getPhotos().getPreview());
        } else {
            rvPhotos.setVisibility(View.GONE);
            photosAdapter.setPhotos(null);
        }

        // The two third-row slots are shown or hidden together. If only one of them has a visual,
        // both still become visible.
        if (data.getThirdLeft() == null && data.getThirdRight() == null) {
            vvcThirdRight.setVisibility(View.GONE);
            vvcThirdLeft.setVisibility(View.GONE);
        } else {
            vvcThirdRight.setVisibility(View.VISIBLE);
            vvcThirdLeft.setVisibility(View.VISIBLE);
        }
    }

    private void showEtaDistance(PoiEtaDistance data) {
        tvEta.setText(data.getEta());
        tvDistance.setText(data.getDistance());
    }

    private void onHideContent(Boolean isHide) {
        // Only true has an effect: content is hidden instantly, without animation. False leaves
        // the current alphas as they are and does not bring content back.
        if (isHide) {
            hideContent(false);
        }
    }

    private void showError(String error) {
        // An error always hides the call button, which also re-anchors the route button through
        // setCallVisible.
        setCallVisible(false);

        tvError.setText(error);
    }

    private void dial(String string) {
        ShareUtils.dial(getActivity(), string);
    }

    private void showRouteLabel(PoiPreviewViewModel.PoiPreviewRouteLabel data) {
        // The label arrives as a string resource id and is resolved against this fragment's
        // resources.
        tvBtnRoute.setText(getString(data.getLabelRes()));
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private void showLoading() {
        hideContent(true);
        showView(pbLoading, true);
    }

    /**
     * Ending a load fades every content view back to full alpha. Views that a flag set to GONE or
     * INVISIBLE stay unseen, because alpha does not change visibility.
     */
    private void hideLoading() {
        showContent(true);
        hideView(pbLoading, true);
    }

    /**
     * Hiding and showing content change only alpha, not visibility. Faded views still take their
     * space and can still receive taps.
     */
    private void hideContent(boolean animated) {
        hideView(tvEta, animated);
        hideView(tvDistance, animated);
        hideView(btnRoute, animated);
        hideView(btnCall, animated);
        hideView(llMoreDetails, animated);
        hideView(vvcFirstRight, animated);
        hideView(vvcSecondRight, animated);
        hideView(vvcThirdRight, animated);
        hideView(vvcThirdLeft, animated);
        hideView(rvPhotos, animated);
    }

    private void showContent(boolean animated) {
        showView(tvEta, animated);
        showView(tvDistance, animated);
        showView(btnRoute, animated);
        showView(btnCall, animated);
        showView(llMoreDetails, animated);
        showView(vvcFirstRight, animated);
        showView(vvcSecondRight, animated);
        showView(vvcThirdRight, animated);
        showView(vvcThirdLeft, animated);
        showView(rvPhotos, animated);
    }

    private void hideView(View v, boolean animated) {
        if (animated) {
            // animate() starts a ViewPropertyAnimator with its default duration. A new alpha
            // animation on the same view replaces one that is still running, so fast loading
            // toggles end at the last requested alpha.
            v.animate().alpha(0f);
        } else {
            v.setAlpha(0f);
        }
    }

    private void showView(View v, boolean animated) {
        if (animated) {
            v.animate().alpha(1f);
        } else {
            v.setAlpha(1f);
        }
    }

    // Re-anchors the route button depending on whether the call button is shown
    private void setCallVisible(boolean callIsVisible) {
        if (callIsVisible) {
            btnCall.setVisibility(View.VISIBLE);
            // The cast requires btnRoute to stay a direct child of a ConstraintLayout; otherwise
            // it throws ClassCastException. When the call button is shown, e_3 is set to the call
            // button's id and z to 1f.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) btnRoute.getLayoutParams();
            layoutParams.e_3 = btnCall.getId();
            layoutParams.z = 1f;
            // Setting the params again makes the view request a layout pass, so the changed values
            // take effect.
            btnRoute.setLayoutParams(layoutParams);
        } else {
            btnCall.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) btnRoute.getLayoutParams();
            // When the call button is hidden, d is set to guideLeft's id and z to 0.5f.
            layoutParams.d = guideLeft.getId();
            layoutParams.z = 0.5f;
            btnRoute.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tapping the more-details row opens the POI details, the same action as a tap on the root
     * view or on any photo.
     */
    @OnClick(R.id.ll_more_details)
    void onReportClicked() {
        viewModel.openPoiDetails();
    }

    @OnClick(R.id.btn_route)
    void onBtnRouteClicked() {
        viewModel.onRouteClicked();
    }

    @OnClick(R.id.btn_call)
    void onBtnCallClicked() {
        viewModel.onCallClicked();
    }

    @OnClick(R.id.root_view)
    void onRootViewClicked() {
        viewModel.openPoiDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound view fields are null, so any observer callback that ran later would
        // fail. The view-lifecycle observers stop before this point.
        unbinder.unbind();
    }
}
