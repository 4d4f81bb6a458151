/*
 * Shows a scrollable feed in a RecyclerView whose item clicks are forwarded to ExploreViewModel,
 * and applies what that view model publishes: new pages, appended items, toasts, links, dialogs
 * and titles. A FragmentModeDelegate, chosen from the view model's page mode, handles the
 * mode-specific parts of the screen such as title, loading state, content alpha and scroll
 * effects. onViewCreated must build the delegate before setupRecyclerView and bindObservers,
 * because both use it, and the adapter is created in setupRecyclerView before the observers use
 * it. When scrolling settles, the visible items are reported as seen and the layout's scroll state
 * is handed to the view model.
 */
package explore.feed.model

import app.data.repository.NavigationRepositories
import contact.ContactViewModel
import app.binding.FeedBinding
import app.navigation.ActivityViewModel
import app.navigation.core.ActivityUtils
import app.module.BoundsProvider
import app.resource.ColorRes
import app.resource.R
import explore.feed.adapter.ExploreFeedAdapter
import explore.feed.FeedDividerDecoration
import tracking.AnalyticsSource
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import login.LoginDialog
import toast.ToastUtils
import link.AppLinkOpener
import link.AppLinkOptions
import link.DynamicActionHandler
import util.ViewUtils
import shared.SharedViewModel
import app.history2.BaseFragment2
import app.reports.AppLogger
import errors.LoadingErrorMapper
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

/**
 * Every view-bound reference is cleared in onDestroyView, so code that may run after the view is
 * gone goes through binding?. or the nullable callbacks instead of requireBinding.
 */
internal class ExploreFeedFragment : BaseFragment2() {

    companion object

    /**
     * Scoped to this fragment, while the three view models below are scoped to the activity and so
     * are shared with other screens of the same activity.
     */
    private val viewModel: ExploreViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ExploreViewModel::class.java]
    }
    private val activityViewModel: ActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ActivityViewModel::class.java]
    }
    private val sharedViewModel: SharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[SharedViewModel::class.java]
    }
    private val contactViewModel: ContactViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ContactViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated. The scroll listener, the observers and the page callbacks all
     * read it, so it must be set before any of them can run.
     */
    private lateinit var fragmentModeDelegate: FragmentModeDelegate

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    @Inject
    lateinit var baladLogger: AppLogger

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    @Inject
    lateinit var appLinkOpener: AppLinkOpener

    private lateinit var layoutManager: LinearLayoutManager
    private var binding: FeedBinding? = null
    /**
     * Throws when there is no view, meaning before onCreateView or after onDestroyView has set
     * binding to null.
     */
    private val requireBinding: FeedBinding
        get() = binding!!
    /**
     * Assigned in setupRecyclerView and removed from the RecyclerView in onDestroyView, so the
     * listener does not outlive the view.
     */
    lateinit var scrollListener: RecyclerView.OnScrollListener

    /**
     * Held as nullable lambdas so onDestroyView can drop them. A page result posted after the view
     * is destroyed then invokes nothing.
     */
    private var scrollToTopAction: (() -> Unit)? = null
    private var restoreStateCallback: ((Parcelable) -> Unit)? = null

    override fun getLayoutResId() = R.layout.fragment_explore_feed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeedBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is set to null, because requireBinding is still needed here.
        requireBinding.rvContent.removeOnScrollListener(scrollListener)
        scrollToTopAction = null
        restoreStateCallback = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the page mode must already hold a value when the view is created,
        // otherwise the !! throws.
        fragmentModeDelegate = createModeDelegate(viewModel.pageModeLiveData.value!!)
        setupRecyclerView()
        bindObservers()
    }

    private fun setupRecyclerView() {
        val binding = requireBinding

        scrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only the idle state is handled, so seen tracking and state saving happen once
                // when a scroll settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    submitVisibleItems(rv)
                    // Hands the view model a snapshot of the current scroll position. If the
                    // layout manager returns null, nothing is sent.
                    layoutManager.onSaveInstanceState()?.let { viewModel.onScrollStateChanged(it) }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pixel offset from the top of the content. Only ExploreFeedMode uses it, together
                // with the scrim color, for its scroll effect; other modes ignore scrolling.
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val scrimColor = ViewUtils.resolveColor(requireActivity(), ColorRes.scrim)
                (fragmentModeDelegate as? ExploreFeedMode)?.onScrolled(requireBinding, verticalOffset, scrimColor)
            }
        }
        // Created here, before bindObservers runs, because the observers pass adapter::addItems
        // and call submitItemsWithCallback.
        adapter = ExploreFeedAdapter(baladLogger)
        binding.rvContent.addOnScrollListener(scrollListener)
        binding.rvContent
            .adapter = adapter
        layoutManager = LinearLayoutManager(requireContext()).also {
            binding.rvContent.layoutManager = it
        }
        binding.rvContent.addItemDecoration(FeedDividerDecoration(requireContext()))
        binding.loadingErrorView.setOnRetryClick(viewModel::onRetry)
        adapter.onPostPoiClick = viewModel::onPostPoiClick
        adapter.onPostImageClick = viewModel::onPostImageClick
        adapter.onPostTextClick = viewModel::onPostTextClick
        adapter.onPostBookmarkClick = viewModel::onPostBookmarkClick
        adapter.onPostPhoneClick = viewModel::onPhoneClick
        adapter.onPostPoiBadgeClick = viewModel::onPoiBadgeClick
        adapter.onPostProfileImageClick = viewModel::onPostProfileImageClick
        adapter.onPostProfileNameClick = viewModel::onPostProfileNameClick
        adapter.onUpdatesBannerClicked = viewModel::onUpdatesBannerClicked
        adapter.onTextBannerClicked = viewModel::onTextBannerClicked
        adapter.onAdvertisementImageBannerClicked =
            viewModel::onAdvertisementImageBannerClicked
        adapter.onAdvertisementBadgeClicked =
            viewModel::onAdvertisementBadgeClicked
        adapter.onListingPoiClicked = viewModel::onListingPostClick
        adapter.onListingSeeMoreButtonClicked = viewModel::onListingSeeMoreClicked
        adapter.onListingSeeMoreLastItemClicked = viewModel::onListingSeeMoreLastItemClicked
        // Assumes the host activity implements BoundsProvider; any other activity makes this cast
        // throw when a bundle is clicked.
        adapter.onBundleClick = {
            viewModel.onBundleClicked(it, (activity as BoundsProvider).bounds)
        }
        adapter.onLoadMore = viewModel::onLoadMore
        adapter.setOnSuggestionSubmit(viewModel::onSuggestionSubmit)
        adapter.setOnPoiItemClick(viewModel::onPoiItemClick)
        adapter.setOnPoiItemCallClick(viewModel::onPoiItemCallClick)
        adapter.setOnPoiItemNavigationClick(viewModel::onPoiItemNavigationClick)
        adapter.setOnPoiItemImageClick(viewModel::onPoiItemImageClick)
        adapter.setOnPoiBadgeClick(viewModel::onPoiBadgeClick)

        // Wrapped in lambdas so dispatchPageResult can reach these actions only while the view
        // exists.
        scrollToTopAction = { updateScrollToTop() }
        restoreStateCallback = { state -> restoreLayoutState(state) }

        // attach runs before initialize, so the delegate is bound to this binding before it sets
        // up its UI.
        fragmentModeDelegate.attach(binding, activityViewModel)

        fragmentModeDelegate.initialize(
            binding,
            activityViewModel,
            analyticsManager,
            viewModel::analyticsSource,
            { onBackPressedAction() },
        )
    }

    private fun bindObservers() {
        // Loading
        viewModel.loadingErrorType.observe(viewLifecycleOwner) {
            requireBinding.loadingErrorView.setState(LoadingErrorMapper.map(it))
            // For example, Loading, ServerError and InternetError all dim the list to 0.5, and
            // every other state restores full opacity.
            val isInitialError = it == LoadingErrorTypeEntity.ServerError ||
                    it == LoadingErrorTypeEntity.InternetError
            val alpha = if (it == LoadingErrorTypeEntity.Loading || isInitialError) 0.5f else 1f
            requireBinding.rvContent.alpha = alpha
            fragmentModeDelegate.setContentAlpha(requireBinding, alpha)
        }

        viewModel.pageState.observe(viewLifecycleOwner) { pageResult ->
            viewModel.setSubmitting(true)
            adapter.submitItemsWithCallback(pageResult.items()) {
                finishPageLoad(pageResult)
            }
            // Posted so the visibility check runs after the current pass instead of inside the
            // observer callback.
            requireBinding.rvContent.post { refreshVisibleItemsIfNeeded() }

        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showToastMessage(it)
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) {
            showToastMessage(it)
        }
        // Feed
        viewModel.feedItems.observe(viewLifecycleOwner, adapter::addItems)

        viewModel.contactRequest.observe(viewLifecycleOwner, contactViewModel::onPhoneClicked)

        viewModel.toolbarTitle.observe(viewLifecycleOwner, ::updatePageTitle)

        viewModel.filterVisible.observe(viewLifecycleOwner, ::showLoadingPageTitle)

        viewModel.routingPoint.observe(viewLifecycleOwner) {
            sharedViewModel.showRoutingPoint(it, false)
        }

        viewModel.openLinkUrl.observe(viewLifecycleOwner) {
            openAppLink(it)
        }

        viewModel.openChromeTabUrl.observe(viewLifecycleOwner) {
            openLinkWithSource(it)
        }

        viewModel.dynamicAction.observe(viewLifecycleOwner) {
            openDynamicAction(it)
        }

        viewModel.snackbarResId.observe(viewLifecycleOwner, ::showLoginRequiredDialog)

        (fragmentModeDelegate as? ExploreFeedMode)?.bindModeObservers(
            owner = viewLifecycleOwner,
            binding = requireBinding,
            activityViewModel = activityViewModel,
            scrollToTop = ::updateScrollToTop,
            refreshVisibleItems = { submitVisibleItems(requireBinding.rvContent) },
            collapseProjectSheet = {
                ActivityUtils.collapseSheet(
                    requireActivity()
                )
            },
        )
    }

    private lateinit var adapter: ExploreFeedAdapter

    /**
     * Runs from the adapter's commit callback, which can arrive after the view is destroyed, hence
     * binding?. here. Posting delays the scroll work until the RecyclerView has handled the new
     * list.
     */
    private fun finishPageLoad(pageResult: PageResult) {
        viewModel.setSubmitting(false)
        binding?.rvContent?.post { dispatchPageResult(pageResult) }
    }

    private fun dispatchPageResult(pageResult: PageResult) {
        val savedState = pageResult.savedState()
        // A saved state takes precedence: if one is present, the position is restored and
        // scroll-to-top is skipped even when it is also requested.
        if (savedState != null) {
            restoreStateCallback?.invoke(savedState)
        } else if (pageResult.shouldScrollToTop()) {
            scrollToTopAction?.invoke()
        }
    }

    private fun refreshVisibleItemsIfNeeded() {
        binding?.let {
            // The delegate decides from the activity's current mode, which may be null.
            if (fragmentModeDelegate.isRefreshNeeded(activityViewModel.mode.value)) {
                submitVisibleItems(it.rvContent)
            }
        }
    }

    private fun showToastMessage(message: String) {
        ToastUtils.showToast(requireContext(), message)
    }

    private fun openAppLink(link: String) {
        appLinkOpener.open(requireActivity(), link, AppLinkOptions.Default)
    }

    private fun openLinkWithSource(link: String) {
        appLinkOpener.open(requireActivity(), link, AppLinkOptions.WithSource(AnalyticsSource.EXPLORE))
    }

    private fun openDynamicAction(action: DynamicAction) {
        dynamicActionHandler.handle(requireActivity(), action)
    }

    private fun showLoadingPageTitle(isLoading: Boolean) {
        fragmentModeDelegate.setLoading(requireBinding, isLoading)
    }

    private fun showLoginRequiredDialog(@LoginPoint loginPoint: Int) {
        // The login point is an int constant of the LoginPoint annotation and is passed unchanged
        // to the dialog.
        LoginDialog.newInstance(loginPoint).show(requireActivity().supportFragmentManager, "")
    }

    private fun updatePageTitle(title: String) {
        fragmentModeDelegate.setPageTitle(requireBinding, title)
    }

    private fun updateScrollToTop() {
        // Jumping to the top also asks the view model to refresh the feed, so this action both
        // scrolls and reloads.
        requireBinding.rvContent.scrollToPosition(0)
        viewModel.refreshFeed()
    }

    /**
     * The when covers both page modes: the feed mode has scroll and observer hooks, while the
     * listing mode gets only the shared delegate calls.
     */
    private fun createModeDelegate(mode: ExplorePageMode): FragmentModeDelegate =
        when (mode) {
            ExplorePageMode.EXPLORE_FEED -> ExploreFeedMode()
            ExplorePageMode.POI_POSTS_LISTING -> PoiPostsListingMode()
        }

    private fun restoreLayoutState(state: Parcelable) {
        layoutManager.onRestoreInstanceState(state)
    }

    private fun onBackPressedAction() {
        requireActivity().onBackPressed()
    }

    private fun submitVisibleItems(rv: RecyclerView) {
        // The cast holds because setupRecyclerView always installs a LinearLayoutManager.
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val visiblePositions = ViewUtils.visibleItemRange(layoutManager)
        // The same visible item list is given to both trackers, so posts and ads are counted from
        // a single snapshot.
        val visibleItems = adapter.getItemsInRange(visiblePositions)
        viewModel.trackSeenPosts(visibleItems)
        viewModel.trackSeenAds(visibleItems)
    }
}
