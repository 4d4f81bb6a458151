/*
 * Shows a point of interest's details and sends taps, rating changes and picker choices to
 * PoiDetailsViewModel, whose LiveData fields drive rendering, dialogs, sharing, intents and route
 * requests. onCreateView binds the layout's views. onViewCreated gets the activity-scoped details
 * and routing view models and copies route destinations and requests from one to the other.
 * initViews then registers the observers and sets up the row list, image pager and review list. On
 * request, a map snapshot is taken from the host MainActivity's map and its bytes go back to the
 * view model; onStop cancels a snapshot that is still pending.
 */
package ir.obredex.presentation.poi.details;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.squareup.picasso.Picasso;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.w;

import ir.obredex.R;
import ir.obredex.domain.entity.poi.PoiDetailsEntity;
import ir.obredex.domain.entity.poi.PoiReview;
import ir.obredex.domain.entity.poi.PoiRowEntity;
import app.history2.BaseFragment;
import ir.obredex.presentation.alert.AccountAlertBuilder;
import ir.obredex.presentation.alert.AlertDialogBuilder;
import ir.obredex.presentation.favorite.FavoriteDialogHelper;
import ir.obredex.presentation.favorite.FavoriteListener;
import ir.obredex.presentation.image.bitmap.BitmapUtils;
import ir.obredex.presentation.image.map.MapSnapshotHelper;
import ir.obredex.presentation.poi.comments.PoiCommentsAdapter;
import ir.obredex.presentation.poi.details.adapter.PoiRowsAdapter;
import ir.obredex.presentation.poi.editdelete.PoiEditDeletePickerBottomSheet;
import app.poi.delete.PoiDeleteBottomSheet;
import ir.obredex.presentation.poi.eta.PoiEtaDistance;
import ir.obredex.presentation.poi.report.PoiReportDialog;
import ir.obredex.presentation.routing.RoutingViewModel;
import ir.obredex.presentation.useraccount.LoginActivity;
import ir.obredex.presentation.widgets.RateVisualView;
import ir.obredex.utils.ClipboardUtils;
import ir.obredex.utils.ImagePagerSnapHelper;
import ir.weldazo.MainActivity;
import ir.weldazo.ShareUtils;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.Unit;

/**
 * Implements FavoriteListener to get the result of the favorite dialog, and the picker listener to
 * get edit or delete choices from the bottom sheet.
 */
public class PoiDetailsFragment extends BaseFragment implements FavoriteListener, PoiEditDeletePickerBottomSheet.PoiEditDeletePickerListener {

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.btn_call)
    View btnCall;

    /**
     * Created in initViews, and onRowClicked uses it to map positions back to row entities.
     */
    PoiRowsAdapter rowsAdapter;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    ViewModelProvider.Factory viewModelFactory;

    PoiDetailsViewModel viewModel;

    RoutingViewModel routingViewModel;

    @BindView(R.id.fl_pager_indicator)
    View flPagerIndicator;

    @BindView(R.id.fl_eta_distance)
    FrameLayout flEtaDistance;

    @BindView(R.id.hasCommentsGroup)
    Group hasCommentGroup;

    @BindView(R.id.hasRateGroup)
    Group hasRateGroup;

    @BindView(R.id.iv_save_poi)
    ImageView ivSavePoi;

    @BindView(R.id.ll_save_poi)
    View llSavePoi;

    @BindView(R.id.ratingBarMine)
    RatingBar myRatingBar;

    @BindView(R.id.poi_pager_indicator)
    IndefinitePagerIndicator pagerIndicator;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.visual_rate_view)
    RateVisualView rateVisualView;

    @BindView(R.id.ratingBarAverage)
    RatingBar ratingBarAverage;

    @BindView(R.id.rvComments)
    RecyclerView rvComments;

    @BindView(R.id.rv_rows)
    RecyclerView rvRows;

    @BindView(R.id.rv_images_pager)
    RecyclerView rvImagesPager;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.view_toolbar)
    View toolbar;

    @BindView(R.id.tvAddComment)
    TextView tvAddComment;

    @BindView(R.id.tv_add_to_fav)
    TextView tvAddToFav;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_btn_route)
    TextView tvBtnRoute;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.tvCommentsCount)
    TextView tvCommentsCount;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_eta)
    TextView tvEta;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tvRateAvg)
    TextView tvRateAverage;

    @BindView(R.id.tvRateDescription)
    TextView tvRateDescription;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tvNoComments)
    View viewNoComments;

    @BindView(R.id.ll_rate)
    View viewRateContainer;

    /**
     * initViews uses this adapter but does not create it, so it must be assigned before
     * onViewCreated runs.
     */
    PoiImagesAdapter imagesAdapter;

    ImagePagerSnapHelper snapHelper;

    Unbinder unbinder;

    /**
     * Shows at most one fractional digit and drops a trailing zero, so an average of 4.0 prints
     * "4" and 3.7 prints "3.7".
     */
    private DecimalFormat ratingFormat = new DecimalFormat("0.#");
    /**
     * Passed to PoiRowsAdapter in initViews, so it must be set before then.
     */
    Picasso picasso;
    private PoiCommentsAdapter commentsAdapter;
    private FavoriteDialogHelper favoriteDialogHelper;
    /**
     * Stays null until the user drags the own-rating bar, and getUserRating returns it.
     */
    private Float userRating = null;
    /**
     * Holds the subscription of the latest map snapshot so onStop can dispose it while it is still
     * running.
     */
    private Disposable disposable;

    public static PoiDetailsFragment newInstance() {
        return new PoiDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi_details_layout, container, false);
        // Kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so other fragments of the same activity share
        // this instance. init runs before any observer is registered.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(PoiDetailsViewModel.class);

        viewModel.init();

        routingViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(RoutingViewModel.class);

        // Route destinations and requests are copied into the routing view model with postValue,
        // which sets the value later on the main thread, not inline.
        viewModel.routeDestination.observe(getViewLifecycleOwner(), routingViewModel.routeDestination::postValue);

        viewModel.routeRequest.observe(getViewLifecycleOwner(), routingViewModel.routeRequest::postValue);
        // routingViewModel has to be set before this call because the routeAction observer's
        // method reference is evaluated inside initViews, and a null target would throw there.
        initViews();
    }

    private void initViews() {
        // The row adapter reports positions, and onRowClicked turns each one back into its entity.
        rowsAdapter = new PoiRowsAdapter(this::onRowClicked, picasso);

        rvRows.setAdapter(rowsAdapter);
        rvRows.setLayoutManager(new LinearLayoutManager(getContext()));
        // LiveData delivers only to observers whose lifecycle is at least started. The views and
        // adapters set up further down this method are therefore ready before showDetails or
        // showImages first runs.
        viewModel.poiDetails.observe(getViewLifecycleOwner(), this::showDetails);

        viewModel.images.observe(getViewLifecycleOwner(), this::showImages);

        viewModel.showReportDialog.observe(getViewLifecycleOwner(), this::showReportDialog);

        viewModel.rowToEdit.observe(getViewLifecycleOwner(), this::showRowDialog);

        viewModel.shareText.observe(getViewLifecycleOwner(), this::shareText);

        viewModel.etaDistance.observe(getViewLifecycleOwner(), this::showEtaDistance);

        viewModel.shareUrl.observe(getViewLifecycleOwner(), this::shareUrl);

        viewModel.copyText.observe(getViewLifecycleOwner(), this::copyText);

        viewModel.routeButtonState.observe(getViewLifecycleOwner(), this::setRouteButtonLabel);

        viewModel.loading.observe(getViewLifecycleOwner(), this::setLoading);

        viewModel.intent.observe(getViewLifecycleOwner(), this::startIntent);

        viewModel.saved.observe(getViewLifecycleOwner(), this::setSavedState);

        viewModel.favoriteDialog.observe(getViewLifecycleOwner(), this::showFavoriteDialog);

        viewModel.showLoginAlert.observe(getViewLifecycleOwner(), this::showLoginAlert);

        viewModel.showEditDeletePicker.observe(getViewLifecycleOwner(), this::showEditDeletePicker);

        viewModel.mapSnapshotLocation.observe(getViewLifecycleOwner(), this::captureMapSnapshot);

        viewModel.routeAction.observe(getViewLifecycleOwner(), routingViewModel::onRouteAction);

        // Horizontal pager: the snap helper makes scrolling stop on whole images, and the
        // indicator follows the same RecyclerView's scrolling.
        rvImagesPager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        snapHelper = new ImagePagerSnapHelper();
        snapHelper.attachToRecyclerView(rvImagesPager);
        pagerIndicator.attachToRecyclerView(rvImagesPager);
        rvImagesPager.setAdapter(imagesAdapter);
        imagesAdapter.setOnImageClickListener(this::onImageClicked);

        // The row and review lists sit inside the NestedScrollView. Their own nested scrolling is
        // turned off so the outer view scrolls them.
        ViewCompat.setNestedScrollingEnabled(rvRows, false);

        commentsAdapter = new PoiCommentsAdapter(false, this::onReviewClicked);
        // reverseLayout is true, so reviews are laid out starting from the end edge.
        rvComments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rvComments.setAdapter(commentsAdapter);
        rvComments.setNestedScrollingEnabled(false);

        // setRating in showDetails also fires this listener, and onRatingChanged filters those
        // calls out through fromUser.
        myRatingBar.setOnRatingBarChangeListener(this::onRatingChanged);

        appBarLayout.a((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
    }

    private void onRowClicked(int position) {
        // Converts the adapter position into the row entity that the view model expects.
        viewModel.onRowClicked(rowsAdapter.getItem(position));
    }


    private void onImageClicked(int position) {
        viewModel.onImageClicked(position);
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin function type of the adapter's
     * callback.
     */
    private Unit onReviewClicked(PoiReview poiReview) {
        viewModel.onReviewClicked(poiReview);
        return Unit.INSTANCE;
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only user drags count here. The rating is stored for getUserRating, and then the same
        // add-comment flow starts as a tap on tvAddComment.
        if (fromUser) {
            userRating = rating;
            viewModel.onAddCommentClicked();
        }
    }

    // The toolbar is shown only once the app bar is fully collapsed.
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: with an app bar 300 px tall, an offset of -300 fades the toolbar in to alpha 1
        // and -150 fades it out to 0. The offset is negative while the bar collapses, hence
        // Math.abs.
        if (Math.abs(verticalOffset) >= appBarLayout.getHeight()) {
            toolbar.animate().alpha(1);
        } else if(toolbar != null){
            toolbar.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    private void copyText(String text) {
        ClipboardUtils.copy(getActivity(), text);
    }

    private void setRouteButtonLabel(PoiDetailsViewModel.RouteButtonState state) {
        // Each RouteButtonState supplies the string resource for the route button's label.
        tvBtnRoute.setText(getString(state.getTitleRes()));
    }

    private void shareText(String text) {
        ShareUtils.shareText(getActivity(), text);
    }

    private void showRowDialog(PoiRowEntity poiRowEntity) {
        // Asks for a value for the given row. The cast sets the lambda's target type to the text
        // listener, so submit gets the typed text, closes the dialog and passes the text to the
        // view model. Skip and close only dismiss the dialog.
        new AlertDialogBuilder(getActivity())
                .setPositiveButton(R.string.submit, (AlertDialogBuilder.OnTextSubmitListener) (dialogInterface, text) -> onRowSubmitted(poiRowEntity, dialogInterface, text))
                .setNegativeButton(R.string.btn_skip, PoiDetailsFragment::onSkipClicked)
                .setCloseListener(PoiDetailsFragment::onDismissClicked)
                .setTitle(getString(R.string.enter_field_title, poiRowEntity.getTitle()))
                .setDimAmount(0.5f)
                .show();
    }

    private void onRowSubmitted(PoiRowEntity poiRowEntity, DialogInterface dialogInterface, String text) {
        dialogInterface.dismiss();
        viewModel.submitRowValue(poiRowEntity, text);
    }

    private static void onSkipClicked(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static void onDismissClicked(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private void showDetails(PoiDetailsEntity entity) {
        // A null entity leaves the screen as it is.
        if (entity == null) {
            return;
        }
        // Rows are replaced only when the list is present; a null list keeps the current rows.
        if (entity.getPoiRowEntities() != null) {
            rowsAdapter.setItems(entity.getPoiRowEntities());
        }
        // The call button is shown only when the phone has text that is not whitespace, so both
        // null and "  " hide it.
        if (entity.getPhone() != null && !TextUtils.isEmpty(entity.getPhone().trim())) {
            btnCall.setVisibility(View.VISIBLE);
        } else {
            btnCall.setVisibility(View.GONE);
        }
        // Null text fields are cleared to an empty string instead of keeping earlier text.
        if (entity.getName() != null) {
            tvName.setText(entity.getName());
        } else {
            tvName.setText("");
        }
        if (entity.getCategory() != null) {
            tvCategory.setText(entity.getCategory());
        } else {
            tvCategory.setText("");
        }
        if (entity.getAddress() != null) {
            tvAddress.setText(entity.getAddress());
        } else {
            tvAddress.setText("");
        }
        if (entity.getName() != null) {
            tvToolbarTitle.setText(entity.getName());
        } else {
            tvToolbarTitle.setText("");
        }

        // A user rate of 0 counts as not rated, like null. The bar resets to 0 and the add-comment
        // and rate prompts appear. Both setRating calls reach onRatingChanged with fromUser false.
        if (entity.getUserRate() != null && entity.getUserRate() != 0) {
            myRatingBar.setRating(entity.getUserRate());
            tvAddComment.setText(getContext().getString(R.string.change_my_comment));
            tvRateDescription.setText(getContext().getString(R.string.you_already_rate_here));
        } else {
            myRatingBar.setRating(0);
            tvAddComment.setText(getContext().getString(R.string.add_comment_poi_detail));
            tvRateDescription.setText(getContext().getString(R.string.rate_to_this_place));
        }
        // Null top reviews leave the rating section and comment groups untouched. An empty list
        // shows the no-comments view in place of the list.
        if (entity.getTopReviews() != null) {
            viewRateContainer.setVisibility(View.VISIBLE);
            if (entity.getTopReviews().size() > 0) {
                commentsAdapter.setReviews(entity.getTopReviews());
                hasCommentGroup.setVisibility(View.VISIBLE);
                viewNoComments.setVisibility(View.GONE);
            } else {
                hasCommentGroup.setVisibility(View.GONE);
                viewNoComments.setVisibility(View.VISIBLE);
            }
        }
        // The rate group is hidden only when both the average and the top reviews are null. With
        // reviews but no average, it keeps its current visibility.
        if (entity.getRateAverage() != null) {
            hasRateGroup.setVisibility(View.VISIBLE);
            ratingBarAverage.setRating(entity.getRateAverage());
            tvRateAverage.setText(ratingFormat.format(entity.getRateAverage()));
        } else if (entity.getTopReviews() == null) {
            hasRateGroup.setVisibility(View.GONE);
        }
        // getReviewCount fills the count placeholder of reviews_count.
        tvCommentsCount.setText(getString(R.string.reviews_count, entity.getReviewCount()));

        // Applies the current saved value again after every details update, and setSavedState also
        // makes the save control visible.
        if(viewModel.saved != null && viewModel.saved.getValue() != null){
            setSavedState(viewModel.saved.getValue());
        }
    }

    private void showImages(List<String> imageUrls) {
        imagesAdapter.setImages(imageUrls);
        // Exactly one image hides the indicator, and any other count, zero included, shows it.
        // imageUrls must be non-null because its size is read.
        if (imageUrls.size() == 1) {
            flPagerIndicator.setVisibility(View.GONE);
        } else {
            flPagerIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void showEtaDistance(PoiEtaDistance poiEtaDistance) {
        // Shown when at least one of distance and ETA has text that is not blank. For example, ETA
        // "5 min" with a blank distance still shows. Both getters must return non-null because
        // trim is called on them.
        if (poiEtaDistance != null && !(TextUtils.isEmpty(poiEtaDistance.getDistance().trim()) && TextUtils.isEmpty(poiEtaDistance.getEta().trim()))) {
            tvEta.setText(poiEtaDistance.getEta());
            tvDistance.setText(poiEtaDistance.getDistance());
            flEtaDistance.setVisibility(View.VISIBLE);
        } else {
            flEtaDistance.setVisibility(View.GONE);
        }
    }

    private void showReportDialog(Boolean showReportDialog) {
        // Only true opens the report dialog, which is added through the child fragment manager
        // under a fixed tag.
        if (showReportDialog) {
            PoiReportDialog.newInstance().show(getChildFragmentManager(), "PoiReportDialog");
        }
    }

    private void shareUrl(String url) {
        ShareUtils.shareUrl(getActivity(), url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers registered on getViewLifecycleOwner are removed when the view lifecycle ends,
        // so they never touch the fields this unbind sets to null.
        unbinder.unbind();
    }

    private void setLoading(Boolean isLoading) {
        // Shares pbLoading with showProgress and hideProgress, so either path can hide the spinner
        // the other showed.
        pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a primitive, so the observed Boolean is unboxed. Both branches make llSavePoi visible,
     * so the save control appears once any saved value arrives.
     */
    private void setSavedState(boolean saved) {
        if (saved) {
            tvAddToFav.setText(getContext().getString(R.string.poi_saved));
            ivSavePoi.setImageResource(R.drawable.ic_fav_orange);
        } else {
            tvAddToFav.setText(getContext().getString(R.string.save_poi));
            ivSavePoi.setImageResource(R.drawable.ic_fav_empty_orange);
        }
        llSavePoi.setVisibility(View.VISIBLE);
    }

    private void startIntent(Intent intent) {
        startActivity(intent);
    }

    private void showFavoriteDialog(Pair<Integer, String> favIdTextPair) {
        // The helper is created on first use and reused afterwards, and it reports back through
        // onFavoriteSelected and onFavoriteCancelled. The host must be an AppCompatActivity
        // because of the cast.
        if (favoriteDialogHelper == null) {
            favoriteDialogHelper = new FavoriteDialogHelper((AppCompatActivity) getActivity(), this);
        }
        favoriteDialogHelper.show(favIdTextPair.first, favIdTextPair.second);
    }

    /**
     * Cancelling the favorite dialog needs no action here.
     */
    @Override
    public void onFavoriteCancelled() {
    }

    @Override
    public void onFavoriteSelected(String name, Integer favoritesListId) {
        viewModel.addToFavorites(name, favoritesListId);
    }

    /**
     * These click handlers are bound by ButterKnife, and each only forwards to the view model.
     * Despite its name, onBackPressed handles iv_back taps, not the system back event.
     */
    @OnClick(R.id.iv_back)
    void onBackPressed() {
        viewModel.onBackPressed();
    }

    @OnClick(R.id.iv_toolbar_back)
    void onToolbarBackClicked() {
        viewModel.onToolbarBackClicked();
    }

    @OnClick(R.id.btn_route)
    void onRouteClicked() {
        viewModel.onRouteClicked();
    }

    @OnClick(R.id.btn_call)
    void onCallClicked() {
        viewModel.onCallClicked();
    }

    @OnClick(R.id.ll_save_poi)
    void onAddToFavClicked() {
        viewModel.onAddToFavClicked();
    }

    @OnClick(R.id.ll_share_poi)
    void onShareClicked() {
        viewModel.onShareClicked();
    }

    @OnClick(R.id.tvAddComment)
    void onAddCommentClicked() {
        viewModel.onAddCommentClicked();
    }

    @OnClick(R.id.tvSeeAllComments)
    void onShowAllCommentsClicked() {
        viewModel.onShowAllCommentsClicked();
    }

    private void showLoginAlert(Boolean aBoolean) {
        // Only true shows the account prompt. Its positive button opens the login screen, and
        // closing only dismisses it.
        if (aBoolean) {
            new AccountAlertBuilder(getContext())
                    .setTitle(R.string.please_make_account)
                    .setPositiveButton(R.string.make_account, PoiDetailsFragment.this::onLoginClicked)
                    .setCloseListener(PoiDetailsFragment::onLoginCancelled)
                    .setMessage(R.string.make_account_description)
                    .show();
        }
    }

    private void onLoginClicked(DialogInterface dialogInterface, int i) {
        // Starts LoginActivity from the fragment's context and then closes the prompt.
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        dialogInterface.dismiss();
    }

    private static void onLoginCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void showEditDeletePicker(Boolean aBoolean) {
        if (aBoolean) {
            PoiEditDeletePickerBottomSheet editDeletePickerBottomSheet;
            // Reuses a sheet already registered under TAG. If that sheet is still added, the
            // method returns, so two copies are never shown at once.
            if (getFragmentManager().findFragmentByTag(PoiEditDeletePickerBottomSheet.TAG) != null) {
                editDeletePickerBottomSheet = (PoiEditDeletePickerBottomSheet) getFragmentManager().findFragmentByTag(PoiEditDeletePickerBottomSheet.TAG);
                if (editDeletePickerBottomSheet.isAdded()) {
                    return;
                }
            } else {
                editDeletePickerBottomSheet = PoiEditDeletePickerBottomSheet.newInstance();
            }
            editDeletePickerBottomSheet.show(getFragmentManager(), PoiEditDeletePickerBottomSheet.TAG);
            // The sheet is given this fragment as its target, and this fragment implements the
            // picker listener whose two callbacks follow.
            editDeletePickerBottomSheet.setTargetFragment(this, 1314);
        }
    }

    @Override
    public void onDeleteRequested() {
        viewModel.onDeleteRequested();
    }

    @Override
    public void onRectificationRequested() {
        viewModel.onRectificationRequested();
    }

    private void captureMapSnapshot(LatLng latLng) {
        // Needs a MainActivity host for its map; with any other host nothing happens and no
        // progress is shown.
        if (getActivity() instanceof MainActivity) {
            showProgress();
            MapboxMap mapboxMap = ((MainActivity) getActivity()).getMapboxMap();

            // The snapshot camera centres on latLng but copies bearing, tilt and zoom from the
            // map's current camera, so only the position differs from the live view.
            MapSnapshotHelper.takeSnapshot(getActivity(), mapboxMap, new CameraPosition.Builder()
                    .target(latLng)
                    .bearing(mapboxMap.getCameraPosition().bearing)
                    .tilt(mapboxMap.getCameraPosition().tilt)
                    .zoom(mapboxMap.getCameraPosition().zoom)
                    .build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .a((Function) (Function<Bitmap, w>) BitmapUtils::compressToBytes)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<byte[]>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so onStop can cancel a snapshot that is still in progress.
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(byte[] bytes) {
                            // On success the spinner is hidden and the bytes go to the view model;
                            // on error the spinner is only hidden.
                            onSnapshotTaken(bytes);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                        }
                    });
        }
    }

    private void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    private void onSnapshotTaken(byte[] bytes) {
        hideProgress();
        viewModel.onMapSnapshotTaken(bytes);
    }


    /**
     * Null unless the user has changed the own-rating bar since this fragment was created.
     */
    public Float getUserRating() {
        return userRating;
    }

    @Override
    public void onStop() {
        // Disposing cancels a snapshot that is still running, and after disposal neither onSuccess
        // nor onError is delivered.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onStop();
    }
}
