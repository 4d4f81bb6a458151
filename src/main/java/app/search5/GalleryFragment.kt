/*
 * Shows a horizontal row of tags above a two-column staggered image grid, driven by three LiveData
 * streams from GalleryViewModel. Tag and image states switch between the full-screen loading/error
 * view and the lists, while the boolean loading stream drives only the small paging bar. Scrolling
 * the grid calls loadNextPage through PaginationHelper, and toolbar, retry, tag and image clicks
 * are forwarded to the ViewModel. All view access goes through the binding, which exists only
 * between onViewCreated and onDestroyView.
 */
package app.search5

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.gallery2.GalleryTagItem
import app.gallery2.ImageAdapter
import app.gallery2.TagAdapter
import app.geo.PaginationHelper
import app.history2.BaseLayoutFragment
import app.res.LayoutRes
import app.ui.binding.LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.ImageEntity
import loading.LoadingState

class GalleryFragment : BaseLayoutFragment() {

  /**
   * Created on first access, which happens in setupRecyclerViews when the retry reference is
   * bound; the ViewModel's init then registers for store events and requests the tags.
   */
  private val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[GalleryViewModel::class.java]
  }
  private var binding: LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding? =
      null
  /**
   * Throws if used before onViewCreated or after onDestroyView; the observers use
   * viewLifecycleOwner so their callbacks stay inside that window.
   */
  private val requireBinding get() = binding!!

  /**
   * The adapters belong to the fragment, not the view, so they outlive each view and are detached
   * in onDestroyView.
   */
  private val imagesAdapter = ImageAdapter()
  private val tagsAdapter = TagAdapter()

  override fun getLayoutId(): Int {
    return LayoutRes.fragment_gallery
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding =
        LayoutRecyclerViewToolbarWithErrorLoadingProgressHandlerAnimationBinding.bind(view)
    setupRecyclerViews()
    observeViewModel()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching the fragment-owned adapters keeps them from referencing the destroyed
    // RecyclerViews, and it must happen before binding is cleared, since requireBinding would
    // throw afterwards.
    requireBinding.rvGalleryTags.adapter = null
    requireBinding.rvGalleryImages.adapter = null
    binding = null
  }

  private fun setupRecyclerViews() {
    with(requireBinding) {
      with(rvGalleryTags) {
        // reverseLayout true lays the tag items out starting from the end of the row.
        layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, true)
        adapter = tagsAdapter
      }

      with(rvGalleryImages) {
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = imagesAdapter
      }
      // Scrolling the grid triggers loadMore; whether a further page exists is decided in the
      // ViewModel from nextPage.
      PaginationHelper.attach(rvGalleryImages, 10) { loadMore() }
      toolbar.setOnRightButtonClickListener(::onBackButtonClick)
      loadingErrorView.onRetryClick = viewModel::onRetryClicked
    }
  }

  private fun onBackButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
    viewModel.onBackClicked()
  }

  private fun loadMore() {
    viewModel.loadNextPage()
  }

  private fun observeViewModel() {
    viewModel.tagsState.observe(viewLifecycleOwner) { handleTagsState(it) }
    viewModel.imagesState.observe(viewLifecycleOwner) { handleImagesState(it) }
    viewModel.loadingState.observe(viewLifecycleOwner) { handleLoadingState(it) }
  }

  private fun handleImagesState(state: ImagesState) {
    when (state) {
      ImagesState.ImagesLoadingState -> showLoading()
      is ImagesState.ImagesViewState -> showImages(state.images)
      is ImagesState.ErrorViewState -> showError(state.error, state.message)
    }
  }

  /**
   * Tag and image loading share showLoading, which leaves the tag row untouched, while either
   * error hides both lists.
   */
  private fun handleTagsState(state: TagsState) {
    when (state) {
      TagsState.TagsLoadingState -> showLoading()
      is TagsState.TagsViewState -> showTags(state.tagItems)
      is TagsState.ErrorViewState -> showError(state.error, state.message)
    }
  }

  private fun handleLoadingState(isLoading: Boolean) {
    updateLoadingIndicator(isLoading)
  }

  private fun updateLoadingIndicator(isLoading: Boolean) = with(requireBinding) {
    // Paging progress uses only the small bar; the full-screen loading/error view is cleared
    // only while the images list is shown.
    if (rvGalleryImages.visibility == View.VISIBLE) loadingErrorView.showState(LoadingState.Gone)
    pbPagination.setVisible(isLoading)
  }

  /**
   * Clearing the full-screen view here ends the initial loading, and pbPagination is hidden
   * because a page has just arrived; the click listener is set again on every update.
   */
  private fun showImages(images: List<ImageEntity>) = with(requireBinding) {
    loadingErrorView.showState(LoadingState.Gone)
    pbPagination.hideView()
    rvGalleryImages.makeVisible()
    imagesAdapter.submitImages(images)
    imagesAdapter.onImageClickListener = viewModel::onImageClicked
  }

  /**
   * The grid stays hidden until the default tag's images arrive, e.g. with three tags: showTags,
   * then showLoading for the images, then showImages makes the grid visible.
   */
  private fun showTags(tags: List<GalleryTagItem>) = with(requireBinding) {
    loadingErrorView.showState(LoadingState.Gone)
    pbPagination.hideView()
    rvGalleryImages.hideView()
    rvGalleryTags.makeVisible()
    tagsAdapter.submitTags(tags)
    tagsAdapter.onTagClickListener = viewModel::onTagClicked
  }

  private fun showLoading() {
    with(requireBinding) {
      loadingErrorView.showState(LoadingState.Loading)
      pbPagination.hideView()
      rvGalleryImages.hideView()
    }
  }

  /**
   * error is the server or internet LoadingState chosen by toErrorPair in the ViewModel, and
   * message may be null.
   */
  private fun showError(error: LoadingState, message: String?) {
    with(requireBinding) {
      loadingErrorView.showState(error, message)
      pbPagination.hideView()
      rvGalleryTags.hideView()
      rvGalleryImages.hideView()
    }
  }
}
