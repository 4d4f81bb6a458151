/*
 * Shows a scrolling feed in a bottom sheet. It routes every adapter click to ExploreFeedViewModel
 * and renders that view model's LiveData streams. onViewCreated first picks a ToolbarView delegate
 * from the page mode, then setupViews builds the list and binds the delegate, then
 * observeViewModel subscribes; both later steps use the delegate, so it must be created first. The
 * layout state is saved to the view model whenever scrolling stops, and after each item submission
 * finishes it is either restored or the list jumps to the top. Visible items are reported for
 * impression tracking when scrolling goes idle, after state updates and on list refresh.
 */
package app.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.BottomSheetViewModel
import app.data.repository.NavigationRepositories
import app.geo.DynamicActionHandler
import app.history2.BaseLayoutFragment
import app.login2.LoginFragment
import app.mapscreen.NavigationViewModel
import app.module.AppUtils
import app.module.BoundsProvider
import app.reports.AppLogger
import app.res.DimenRes
import app.res.LayoutRes
import app.toast.Toaster
import app.ui.binding.ExploreFeedBinding
import loadingerror.toErrorState
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.getVisibleRange
import app.ui.util2.openUrlInCustomTab
import explore.feed.adapter.ExploreFeedAdapter
import explore.feed.adapter.FeedSeparatorDecoration
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import poi.phone.feedback.PoiPhoneFeedbackViewModel

class ExploreFeedFragment : BaseLayoutFragment() {
    private var _binding: ExploreFeedBinding? = null
    /**
     * Throws outside the view's lifetime, which runs from onCreateView to onDestroyView; delayed
     * callbacks use _binding instead.
     */
    private val binding
        get() = _binding!!
    lateinit var dynamicActionHandler: DynamicActionHandler

    lateinit var analyticsManager: NavigationRepositories
    lateinit var baladLogger: AppLogger
    private lateinit var adapter: ExploreFeedAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned in setupViews and removed in onDestroyView, so the listener never outlives the
     * RecyclerView it was added to.
     */
    lateinit var scrollListener: RecyclerView.OnScrollListener

    // Run after submitted items are laid out; cleared when the view is destroyed
    private var scrollToTopCallback: (() -> Unit)? = null
    /**
     * Receives a saved LinearLayoutManager state; nulled with the view so a posted restore after
     * destruction does nothing.
     */
    private var restoreLayoutStateCallback: ((Parcelable) -> Unit)? = null

    /**
     * Fragment-scoped and created on first access, which happens in onViewCreated when pageMode is
     * read.
     */
    private val viewModel: ExploreFeedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ExploreFeedViewModel::class.java]
    }

    private lateinit var fragmentModeDelegate: ToolbarView

    /**
     * Activity-scoped, so it shares sheet state with other fragments of the same activity;
     * activity!! throws if the fragment is detached.
     */
    private val sharedViewModel: BottomSheetViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[BottomSheetViewModel::class.java]
    }

    private val searchViewModel: NavigationViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[NavigationViewModel::class.java]
    }

    private val tabViewModel: PoiPhoneFeedbackViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[PoiPhoneFeedbackViewModel::class.java]
    }

    override fun getLayoutId(): Int = LayoutRes.explore_feed
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ExploreFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvContent.removeOnScrollListener(scrollListener)
        scrollToTopCallback = null
        restoreLayoutStateCallback = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pageMode must already hold a value here, or the !! throws before any view is set up.
        fragmentModeDelegate = createModeDelegate(viewModel.pageMode.value!!)
        setupViews()
        observeViewModel()
    }

    /**
     * The when is exhaustive over ExplorePageMode, so every new mode needs its own delegate case.
     */
    private fun createModeDelegate(pageMode: ExplorePageMode): ToolbarView {
        return when (pageMode) {
            ExplorePageMode.EXPLORE_FEED -> MainBottomSheetBinder()
            ExplorePageMode.POI_POSTS_LISTING -> ToolbarViewImpl()
        }
    }

    private fun setupViews() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reports and saves only on idle, not while the list is dragging or settling; the
                // saved state is what later comes back as retrievedState.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(recyclerView)
                    layoutManager.onSaveInstanceState()
                        ?.let(viewModel::onScrollStateChanged)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pixel offset from the top of the content; only the MainBottomSheetBinder
                // delegate compares it with the elevation threshold, and other delegates ignore
                // scrolling.
                val scroll = recyclerView.computeVerticalScrollOffset()
                val thresholdPx = requireActivity().getDimensionPixelSize2(DimenRes.elevation_threshold)
                (fragmentModeDelegate as? MainBottomSheetBinder)
                    ?.setElevationAndHide(binding, scroll, thresholdPx)
            }

        }
        binding.rvContent.addOnScrollListener(scrollListener)
        adapter = ExploreFeedAdapter(baladLogger)
        binding.rvContent.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.addItemDecoration(FeedSeparatorDecoration(requireContext()))
        binding.loadingErrorView.onRetryClick = viewModel::onRetry

        adapter.onPostPoiClick = viewModel::onPoiPostClicked
        adapter.onPostImageClick = viewModel::onPostTapped
        adapter.onPostTextClick = viewModel::onPostExpandChanged
        adapter.onPostBookmarkClick = viewModel::onPostSaveClicked
        adapter.onPostPhoneClick = viewModel::onPostPhoneClicked
        adapter.onPostPoiBadgeClick = viewModel::onPostInlineIconClicked
        adapter.onPostProfileImageClick = viewModel::onPostUserClicked
        adapter.onPostProfileNameClick = viewModel::onPostAuthorClicked
        adapter.onUpdatesBannerClicked = viewModel::onImageBannerClicked
        adapter.onTextBannerClicked = viewModel::onTextBannerClicked
        adapter.onAdvertisementImageBannerClicked = viewModel::onAdImageBannerClicked
        adapter.onAdvertisementBadgeClicked = viewModel::onAdBadgeClicked
        adapter.onListingPoiClicked = viewModel::onPoiClicked
        adapter.onListingSeeMoreButtonClicked = viewModel::onPoiListingButtonClicked
        adapter.onListingSeeMoreLastItemClicked = viewModel::onPoiListingLastItemClicked
        // The host activity must implement BoundsProvider, or this cast throws when a
        // bundle is clicked.
        adapter.onBundleClick = { viewModel.onShortcutClicked(it, (activity as BoundsProvider).getBounds()) }
        adapter.onLoadMore = viewModel::loadMore
        adapter.onSuggestionSubmit = viewModel::onSuggestionClicked
        adapter.onPoiItemClick = viewModel::onPreviewPoiClicked
        adapter.onPoiItemCallClick = viewModel::onPreviewPhoneClicked
        adapter.onPoiItemNavigationClick = viewModel::onPreviewRouteClicked
        adapter.onPoiItemImageClick = viewModel::onPreviewImageClicked
        adapter.onPoiBadgeClick = viewModel::onPreviewInlineIconClicked

        // Stored as nullable fields so runnables posted after submission become no-ops once
        // onDestroyView clears them.
        scrollToTopCallback = { updateScrollToTop() }
        restoreLayoutStateCallback = { layoutManager.onRestoreInstanceState(it) }

        // reset runs before bind, so the delegate starts from a cleared state each time the view
        // is rebuilt.
        fragmentModeDelegate.reset(binding, sharedViewModel)
        fragmentModeDelegate.bind(
            binding = binding,
            viewModel = sharedViewModel,
            analyticsManager = analyticsManager,
            getSource = { viewModel.source2 },
            onBackPressedCallback = { requireActivity().onBackPressed() },
        )
    }

    private fun observeViewModel() {
        viewModel.loadingError.observe(viewLifecycleOwner) {
            binding.loadingErrorView.showState(it.toErrorState())
            // Only ServerError and InternetError count as errors; for example, Loading gives alpha
            // 0.5, InternetError also gives 0.5, and any other value gives 1.
            val isError = it == LoadingErrorTypeEntity.ServerError ||
                it == LoadingErrorTypeEntity.InternetError
            val contentAlpha = if (it == LoadingErrorTypeEntity.Loading || isError) .5f else 1f
            binding.rvContent.alpha = contentAlpha
            fragmentModeDelegate.setContentAlpha(binding, contentAlpha)
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            viewModel.setSubmitting(true)
            adapter.submitItems(state.showingItems) {
                viewModel.setSubmitting(false)
                // The completion can fire after the view is gone, hence _binding?; post defers the
                // scroll work until the new items have been laid out.
                _binding?.rvContent?.post {
                    val retrievedState = state.retrievedState
                    // A restored layout state takes precedence, so isScrollToTop is only honoured
                    // when there is nothing to restore.
                    if (retrievedState != null) {
                        restoreLayoutStateCallback?.invoke(retrievedState)
                    } else if (state.isScrollToTop) {
                        scrollToTopCallback?.invoke()
                    }
                }
            }
            // Impressions are reported after each state update only when the delegate says it can
            // handle back in the current sheet state.
            binding.rvContent.post {
                _binding?.takeIf {
                    fragmentModeDelegate.canHandleBack(sharedViewModel.sheetState.value)
                }?.let {
                    reportVisibleItems(it.rvContent)
                }
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { Toaster.showStyledToast(requireContext(), it) }
        viewModel.toastMessage.observe(viewLifecycleOwner) { searchViewModel.showSearchQuery(it) }
        // Unlike stateLiveData, which replaces the shown list, these emissions are appended to the
        // adapter's existing items.
        viewModel.items.observe(viewLifecycleOwner, adapter::appendItems)
        viewModel.phoneRequest.observe(viewLifecycleOwner, tabViewModel::submitPhone)
        viewModel.pageSource.observe(viewLifecycleOwner, ::updatePageTitle)
        viewModel.emptyState.observe(viewLifecycleOwner, ::showLoadingPageTitle)
        viewModel.routingPoint.observe(viewLifecycleOwner) {
            searchViewModel.routeTo(it, false)
        }
        viewModel.linkUrl.observe(viewLifecycleOwner) { AppUtils.openChooserText(context, it) }
        // A null URL or action on either stream throws at the !!.
        viewModel.chromeTabUrl.observe(viewLifecycleOwner) { requireActivity().openUrlInCustomTab(it!!) }
        viewModel.dynamicAction.observe(viewLifecycleOwner) {
            dynamicActionHandler.handle(requireActivity(), it!!)
        }
        // Each emitted code is used as the login point for the dialog.
        viewModel.snackbarCode.observe(viewLifecycleOwner, ::showLoginRequiredDialog)

        (fragmentModeDelegate as? MainBottomSheetBinder)?.observe(
            lifecycleOwner = viewLifecycleOwner,
            binding = binding,
            viewModel = sharedViewModel,
            scrollToTopAndReload = ::updateScrollToTop,
            onListRefreshed = { reportVisibleItems(binding.rvContent) },
            handleCloseRequest = { AppUtils.hideKeyboard(requireActivity()) }
        )
    }

    /**
     * Delegates the empty-state flag to the mode delegate's title animation.
     */
    private fun showLoadingPageTitle(visible: Boolean) =
        fragmentModeDelegate.resetAnimation(binding, visible)


    private fun showLoginRequiredDialog(@LoginPoint loginPoint: Int) {
        LoginFragment
            .newInstance(loginPoint)
            .show(requireActivity().supportFragmentManager, "")
    }

    private fun updatePageTitle(pageSource: String) {
        fragmentModeDelegate.setTitle(binding, pageSource)
    }

    private fun updateScrollToTop() {
        // Jumps without animation, then notifies the view model after the position has changed.
        binding.rvContent.scrollToPosition(0)
        viewModel.onScrollToTop()
    }

    private fun reportVisibleItems(rvContent: RecyclerView) {
        // Relies on the LinearLayoutManager installed in setupViews; any other manager would make
        // this cast throw.
        val llm = rvContent.layoutManager as LinearLayoutManager
        val range = llm.getVisibleRange()
        // The same visible items go first to post impression tracking and then to ad impression
        // tracking.
        adapter
            .getItemsInRange(range)
            .also(viewModel::trackPostImpressions)
            .also(viewModel::trackAdImpressions)
    }

    companion object
}
