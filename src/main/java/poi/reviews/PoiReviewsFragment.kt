/*
 * Shows the reviews of a point of interest and connects a RecyclerView adapter's click callbacks
 * to PoiReviewsViewModel, whose LiveData streams are drawn into the view binding. The "isSingle"
 * argument picks the mode. Single mode loads one review and hides the submit button. List mode
 * asks for the first page after a short delay, then asks for more pages as the user scrolls. When
 * POI details with more than one review source arrive, source tabs are built. A selected tab
 * reports its source to the view model, and the changed selectedSource redraws the rating
 * overview. The binding exists only between onCreateView and onDestroyView, and every binding!!
 * access depends on that window.
 */
package poi.reviews

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout

import app.R
import app.binding.PoiReviewsBinding
import common.R as CommonR

import app.history2.BaseFragment

import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.ReviewSource
import ir.weldazo.MainActivity

import reviews.DeleteConfirmDialog
import reviews.PoiReviewAdapter

import helper.DynamicActionHandler
import helper.PaginationHelper

import extensions.dimenPx
import extensions.gone
import app.ui.util2.hide
import app.ui.util2.makeVisible as show
import extensions.updateMargins

import app.imageloading.ImageLoader
import app.imageloading.ImageRequest

import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks

import report.ReviewReportDialog
import toast.showToast

import javax.inject.Inject

/**
 * isSingle is read in onCreate, so it is set before onViewCreated and setupRecyclerView branch on
 * it.
 */
class PoiReviewsFragment : BaseFragment() {

  companion object

  @Inject
  lateinit var dynamicActionHandler: DynamicActionHandler

  /**
   * Nullable because the view is released in onDestroyView while the fragment instance may live
   * on.
   */
  private var binding: PoiReviewsBinding? = null
  /**
   * Lazy, so the view model is only created on first use, once viewModelFactory is available;
   * ViewModelProvider(this) scopes it to this fragment.
   */
  private val viewModel: PoiReviewsViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(PoiReviewsViewModel::class.java)
  }

  private var isSingle = false

  /**
   * Created once per fragment instance, so it outlives view recreation; setReviews replaces its
   * items and appendReviews adds to them.
   */
  private val reviewsAdapter = PoiReviewAdapter()

  override fun getLayoutId(): Int = R.layout.fragment_poi_reviews

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // A missing bundle or missing key leaves isSingle false, which means list mode.
      isSingle = it.getBoolean("isSingle", false)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = PoiReviewsBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The adapter and its listeners are installed before observing, so LiveData values delivered
    // right away land in a ready adapter.
    setupRecyclerView()
    observeViewModel()

    if (isSingle) {
      // Single mode loads its review directly, without pagination or a submit button
      viewModel.loadSingleReview()
      binding!!.paginationState.setState(3)
      binding!!.btnSubmitComment.hide(false)
    } else {
      // In list mode the first page is requested after 300 ms through loadReviews, the same call
      // used by scrolling and retry.
      Handler().postDelayed({
        refreshReviews()
      }, 300L)
    }
  }

  private fun setupRecyclerView() {
    binding!!.apply {

      rvComments.layoutManager = LinearLayoutManager(context)
      rvComments.itemAnimator = null
      val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
      // Both !! throw if the fragment has no context or the drawable cannot be resolved.
      dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.review_divider)!!)
      rvComments.addItemDecoration(dividerItemDecoration)

      reviewsAdapter.apply {
        setOnImageClicked { images, pos ->
          viewModel.onImageClicked(images, pos)
        }

        setDeleteClickListener { review ->
          viewModel.onDeleteOrReportReviewClicked(review)
        }

        setOnLikeClicked { review ->
          viewModel.onLikeClicked(review)
        }

        setOnDislikeClicked { review ->
          viewModel.onDislikeClicked(review)
        }

        setOnProfileClicked { profile ->
          viewModel.onProfileClicked(profile)
        }

        setOnReplyBadgeClicked { icon ->
          viewModel.onReplyBadgeClicked(icon)
        }
      }

      rvComments.adapter = reviewsAdapter

      toolbar.setOnRightButtonClickListener { onBackClicked(it) }

      if (!isSingle) {
        // Paging by scroll is set up only in list mode, with a threshold of 5 passed to the
        // helper.
        PaginationHelper.addLoadMoreListener(rvComments, visibleThreshold = 5) {
          loadMoreReviews()
        }
      }
      btnSubmitComment.setOnClickListener { onSubmitClicked(it) }

      paginationState.setRetryListener {
        retryLoading()
      }
    }
  }

  private fun onBackClicked(view: View) {
    this.activity?.onBackPressed()
  }
  /**
   * loadMoreReviews, retryLoading and refreshReviews all call loadReviews, so the view model
   * decides which page comes next.
   */
  private fun loadMoreReviews() {
    viewModel.loadReviews()
  }

  private fun onSubmitClicked(view: View) {
    viewModel.onSubmitCommentClicked()
  }

  private fun retryLoading() {
    viewModel.loadReviews()
  }

  private fun refreshReviews() {
    viewModel.loadReviews()
  }

  private fun observeViewModel() {
    // Every observer is tied to viewLifecycleOwner, so callbacks stop with the view, before
    // binding is set to null.
    viewModel.dynamicAction.observe(viewLifecycleOwner) { dynamicAction ->
      handleDynamicAction(dynamicAction)
    }

    viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
      updatePaginationState(isLoading)
    }

    viewModel.paginationLoading.observe(viewLifecycleOwner) { isLoading ->
      updateLoadingState(isLoading)
    }

    viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
      showErrorState(errorMessage)
    }

    viewModel.message.observe(viewLifecycleOwner) { message ->
      showMessage(message)
    }

    viewModel.reviews.observe(viewLifecycleOwner) { reviews ->
      setReviews(reviews)
    }

    viewModel.moreReviews.observe(viewLifecycleOwner) { reviews ->
      appendReviews(reviews)
    }

    viewModel.selectedSource.observe(viewLifecycleOwner) { source ->
      onReviewSourceChanged(source)
    }

    viewModel.poi.observe(viewLifecycleOwner) { poi ->
      onPoiChanged(poi)
    }

    viewModel.submitButtonText.observe(viewLifecycleOwner) { reviews ->
      setSubmitButtonText(reviews)
    }

    viewModel.reportReview.observe(viewLifecycleOwner) { review ->
      showReportDialog(review)
    }

    viewModel.deleteReviewConfirmation.observe(viewLifecycleOwner) { review ->
      confirmDeleteReview(review)
    }

    viewModel.toastMessage.observe(viewLifecycleOwner) {
      showToastMessage(it)
    }
  }

  private fun handleDynamicAction(action: DynamicAction) {
    dynamicActionHandler.handle(requireActivity(), action)
  }

  /**
   * The loading stream drives paginationState. When loading ends, it sets state 3 and also hides
   * pbPagination.
   */
  private fun updatePaginationState(isLoading: Boolean) {
    if (isLoading) {
      binding!!.paginationState.setState(0)
    } else {
      binding!!.paginationState.setState(3)
      binding!!.pbPagination.hide(false)
    }
  }

  /**
   * paginationLoading drives only the pbPagination spinner. When it ends, paginationState is
   * forced to state 3 unless it is already there.
   */
  private fun updateLoadingState(isLoading: Boolean) {
    if (isLoading) {
      binding!!.pbPagination.show()
    } else {
      binding!!.pbPagination.hide(false)
      if (binding!!.paginationState.currentState != 3) {
        binding!!.paginationState.setState(3)
      }
    }
  }

  /**
   * The message text is not shown. Any error only switches paginationState to state 2, whose retry
   * listener calls loadReviews.
   */
  private fun showErrorState(errorMessage: String?) {
    binding!!.paginationState.setState(2)
  }

  private fun showMessage(message: String) {
    context?.showToast(message)
  }

  private fun setReviews(reviews: List<PoiReview>) {
    reviewsAdapter.setItems(reviews)
  }

  private fun appendReviews(reviews: List<PoiReview>) {
    reviewsAdapter.addItems(reviews)
  }

  /**
   * Redraws the overview with the current poi value; if that is still null, the overview frame is
   * hidden.
   */
  private fun onReviewSourceChanged(source: String?) {
    bindReviewsOverview(viewModel.poi.value, source)
  }

  /**
   * In list mode, each emission first clears tabs and listeners through resetToolbar. Tabs are
   * rebuilt only for Details with more than one entry in detail. For example, two entries build
   * tabs from reviewSourcesWithAll, while one entry leaves the tab bar gone.
   */
  private fun onPoiChanged(poi: PoiEntity) {
    if (isSingle) {
      binding!!.toolbar.setTitle(getString(R.string.single_review_title, poi.name))
    } else {
      binding!!.toolbar.setTitle(getString(R.string.reviews_title, poi.name))
      // Hide tabs and reset toolbar when not in single mode
      resetToolbar()

      if (poi is PoiEntity.Details) {
        bindReviewsOverview(poi, viewModel.selectedSource.value)
        val reviewSources = poi.reviewSources
        if (reviewSources != null && reviewSources.detail.size > 1) {
          setupReviewSourceTabs(reviewSources.reviewSourcesWithAll)
        }
      }
    }
  }

  private fun setSubmitButtonText(reviews: String) {
    binding!!.btnSubmitComment.text = reviews
  }

  private fun showReportDialog(review: PoiReview) {
    val dialog = ReviewReportDialog.newInstance(review.id)
    // The cast assumes the hosting context is MainActivity.
    dialog.show((context as MainActivity).supportFragmentManager, null)
  }

  private fun confirmDeleteReview(review: PoiReview) {
    // The view model is asked to delete only after the user confirms in the dialog.
    DeleteConfirmDialog.showConfirmDelete(requireContext()) {
      deleteReview(review)
    }
  }

  private fun deleteReview(review: PoiReview) {
    viewModel.deleteReview(review)
  }

  private fun showToastMessage(message: String) {
    context?.showToast(message)
  }

  /**
   * Picks the reviewSourcesWithAll entry whose source equals the given source; a null source
   * matches only an entry whose source is null. If poi is not Details, or nothing matches, the
   * frame is hidden.
   */
  private fun bindReviewsOverview(poi: PoiEntity?, source: String?) {
    val detail = poi as? PoiEntity.Details
    val overview = if (detail == null) null else {
      // find the selected review source from the detail and get its reviewsOverview
      detail.reviewSources?.reviewSourcesWithAll?.firstOrNull { it.source == source }
        ?.reviewsOverview
    }

    if (overview != null) {
      binding!!.frameReviewsOverview.show()
      // Puts overview.count into the shared reviews_count string, which is shown beside the star
      // breakdown.
      val string = requireContext().resources.getString(CommonR.string.reviews_count, overview.count)
      binding!!.reviewsDetailOverview.updateStats(
        overview.oneStar,
        overview.twoStar,
        overview.threeStar,
        overview.fourStar,
        overview.fiveStar,
        overview.rate,
        string
      )
    } else {
      binding!!.frameReviewsOverview.hide(false)
    }

  }

  /**
   * Each tab carries its source as its tag, which onTabSelected reads back.
   */
  private fun setupReviewSourceTabs(sources: List<ReviewSource>) {
    sources.forEach { sourceItem ->
      binding!!.reviewTabLayout.addTab(
        binding!!.reviewTabLayout.newTab()
          .setText(sourceItem.title)
          .setTag(sourceItem.source)
      )
    }

    // Set initial selection after tabs are added
    binding!!.reviewTabLayout.post {
      // Posted so it runs after the tabs just added have been handled by the layout's message
      // queue.
      selectInitialTab()
    }

    // Load icons for the tabs whose source has one
    sources.forEachIndexed { index, sourceItem ->
      sourceItem.miniIcon?.let { iconUrl ->
        val tab = binding!!.reviewTabLayout.getTabAt(index)!!
        // Keep the text in the tab
        tab.text = sources[index].title
        // Tabs were added from this same list in the same order, so index i here is tab i. The
        // icon arrives asynchronously and only for sources with a miniIcon.
        loadTabIcon(iconUrl, tab)
      }
    }

    // Show tab layout and tab bar shadow
    binding!!.reviewTabLayout.show()
    binding!!.tabBarShadow.show()

    // Converts 97 dp to pixels to push the app bar down while tabs show; for example, density 2.0
    // gives 194 px. resetToolbar restores the dimension resource.
    binding!!.appBarLayout.updateMargins(top = (97 * requireContext().resources.displayMetrics.density).toInt())

    // Turns off toolbar elevation while tabBarShadow is visible; resetToolbar turns it back on.
    binding!!.toolbar.setHasElevation(false)

  }

  /**
   * Selects the tab whose tag equals the saved source, or tab 0 when nothing is saved; if no tag
   * matches, nothing is selected. The listener is added only after this selection, so the initial
   * select does not call onReviewSourceSelected, while later tab changes do.
   */
  private fun selectInitialTab() {
    val savedSource = viewModel.selectedSource.value
    if (savedSource == null) {
      binding!!.reviewTabLayout.getTabAt(0)?.select()
    } else {
      for (i in 0 until binding!!.reviewTabLayout.tabCount) {
        val tab = binding!!.reviewTabLayout.getTabAt(i)!!
        if (tab.tag == savedSource) {
          binding!!.reviewTabLayout.getTabAt(i)!!.select()
          break
        }
      }
    }

    binding!!.reviewTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tag was set from sourceItem.source in setupReviewSourceTabs.
        val source = tab!!.tag.toString()
        viewModel.onReviewSourceSelected(source)
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {}
      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })
  }

  /**
   * On success the drawable becomes the tab icon; on failure the icon is cleared.
   */
  private fun loadTabIcon(iconUrl: String, tab: TabLayout.Tab) {
    val request = ImageRequest.ImageRequestBuilder()
      .data(ImageSource.UrlSourceBuilder(iconUrl))
      .setLoadInto(
        object : ImageCallbacks.DrawableCallback() {
          override fun onLoaded(drawable: Drawable) = setTabIcon(tab, drawable)
          override fun onFailed(drawable: Drawable?) = clearTabIcon(tab, drawable)
        }
      )
      .build()

    ImageLoader.submit(requireContext(), request)
  }

  private fun setTabIcon(tab: TabLayout.Tab, drawable: Drawable) {
    tab.icon = drawable
  }

  private fun clearTabIcon(tab: TabLayout.Tab, drawable: Drawable?) {
    tab.icon = null
  }

  /**
   * Undoes setupReviewSourceTabs. Clearing the tab listeners here stops the listener added by
   * selectInitialTab from piling up across POI emissions.
   */
  private fun resetToolbar() {
    // Hide tab layout and tab bar shadow
    binding!!.reviewTabLayout.gone()
    binding!!.reviewTabLayout.removeAllTabs()
    binding!!.reviewTabLayout.clearOnTabSelectedListeners()
    binding!!.tabBarShadow.hide(false)

    // Restore the app bar's default top spacing
    binding!!.appBarLayout.updateMargins(top = requireContext().dimenPx(R.dimen.app_bar_top))

    binding!!.toolbar.setHasElevation(true)
  }
}
