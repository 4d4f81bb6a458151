/*
 * Shows the details of a selected point of interest in a bottom sheet as a scrolling list driven
 * by PoiDetailsAdapter, with a title, a fixed tab strip, a floating button and a compass. When the
 * view is created it binds the layout, builds the list and its decorations, connects the adapter's
 * callbacks to handlers on activity-scoped view models, and subscribes to their events. The view
 * models emit POI details, catalog items and one-off events, which the fragment turns into view
 * state, dialogs, toasts, links and clipboard writes; user actions go back as view model calls.
 * View access goes through a binding that exists only between onViewCreated and onDestroyView.
 */
package app.poi.bottomsheet

import mapper.PoiBadgeMapper
import decoration.DividerDecoration
import app.navigation.core.ActivityUtils
import app.binding.PoiDetailsBinding
import app.navigation.ActivityViewModel
import app.poi.model.ShowingPoiDetails
import app.resource.AppDrawable
import app.resource.AppLayout
import app.resource.StringRes
import contact.ContactViewModel
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history2.BaseFragment2
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.weldazo.MainActivity
import snackbar.AppSnackbar
import login.LoginDialog
import toast.ToastUtils
import dynamicaction.DynamicActionHandler
import review.PoiReviewDialog
import inlineicon.ReplyBadgesView
import presenter.factories.PoiPreviewViewModel
import views.setShown
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import shared.SharedViewModel
import app.reports.AppLogger
import common.isUrlWithValidScheme
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import reviews.DeleteConfirmDialog
import javax.inject.Inject
import kotlin.math.min

class PoiDetailsFragment : BaseFragment2() {
    companion object

    /**
     * Each view model is fetched with the hosting activity as owner, so the same instance is
     * shared with other fragments of that activity; the lazy getter asserts the activity is
     * non-null, so first access must happen while the fragment is attached.
     */
    private val viewModel: PoiBottomSheetViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory,
        ).get(PoiBottomSheetViewModel::class.java)
    }

    private val mapViewModel: PoiBottomSheetViewModel2 by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory,
        ).get(PoiBottomSheetViewModel2::class.java)
    }

    private val routingViewModel: SharedViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory,
        ).get(SharedViewModel::class.java)
    }

    private val compassViewModel: ActivityViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory,
        ).get(ActivityViewModel::class.java)
    }

    private val previewViewModel: PoiPreviewViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory,
        ).get(PoiPreviewViewModel::class.java)
    }

    private val contactViewModel: ContactViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory,
        ).get(ContactViewModel::class.java)
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not hold the old
     * view hierarchy between views.
     */
    private var binding: PoiDetailsBinding? = null
    /**
     * Reading this before onViewCreated or after onDestroyView throws, because of the non-null
     * assertion.
     */
    private val bind
        get() = binding!!

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    @Inject
    lateinit var baladLogger: AppLogger

    /**
     * Created in setupRecyclerView; any observer or callback that reaches the adapter, the layout
     * manager or the renderer before that throws because they are lateinit.
     */
    private lateinit var adapter: PoiDetailsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var inlineIconTitleRenderer: ReplyBadgesView
    /**
     * Nullable so onDestroyView can release and drop it; callers use a safe call, so tab updates
     * are skipped once it is gone.
     */
    private var tabLayoutHelper: SystemDnsLookup? = null

    private fun observeListEvents() {
        viewModel.summaryLoaded.observe(viewLifecycleOwner) { adapter.notifySummaryLoaded() }
        // Any new preview state resets the list to its first row.
        viewModel.poiPreviewStateLiveData.observe(viewLifecycleOwner) { scrollToTop() }
        viewModel.adapterDetails.observe(viewLifecycleOwner) { adapter.notifyReviewLikeDislikeChanged(it) }
    }

    private fun scrollToTop() {
        bind.rvPoiViews.scrollToPosition(0)
    }

    private fun observeViewModel() {
        viewModel.poiDetailsChanged.observe(viewLifecycleOwner, ::onPoiDetailsChanged)
        viewModel.catalogItems.observe(viewLifecycleOwner, ::updateCatalogList)
        viewModel.loadingErrorEvent.observe(viewLifecycleOwner) { showLoadingError() }
        viewModel.openLinkEvent.observe(viewLifecycleOwner, ::openLinkInBrowser)
        viewModel.openLinkInAppEvent.observe(viewLifecycleOwner, ::openExternalLink)
        viewModel.dynamicActionEvent.observe(viewLifecycleOwner, ::openDynamicAction)
        // Phone clicks skip the fragment and go straight to the contact view model.
        viewModel.phoneClickEvent.observe(viewLifecycleOwner, contactViewModel::onPhoneClicked)
        viewModel.loginRequestEvent.observe(viewLifecycleOwner, ::openLoginScreen)
        viewModel.refreshPreviewEvent.observe(viewLifecycleOwner) { onRefreshPreviewRequested() }
        viewModel.entityLinkEvent.observe(viewLifecycleOwner, ::openEntityLink)
        // Routing requests are forwarded to the shared view model; postValue hands them over
        // asynchronously on the main thread.
        viewModel.pendingDestinationEvent.observe(viewLifecycleOwner, routingViewModel::setPendingDestination)
        viewModel.locationPermissionEvent.observe(viewLifecycleOwner, routingViewModel.grantLocationPermission::postValue)
        viewModel.locationSettingEvent.observe(viewLifecycleOwner, routingViewModel.turnOnLocation::postValue)
        viewModel.loadingEvent.observe(viewLifecycleOwner, ::showLoading)
        viewModel.toastEvent.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.snackbarEvent.observe(viewLifecycleOwner) { showSnackbar(it) }
        viewModel.sharedMessageEvent.observe(viewLifecycleOwner, ::showToast)
        viewModel.errorMessageEvent.observe(viewLifecycleOwner, ::showToast)
        viewModel.errorSnackbarEvent.observe(viewLifecycleOwner, ::showSnackbar)
        viewModel.copyClipboardEvent.observe(viewLifecycleOwner, ::copyToClipboard)
        viewModel.reviewClickedEvent.observe(viewLifecycleOwner) {
            // The cast requires the host context to be MainActivity, otherwise it throws.
            PoiReviewDialog.newInstance(it.id).show((requireContext() as MainActivity).supportFragmentManager, null)
        }
        viewModel.reviewDeleteEvent.observe(viewLifecycleOwner, ::onReviewDeleted)
        // The compass action value is forwarded here and also read back as the current value by
        // onBottomButtonClicked.
        compassViewModel.compassActionEvent.observe(viewLifecycleOwner) { viewModel.onBottomSheetAction(it) }
        compassViewModel.compassRotationEvent.observe(viewLifecycleOwner) {
            val degree = 12F
            // Non-positive offsets keep the full tilt
            var rotation = degree
            // Positive offsets map linearly to a tilt from +12 to -12 degrees: 0.25 gives
            // 2*(12*0.25)=6, 0.5 gives 0, 0.75 gives -2*(12*0.25)=-6, and 1 gives -12.
            if (it > 0f) {
                rotation = when {
                    it <= 0.5 -> {
                        2 * (degree * (0.5F - it))
                    }

                    it > 0.5 -> {
                        -2 * (degree * (it - 0.5F))
                    }

                    else -> {
                        0F
                    }
                }
            }
            // Needle and rose turn by the same amount in opposite directions, e.g. rose 6 and
            // needle -6 for an offset of 0.25.
            bind.compassNeedle.rotation = -rotation
            bind.compassRose.rotation = rotation
        }
        // Preview actions are routed into the details view model so both screens share the same
        // handlers.
        previewViewModel.poiCallEvent.observe(viewLifecycleOwner, viewModel::callPoi)
        // The event carries a nullable URL and a flag, destructured here.
        previewViewModel.openLinkInBrowserEvent.observe(viewLifecycleOwner) { (url, openExternally) ->
            when {
                // Blank URLs and URLs without a valid scheme are dropped without feedback.
                // `openExternally` selects the external opener over the browser.
                url.isNullOrBlank() -> return@observe
                !url.isUrlWithValidScheme() -> return@observe
                openExternally -> openExternalLink(url)
                else -> openLinkInBrowser(url)
            }
        }
        previewViewModel.navigateEvent.observe(viewLifecycleOwner, viewModel::navigateToPoi)
        previewViewModel.toggleSavedEvent.observe(viewLifecycleOwner) { viewModel.toggleSaved() }
        previewViewModel.shareLocationEvent.observe(viewLifecycleOwner, viewModel::shareLocation)
        previewViewModel.reportPoiClaimEvent.observe(viewLifecycleOwner) { viewModel.reportPoiClaim() }
    }

    private fun attachScrollListener() {
        bind.rvPoiViews.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    val offset = recyclerView.computeVerticalScrollOffset()
                    // Scroll callbacks can still arrive after the fragment is detached; the
                    // isAdded check keeps the context and binding from being used then.
                    if (isAdded) {
                        val height = ActivityUtils.dpToPx(context, 8F)
                        // The offset is in pixels and height is 8 dp in pixels, so the product
                        // hits the cap after one pixel of scroll: elevation is 0 only at the very
                        // top and the full value otherwise, e.g. 16 px at density 2.
                        val elevation = min(offset * height, height).toFloat()
                        bind.fabButton.elevation = elevation
                        bind.fixedTabLayout.elevation = elevation
                        // The shadow view is hidden on any scroll, whatever the offset.
                        bind.shadowView.visibility = View.GONE
                    }
                }
            },
        )
    }

    private fun setupAdapterCallbacks() {
        // Relies on setupRecyclerView having already created the adapter and layout manager.
        attachScrollListener()
        // Tab selection is handled locally so the list can scroll as well as notify the view
        // model.
        adapter.setOnTabSelectedListener(::scrollToAnchor)
        adapter.setOnImageClickedListener(viewModel::onImagePagerClicked)
        adapter.setOnImagePickerClicked(viewModel::onImagePickerClicked)
        adapter.setOnPoiDetailsRowItemClickListener(viewModel::onRowItemClicked)
        adapter.setPtMoreClickListener(viewModel::stopTripsClicked)
        adapter.setOnRouteFeatureClicked(mapViewModel::drawPtShape)
        // The destination area reuses the floating button's handler, including its sheet-state
        // check.
        adapter.setDestinationAreaClicked(::onBottomButtonClicked)
        adapter.setOnCatalogClick(viewModel::onCatalogClicked)
        adapter.setOnCatalogItemClick(viewModel::onCatalogItemClicked)
        adapter.setOnShowAllPostsClickListener(viewModel::onShowAllPostsClicked)
        adapter.setOnRetryPostsPreviewClickListener(viewModel::retryPoiPostsPreview)
        adapter.setOnPostPreviewClickListener(viewModel::onPoiPostPreviewClicked)
        adapter.setOnShowAllReviewsClickListener(viewModel::onShowAllCommentsClicked)
        adapter.setOnAddCommentClickListener(viewModel::onAddCommentClicked)
        adapter.setOnImageClickListener(viewModel::onReviewImageClicked)
        adapter.setOnDeleteClickListener(viewModel::onDeleteReviewClicked)
        adapter.setOnLikeReviewClickListener(viewModel::onLikeReviewClicked)
        adapter.setOnDislikeReviewClickListener(viewModel::onDislikeReviewClicked)
        adapter.setOnUserProfileClickListener(viewModel::onReviewProfileClicked)
        adapter.setOnClickOpenAllReviewsOfSource(viewModel::onClickOpenAllReviewsOfSource)
        // Submitting a review and adding a comment lead to the same view model handler.
        adapter.setOnSubmitReviewClickListener(viewModel::onAddCommentClicked)
        adapter.setOnSubmitAnswerClickedListener(viewModel::onSubmitAnswer)
        adapter.setOnShowMoreClickedListener(viewModel::onShowMoreFacilitiesClicked)
        adapter.setOnCostClickedListener(viewModel::onCostClicked)
        adapter.setOnSubmitQuestionClickListener(viewModel::onSubmitQuestionClicked)
        adapter.setOnSubmitAnswerClickListener(viewModel::onAnswerToQuestionClicked)
        adapter.setOnSeeQuestionsClickListener(viewModel::onSeeQuestionsClicked)
        adapter.setOnSeeQuestionDetailClicked(viewModel::onSeeQuestionDetailClicked)
        adapter.setItemClickListener(viewModel::onPoiExtraClicked)
        // The first argument of the badge listener is ignored; only the second is passed on.
        adapter.setPoiBadgeClickListener { _, v -> viewModel.onInlineIconClicked(v) }
        adapter.setOnPoiChartBarClickListener(viewModel::onPoiChartBarClicked)
        adapter.setOnPoiChartDropDownOpened(viewModel::onPoiChartDropDownClicked)
        adapter.setOnPoiChartPageChanged(viewModel::onPoiChartPageChanged)
    }

    /**
     * Tells the view model, smooth-scrolls the list to the anchor's row, then moves the tab strip
     * to the same anchor.
     */
    private fun scrollToAnchor(anchor: String) {
        viewModel.scrollToAnchor(anchor)
        val position = adapter.findPosition(anchor)
        // An anchor the adapter cannot find yields NO_POSITION; the scroll is skipped, but the
        // view model and tab helper are still told.
        if (position != RecyclerView.NO_POSITION) {
            // The tab layout's current height is passed as the scroller's pixel offset, so it is 0
            // if the layout has not been measured yet.
            val offset = bind.fixedTabLayout.height
            val scroller =
                PoiOffsetSmoothScroller(context = requireContext(), offsetPx = offset).apply {
                    this.targetPosition = position
                }
            layoutManager.startSmoothScroll(scroller)
        }
        tabLayoutHelper?.scrollTo(anchor)
    }

    private fun setupRecyclerView() {
        // A new adapter is built for each view, since onDestroyView detaches the old one.
        adapter = PoiDetailsAdapter(baladLogger)
        bind.rvPoiViews.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext())
        bind.rvPoiViews.layoutManager = layoutManager
        // Must run after the layout manager is assigned just above, because it restores state into
        // it.
        restoreStartPointWhenRequested()
        bind.rvPoiViews.run {
            addItemDecoration(SectionSpacingDecoration(requireContext(), adapter))
        }
        val divider = ContextCompat.getDrawable(requireContext(), AppDrawable.divider)
        bind.rvPoiViews.addItemDecoration(DividerDecoration(requireContext(), divider, 0F, 52F, Fitter::class.java))
        // Needs the tab layout, the list and the adapter, so it is created only after all three
        // exist.
        tabLayoutHelper = SystemDnsLookup(bind.fixedTabLayout, bind.rvPoiViews, adapter, 7)
        bind.btnBack.setOnClickListener { viewModel.closeSelf() }
        // A back click from the adapter saves the list position so restoreStartPointWhenRequested
        // can reapply it the next time the view is built.
        adapter.setOnBackClickListener(::saveScrollPosition)
        bind.fabButton.setOnClickListener { onBottomButtonClicked() }
        adapter.setOnImagePagerPageChanged(viewModel::saveTasterState)
        // Sizes are converted from dp to pixels; at density 3 the two values are 66 and 6.
        val renderer =
            ReplyBadgesView(
                bind.tvTitle,
                (22 * requireContext().resources.displayMetrics.density).toInt(),
                (2 * requireContext().resources.displayMetrics.density).toInt(),
                viewModel::onInlineIconClicked,
            )
        this.inlineIconTitleRenderer = renderer
    }

    private fun restoreStartPointWhenRequested() {
        // A null state means nothing was saved, so the list keeps its default position.
        val scrollState = viewModel.restoreScrollState()
        if (scrollState != null) {
            layoutManager.onRestoreInstanceState(scrollState)
        }
    }

    private fun saveScrollPosition() {
        viewModel.saveScrollState(layoutManager.onSaveInstanceState())
    }

    private fun onBottomButtonClicked() {
        // Outside state 3 the sheet is asked to change first
        val state = compassViewModel.compassActionEvent.value
        // A null value counts like any value other than 3: the sheet is expanded, the
        // collapsed-header handler runs, and the expanded-header handler is skipped.
        if (state == null || state != 3) {
            compassViewModel.expandBottomSheet()
            viewModel.onCollapsedHeaderClicked()
            return
        }
        viewModel.onExpandedHeaderClicked()
    }

    private fun isRestoringState(): Boolean = viewModel.isRestoring()

    private fun onPoiDetailsChanged(showingPoiDetails: ShowingPoiDetails) {
        val poi = showingPoiDetails.poiEntity
        // Updates with no POI entity change nothing on screen.
        if (poi != null) {
            if (viewModel.isRestoring()) {
                renderPoiTitle(showingPoiDetails)
                // Reads the progress bar visibility that showLoading sets, so the order in which
                // loading and details events arrive decides which state is shown.
                if (bind.pbDetailsLoading.visibility == View.VISIBLE) {
                    bind.previewLoadingErrorView.setState(2)
                } else {
                    bind.previewLoadingErrorView.setState(0)
                    bind.previewLoadingErrorView.show()
                }
            } else {
                bind.previewLoadingErrorView.setState(2)
                renderPoiTitle(showingPoiDetails)
                // Tabs are rebuilt only for the Details variant; other variants keep the current
                // tabs.
                if (poi is PoiEntity.Details) {
                    tabLayoutHelper?.updateTabs(viewModel.createTabs(poi))
                }
            }
        }
    }

    private fun showLoadingError() {
        bind.previewLoadingErrorView.setState(1)
        // Retry is bound here, so the retry button reloads the preview only after this error state
        // has been shown once.
        bind.previewLoadingErrorView.setOnRetryClickListener(viewModel::reloadPreview)
        bind.previewLoadingErrorView.show()
    }

    private fun showLoading(isLoading: Boolean) {
        // While loading, the status view is hidden; once loading ends during a restore, the error
        // state is shown instead.
        if (isLoading) {
            bind.previewLoadingErrorView.setShown(false)
        } else if (isRestoringState()) {
            showLoadingError()
        }
        // The progress bar simply follows the flag.
        bind.pbDetailsLoading.setVisible(isLoading)
    }

    private fun onRefreshPreviewRequested() {
        viewModel.reloadPreview()
    }

    private fun openDynamicAction(action: DynamicAction) {
        // requireActivity throws if the fragment is not attached when the event arrives.
        dynamicActionHandler.handle(requireActivity(), action)
    }

    private fun showToast(message: String) {
        ToastUtils.show(requireContext(), message)
    }

    private fun showSnackbar(message: String) {
        // Anchored to the activity's content view rather than the fragment's view.
        AppSnackbar.make(requireActivity().findViewById<View>(android.R.id.content), 0)
            .setText(message)
            .show()
    }

    private fun openExternalLink(url: String) {
        ActivityUtils.openExternalLink(requireActivity(), url)
    }

    private fun openLinkInBrowser(url: String) {
        ActivityUtils.openLinkInBrowser(context, url)
    }

    private fun openLoginScreen(@LoginPoint loginPoint: Int) {
        // Same MainActivity cast as the review dialog; the tag is an empty string.
        LoginDialog.newInstance(loginPoint).show((context as MainActivity).supportFragmentManager, "")
    }

    private fun openEntityLink(entityPair: Pair<String, String>) {
        // The pair's two strings are passed as separate arguments in order.
        ActivityUtils.openEntityLink(context, entityPair.first, entityPair.second)
    }

    private fun updateCatalogList(list: List<PoiDetailsItem>) {
        // The completion callback does nothing; items are only submitted.
        adapter.submitItems(list) {}
    }

    private fun copyToClipboard(text: String) {
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", text)
        // The non-null assertion throws if no clipboard service is returned.
        clipboard!!.setPrimaryClip(clip)
        // Confirmation toast shown after the clip is set.
        showToast(getString(StringRes.copiedToClipboard))
    }

    private fun renderPoiTitle(showingPoiDetails: ShowingPoiDetails) {
        val poi = showingPoiDetails.poiEntity
        // A missing POI clears the title and skips badge rendering.
        if (poi == null) {
            bind.tvTitle.text = ""
            return
        }
        // A null name renders as an empty title; null badges stay null rather than becoming an
        // empty list.
        val title = poi.name ?: ""
        val badges = poi.poiBadges?.map(PoiBadgeMapper::map)
        inlineIconTitleRenderer.render(title, badges)
    }

    override fun getLayoutId() = AppLayout.poiDetails

    override fun onDestroyView() {
        // The tab helper is released before the binding goes away, since it was built from the tab
        // layout and list.
        tabLayoutHelper?.release()
        tabLayoutHelper = null
        bind.rvPoiViews.stopScroll()
        // Detaching the adapter lets the RecyclerView recycle its views and stops it from keeping
        // the adapter alive past this view.
        bind.rvPoiViews.adapter = null
        super.onDestroyView()
        // Cleared after super so bind stays usable during the base class teardown.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setup, since every later step reads views through bind.
        binding = PoiDetailsBinding.bind(view)
        // Must run before the callbacks and observers, which need the adapter, layout manager and
        // renderer it creates.
        setupRecyclerView()
        setupAdapterCallbacks()
        observeViewModel()
        observeListEvents()
    }

    private fun onReviewDeleted(poiReview: PoiReview) {
        // The review is deleted only after the user confirms in the dialog.
        DeleteConfirmDialog.show(requireContext()) { viewModel.deleteReview(poiReview) }
    }
}
