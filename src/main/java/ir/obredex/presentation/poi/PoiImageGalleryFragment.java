/*
 * Shows a place's full-size images as a horizontal, page-snapping RecyclerView with a page
 * indicator. The view model is taken from the activity scope, so fragments in the same activity
 * share it. reload is called at once to pull the current images and selected index. Image lists go
 * to the adapter, and index changes jump the pager to that page. The back button is bound through
 * ButterKnife and delegates to the view model.
 */
package ir.obredex.presentation.poi;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.R;
import ir.obredex.utils.ImagesPagerSnapHelper;
import ir.obredex.presentation.poi.adapter.PoiImageAdapter;

import java.util.List;

import javax.inject.Inject;

public class PoiImageGalleryFragment extends app.history2.BaseFragment {

    /**
     * Obtained in onViewCreated; it is null before then.
     */
    PoiImageGalleryViewModel viewModel;

    @BindView(R.id.poi_pager_indicator)
    IndefinitePagerIndicator pagerIndicator;

    @BindView(R.id.fl_pager_indicator)
    View flPagerIndicator;

    @BindView(R.id.rv_images_pager)
    RecyclerView rvImagesPager;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    PoiImageAdapter adapter;

    LinearLayoutManager layoutManager;
    ImagesPagerSnapHelper snapHelper;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder binding;

    public static PoiImageGalleryFragment newInstance() {
        return new PoiImageGalleryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_gallery, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view-lifecycle observers only deliver once the view is started, so the layout
        // manager set below already exists when scrollToPage first runs.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(PoiImageGalleryViewModel.class);
        viewModel.reload();

        viewModel.images.observe(getViewLifecycleOwner(), this::showImages);

        viewModel.selectedIndex.observe(getViewLifecycleOwner(), this::scrollToPage);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvImagesPager.setLayoutManager(layoutManager);

        // The snap helper settles the scroll on one image per page, and the indicator follows the
        // same RecyclerView.
        snapHelper = new ImagesPagerSnapHelper();
        snapHelper.attachToRecyclerView(rvImagesPager);
        pagerIndicator.attachToRecyclerView(rvImagesPager);


        rvImagesPager.setAdapter(adapter);

    }

    /**
     * Jumps straight to the page without animating.
     */
    private void scrollToPage(Integer position) {
        layoutManager.scrollToPosition(position);
    }

    /**
     * Only exactly one image hides the indicator. An empty list has size 0, so the indicator stays
     * visible.
     */
    private void showImages(List<String> images) {
        if (images.size() == 1) {
            flPagerIndicator.setVisibility(View.GONE);
        } else {
            flPagerIndicator.setVisibility(View.VISIBLE);
        }
        adapter.setImages(images);
    }

    @OnClick(R.id.iv_back)
    void onBackClicked() {
        viewModel.onBackClicked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the fragment's view is destroyed.
        binding.unbind();
    }
}
