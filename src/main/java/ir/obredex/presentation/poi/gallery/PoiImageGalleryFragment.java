/*
 * Shows a horizontal, snapping image pager fed by a view model that is shared with the activity.
 * Once the view exists, it observes two things. The image list is shown reversed, with the
 * indicator hidden when there is one image. The selected position is mirrored to match that order
 * and scrolled to later by posting to the list. The back button forwards to the view model, and
 * the bindings are released when the view is destroyed.
 */
package ir.obredex.presentation.poi.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.R;
import ir.obredex.utils.GallerySnapHelper;
import app.history2.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * viewModelFactory and adapter are injected at attach, before the view is created, since
 * showImages and scrollToPosition use adapter.
 */
public class PoiImageGalleryFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    PoiImageGalleryViewModel viewModel;
    @Inject
    PoiImageGalleryAdapter adapter;
    LinearLayoutManager layoutManager;
    GallerySnapHelper snapHelper;
    @BindView(R.id.rv_images_pager)
    RecyclerView rvImagesPager;
    @BindView(R.id.poi_pager_indicator)
    IndefinitePagerIndicator pagerIndicator;
    @BindView(R.id.fl_pager_indicator)
    View flPagerIndicator;

    Unbinder unbinder;

    public static PoiImageGalleryFragment newInstance() {
        return new PoiImageGalleryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_gallery, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every fragment asking for this class in the same activity
        // gets the same view model.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(PoiImageGalleryViewModel.class);

        // Runs each time the view is created. The observers are tied to the view lifecycle, so
        // they stop with the view and do not pile up across recreations.
        viewModel.initialize();
        // LiveData delivers values only once the view lifecycle is started, so these callbacks
        // first run after the layout manager and adapter below are in place.
        viewModel.images.observe(getViewLifecycleOwner(), list -> showImages(list));
        viewModel.selectedPosition.observe(getViewLifecycleOwner(), index -> scheduleScroll(index));
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvImagesPager.setLayoutManager(layoutManager);
        snapHelper = new GallerySnapHelper();
        snapHelper.attachToRecyclerView(rvImagesPager);
        pagerIndicator.attachToRecyclerView(rvImagesPager);
        rvImagesPager.setAdapter(adapter);
    }
    private void scheduleScroll(Integer index) {
        // Posting defers the scroll to a later main-thread message instead of scrolling at once,
        // and the item count is read only when that message runs.
        rvImagesPager.post(() -> scrollToPosition(index));
    }
    // The image list is shown reversed, so the position is mirrored
    private void scrollToPosition(Integer index) {
        // With 5 images, index 0 maps to adapter position 4 and index 4 maps to 0.
        rvImagesPager.scrollToPosition(adapter.getItemCount() - index - 1);
    }
    private void showImages(List<String> value) {
        // Reverses a copy of the list passed in, so the list delivered by the observer keeps its
        // order.
        value = new ArrayList<>(value);
        Collections.reverse(value);
        // A single image hides the indicator container, while an empty list takes the else branch
        // and shows it.
        if (value.size() == 1){
            flPagerIndicator.setVisibility(View.GONE);
        }
        else {
            flPagerIndicator.setVisibility(View.VISIBLE);
        }
        adapter.setItems(value);
    }

    @OnClick(R.id.iv_back)
    void onBackClicked() {
        viewModel.onBackClicked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the back click listener; the binding throws if it is unbound
        // a second time.
        unbinder.unbind();
    }
}
