/*
 * Shows a place's details inside a bottom sheet. A RecyclerView is filled from
 * PoiBottomSheetViewModel's item list, the title carries inline badge icons, a fixed tab strip is
 * kept in sync with anchors in the list, and a preview-only mode has its own loading and error
 * states. Every ViewModel is taken from the activity scope, so its state is shared with the
 * activity and the other fragments that use it. onViewCreated builds the list, forwards adapter
 * callbacks to view-model calls and then observes LiveData whose values open links, dialogs,
 * toasts, snackbars, clipboard copies or the login screen.
 */
package app.poi

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.BottomSheetViewModel
import app.data.mapper.toBadgeModel
import decoration.DrawableDividerDecoration
import app.geo.DynamicActionHandler
import app.history2.BaseLayoutFragment
import app.inlineicon.InlineIconSpanner
import app.mapscreen.NavigationViewModel
import app.module.AppUtils
import app.poi.model.ShowingPoiDetails
import app.navigation3.BottomOptionsViewModel
import app.poi.review.DeleteReviewDialog
import app.poi.report.ReportReasonDialog
import app.reports.AppLogger
import app.reports.UrlValidator
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringResources
import app.snackbar.CustomSnackbar
import app.toast.Toaster
import app.ui.binding.TabbedListBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.weldazo.MainActivity
import app.login2.LoginFragment
import javax.inject.Inject
import poi.phone.feedback.PoiPhoneFeedbackViewModel

class PoiDetailsFragment : BaseLayoutFragment() {


    /**
     * Each view model is created lazily against activity!!, so it is shared at activity scope and
     * survives view recreation. The first access must come after the fragment is attached,
     * otherwise activity!! throws.
     */
    private val detailsViewModel: PoiBottomSheetViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[PoiBottomSheetViewModel::class.java]
    }

    private val ptViewModel: PoiPreviewViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[PoiPreviewViewModel::class.java]
    }

    private val routingViewModel: NavigationViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[NavigationViewModel::class.java]
    }

    private val sheetViewModel: BottomSheetViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[BottomSheetViewModel::class.java]
    }

    private val previewViewModel: BottomOptionsViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[BottomOptionsViewModel::class.java]
    }

    private val contactViewModel: PoiPhoneFeedbackViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[PoiPhoneFeedbackViewModel::class.java]
    }

    override fun getLayoutId(): Int = LayoutRes.fragment_poi_details

    /**
     * Holds a value only from onViewCreated until the end of onDestroyView, and requireBinding
     * throws outside that window. Every view-touching observer is therefore bound to
     * viewLifecycleOwner.
     */
    private var binding: TabbedListBinding? = null
    /**
     * Created in setupRecyclerView and released and nulled in onDestroyView, which is why callers
     * reach it with ?. calls.
     */
    private var tabLayoutHelper: TabAnchorSyncer? = null
    /**
     * The adapter and the layout manager are rebuilt on every onViewCreated. scrollToAnchor and
     * saveScrollPosition assume setupRecyclerView has already assigned them.
     */
    private lateinit var adapter: PoiDetailsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var inlineIconTitleRenderer: InlineIconSpanner
    private fun requireBinding() = binding!!

    @Inject
    lateinit var baladLogger: AppLogger

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    /**
     * The tab syncer is released and the scroll listeners and adapter are detached while the
     * binding is still set. The binding is nulled only after super has run.
     */
    override fun onDestroyView() {
        tabLayoutHelper?.release()
        tabLayoutHelper = null
        requireBinding().rvPoiViews.clearOnScrollListeners()
        requireBinding().rvPoiViews.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters here. The binding must exist before setupRecyclerView, the adapter
        // must exist before bindAdapterCallbacks assigns its listeners, and observers come last
        // because LiveData replays its latest value straight to the new adapter.
        binding = TabbedListBinding.bind(view)
        setupRecyclerView()
        bindAdapterCallbacks()
        observeViewModels()
        observeAdapterUpdates()
    }

    private fun setupRecyclerView() {
        adapter = PoiDetailsAdapter(baladLogger)
        binding!!.rvPoiViews.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvPoiViews.layoutManager = layoutManager
        // When the value is non-null, it is the layout state earlier stored through
        // saveScrollState in saveScrollPosition, and it restores the scroll position after the
        // view is recreated. It is applied only after the layout manager is attached.
        detailsViewModel.saveInstanceState()?.let {
            layoutManager.onRestoreInstanceState(it)
        }
        // PhotoDividerDecoration reads the adapter. The drawable divider is passed 0f and 52f as
        // given and is limited to PoiFieldViewHolder rows.
        binding!!.rvPoiViews.addItemDecoration(PhotoDividerDecoration(requireContext(), adapter))
        binding!!.rvPoiViews.addItemDecoration(
            DrawableDividerDecoration(
                requireContext(),
                ContextCompat.getDrawable(requireContext(), DrawableRes.divider_poi_field),
                0f,
                52f,
                PoiFieldViewHolder::class.java
            )
        )
        // Connects the fixed tab layout to the list and the adapter. The 7 is passed through as
        // is.
        tabLayoutHelper = TabAnchorSyncer(
            binding!!.fixedTabLayout,
            binding!!.rvPoiViews,
            adapter,
            7
        )
        binding!!.backButton.setOnClickListener {
            detailsViewModel.goBack()
        }
        // Opening the taster stores the full layout-manager state, while a media click stores only
        // the position number that the listener receives.
        adapter.onTasterOpenClickListener = {
            saveScrollPosition()
        }
        adapter.onTasterMediaClickListener = {
            detailsViewModel.saveRecyclerPosition(it.toInt())
        }
        // A tap on the container follows the same expand-or-close rule as destinationAreaClicked.
        binding!!.container.setOnClickListener {
            handleNavigationAction()
        }
        val titleTextView = requireBinding().tvTitle
        // The icon dp sizes are converted to pixels and truncated. For example, at density 3 the
        // icon is 22 × 3 = 66 px and the bottom inset is 2 × 3 = 6 px.
        val density = requireContext().resources.displayMetrics.density
        inlineIconTitleRenderer = InlineIconSpanner(
            textView = titleTextView,
            iconSize = (INLINE_ICON_SIZE_DP * density).toInt(),
            iconBottomInset = (INLINE_ICON_GAP_DP * density).toInt(),
            onIconClick = detailsViewModel::onInlineIconClick
        )
    }

    /**
     * Registered from bindAdapterCallbacks and removed in onDestroyView through
     * clearOnScrollListeners.
     */
    private fun setupScrollListener() {
        requireBinding().rvPoiViews.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    // Returns before dpToPx reads the context if the fragment is no longer added.
                    if (isAdded.not())
                        return
                    val maxElevation = AppUtils.dpToPx(context, MAX_ELEVATION_DP)
                    // The elevation is 0 only at offset 0. Any other offset is multiplied by the
                    // maximum and then capped. For example, offset 3 with a 24 px maximum gives
                    // 72, which is capped to 24.
                    val elevation = (scrollOffset * maxElevation).coerceAtMost(maxElevation)
                    requireBinding().container.elevation = (elevation.toFloat())
                    requireBinding().fixedTabLayout.elevation = elevation.toFloat()
                    // The footer is hidden on every scroll callback. Nothing in this class shows
                    // it again.
                    requireBinding().footerView.visibility = View.GONE
                }
            }
        )
    }

    private fun bindAdapterCallbacks() {
        setupScrollListener()
        // A tab selection scrolls to that tab's anchor and marks the tab selected.
        adapter.onTabSelectedListener = this::scrollToAnchor
        adapter.onImageClickedListener = detailsViewModel::onImagePagerClicked
        adapter.onImagePickerClicked = detailsViewModel::onImagePickerClicked
        // The callbacks from here on forward adapter events one-to-one to view-model methods. The
        // results come back through the LiveData observed in observeViewModels.
        adapter.onPoiDetailsRowItemClickListener = { row ->
            detailsViewModel.onRowItemClicked(row)
        }

        adapter.ptMoreClickListener = {
            detailsViewModel.stopTripsClicked()
        }

        // Route-line taps go to the preview view model, not to the details view model.
        adapter.onRouteFeatureClicked = { line ->
            ptViewModel.loadRouteShape(line)
        }
        adapter.destinationAreaClicked = {
            handleNavigationAction()
        }
        adapter.onShowAllPostsClickListener = {
            detailsViewModel.onShowAllPostsClicked()
        }
        adapter.onRetryPostsPreviewClickListener = {
            detailsViewModel.retryPoiPostsPreview()
        }
        adapter.onPostPreviewClickListener = { post, index ->
            detailsViewModel.onPoiPostPreviewClicked(post, index)
        }
        adapter.onShowAllReviewsClickListener = {
            detailsViewModel.onShowAllCommentsClicked()
        }
        adapter.onAddCommentClickListener = {
            detailsViewModel.onAddCommentClicked(it)
        }

        adapter.onImageClickListener = { urls, select ->
            detailsViewModel.onReviewImageClicked(urls, select)
        }

        adapter.onDeleteClickListener = {
            detailsViewModel.onDeleteReviewClicked(it)
        }

        adapter.onLikeReviewClickListener = {
            detailsViewModel.onLikeReviewClicked(it)
        }

        adapter.onDislikeReviewClickListener = {
            detailsViewModel.onDislikeReviewClicked(it)
        }

        adapter.onUserProfileClickListener = { profile ->
            detailsViewModel.onReviewProfileClicked(profile)
        }

        adapter.onClickOpenAllReviewsOfSource = { source, sort ->
            detailsViewModel.onClickOpenAllReviewsOfSource(source, sort)
        }

        // Submit-review and add-comment both call onAddCommentClicked.
        adapter.onSubmitReviewClickListener = {
            detailsViewModel.onAddCommentClicked(it)
        }

        adapter.onSubmitAnswerClickedListener = { q, a ->
            detailsViewModel.onSubmitAnswer(q, a)
        }

        adapter.onShowMoreClickedListener = {
            detailsViewModel.onShowMoreFacilitiesClicked()
        }

        adapter.onSubmitQuestionClickListener = {
            detailsViewModel.onSubmitQuestionClicked(it)
        }

        adapter.onSubmitAnswerClickListener = {
            detailsViewModel.onAnswerToQuestionClicked(it)
        }

        adapter.onSeeQuestionsClickListener = {
            detailsViewModel.onSeeQuestionsClicked(it)
        }

        adapter.onSeeQuestionDetailClicked = {
            detailsViewModel.onSeeQuestionDetailClicked(it)
        }

        adapter.itemClickListener = {
            detailsViewModel.onPoiExtraClicked(it)
        }

        // The first argument is ignored, so a badge tap in the list is handled the same way as an
        // icon tap in the title.
        adapter.poiBadgeClickListener = { _, inlineIcon ->
            detailsViewModel.onInlineIconClick(inlineIcon)
        }

        adapter.onPoiChartBarClickListener = {
            detailsViewModel.onPoiChartBarClicked()
        }

        adapter.onPoiChartDropDownOpened = {
            detailsViewModel.onPoiChartDropDownClicked()
        }

        adapter.onPoiChartPageChanged = {
            detailsViewModel.onPoiChartPageChanged()
        }
    }

    private fun scrollToAnchor(anchorId: String) {
        // When the anchor is not found, no scroll happens, but the tab is still selected.
        val position = adapter.findAnchorPosition(anchorId)
        if (position != RecyclerView.NO_POSITION) {
            // The smooth scroller is given the 50 px threshold unscaled and the tab strip's
            // current height, which is read on each call.
            val smoothScroller = OffsetSmoothScroller(
                requireContext(),
                START_SCROLL_THRESHOLD_PX,
                binding!!.fixedTabLayout.height
            ).apply {
                targetPosition = position
            }
            layoutManager.startSmoothScroll(smoothScroller)
        }
        tabLayoutHelper?.selectTabForAnchor(anchorId)
    }

    /**
     * Closes the details when the sheet is expanded; otherwise expands the sheet.
     */
    private fun handleNavigationAction() {
        // A missing sheet state counts as not expanded. The else branch also calls onShareClick
        // after expanding the sheet.
        if (sheetViewModel.sheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
            detailsViewModel.onClose()
        } else {
            sheetViewModel.expand()
            detailsViewModel.onShareClick()
        }
    }

    private fun saveScrollPosition() {
        // Saves the layout manager's full state so that setupRecyclerView can restore it when the
        // view is recreated.
        detailsViewModel.saveScrollState(layoutManager.onSaveInstanceState())
    }

    private fun observeAdapterUpdates() {
        // The payloads of the first two observers are ignored. Only the fact of an emission
        // triggers the adapter refresh or the scroll to the top.
        detailsViewModel.eventsLiveData.observe(viewLifecycleOwner) {
            adapter.notifySummaryLoaded()
        }
        detailsViewModel.messageLiveData.observe(viewLifecycleOwner) {
            requireBinding().rvPoiViews.scrollToPosition(0)
        }
        detailsViewModel.poiRouteLiveData.observe(viewLifecycleOwner) {
            adapter.notifyReviewLikeDislikeChanged(it)
        }
    }


    /**
     * Every observer uses viewLifecycleOwner, so none of them fires while the binding is null.
     * Some values are passed straight on to other view models instead of being handled here.
     */
    private fun observeViewModels() {
        detailsViewModel.poiDetailsLiveData.observe(
            viewLifecycleOwner, this::bindPoiState
        )
        detailsViewModel.poiItemsLiveData.observe(
            viewLifecycleOwner, this::updateItems
        )
        detailsViewModel.poiNameLiveData.observe(
            viewLifecycleOwner
        ) {
            showPreviewError()
        }
        detailsViewModel.openBrowserLiveData.observe(
            viewLifecycleOwner, this::openNavigation
        )
        detailsViewModel.openChromeTabLiveData.observe(
            viewLifecycleOwner, this::openExternalLink
        )
        detailsViewModel.dynamicActionLiveData.observe(
            viewLifecycleOwner, this::handleDynamicAction
        )
        // Call events are handed to the phone feedback view model and are not handled in this
        // class.
        detailsViewModel.callLiveData.observe(
            viewLifecycleOwner, contactViewModel::submitPhone
        )
        detailsViewModel.errorCodeLiveData.observe(
            viewLifecycleOwner, this::showLoginScreen
        )

        detailsViewModel.navigationLiveData.observe(viewLifecycleOwner) {
            refreshPoiDetails()
        }

        detailsViewModel.openUserProfileLiveData.observe(
            viewLifecycleOwner, this::callPhoneNumber
        )
        detailsViewModel.routingPointLiveData.observe(
            viewLifecycleOwner, routingViewModel::setPendingRoutingPoint
        )
        // postValue delivers the value to the routing view model's prompts on the main thread
        // later, not during this callback.
        detailsViewModel.savedPlaceLiveData.observe(
            viewLifecycleOwner, routingViewModel.locationDisabledPrompt::postValue
        )

        detailsViewModel.savedStateLiveData.observe(
            viewLifecycleOwner, routingViewModel.locationServicesPrompt::postValue
        )

        detailsViewModel.loadingLiveData.observe(
            viewLifecycleOwner, this::updateLoadingState
        )
        // Three sources end up as toasts and two as snackbars. Which one is used depends only on
        // which LiveData emitted.
        detailsViewModel.phoneLiveData.observe(
            viewLifecycleOwner, this::showToast
        )
        detailsViewModel.shareTextLiveData.observe(
            viewLifecycleOwner, this::showSnackbar
        )
        detailsViewModel.openPoiLiveData.observe(
            viewLifecycleOwner, this::showToast
        )
        detailsViewModel.editReviewState.observe(
            viewLifecycleOwner, this::showToast
        )

        detailsViewModel.poiTitleLiveData.observe(
            viewLifecycleOwner, this::showSnackbar
        )

        detailsViewModel.copyTextLiveData.observe(
            viewLifecycleOwner, this::copyToClipboard
        )

        detailsViewModel.writeReviewLiveData.observe(
            viewLifecycleOwner, this::onReviewDetailOpen
        )

        detailsViewModel.editReviewLiveData.observe(
            viewLifecycleOwner, ::showWarningDialog
        )

        // The sheet state is fed back into the details view model, and the sheet offset drives the
        // handle rotation with a 12° maximum.
        sheetViewModel.sheetState.observe(viewLifecycleOwner) {
            detailsViewModel.onSheetAction(it)
        }

        sheetViewModel.sheetOffset.observe(viewLifecycleOwner) {
            applyRotation(12f, it)
        }

        previewViewModel.callPhone.observe(
            viewLifecycleOwner, detailsViewModel::onPhoneClick
        )
        // The URL is ignored unless it is non-blank and UrlValidator accepts it as a web URL. The
        // flag then chooses between AppUtils.openUrl and AppUtils.openChooserText.
        previewViewModel.shareAction.observe(viewLifecycleOwner) { (url, isExternal) ->
            if (!url.isNullOrBlank() && UrlValidator.isWebUrl(url)) {
                if (isExternal) {
                    openExternalLink(url)
                } else {
                    openNavigation(url)
                }
            }
        }
        previewViewModel.targetLocation.observe(
            viewLifecycleOwner, detailsViewModel::onRouteClick
        )
        previewViewModel.saveEvent.observe(viewLifecycleOwner) {
            detailsViewModel.toggleSavedPlace()
        }
        previewViewModel.shareText.observe(
            viewLifecycleOwner, detailsViewModel::sharePoi
        )
        previewViewModel.menuEvent.observe(viewLifecycleOwner) {
            detailsViewModel.onCallClick()
        }

    }

    private fun bindPoiState(details: ShowingPoiDetails) {
        // Nothing is done when the entity is null.
        details.poiEntity?.let { poi ->
            if (detailsViewModel.isPreviewOnly()) {
                bindPoiHeader(details)
                // In preview-only mode the result depends on whether the loading spinner is
                // visible at that moment. Without the spinner, the error view gets state 0 and is
                // shown. With the spinner, it gets state 2.
                if (requireBinding().pbDetailsLoading.visibility != View.VISIBLE) {
                    requireBinding().previewLoadingErrorView.setState(0)
                    requireBinding().previewLoadingErrorView.makeVisible()
                } else {
                    requireBinding().previewLoadingErrorView.setState(2)
                }
            } else {
                requireBinding().previewLoadingErrorView.setState(2)
                bindPoiHeader(details)
                // Tabs are rebuilt only for PoiEntity.Details. Other entity types keep the tabs
                // they already had.
                if (poi is PoiEntity.Details) {
                    tabLayoutHelper?.bindTabs(detailsViewModel.buildTabs(poi))
                }
            }
        }
    }

    private fun bindPoiHeader(details: ShowingPoiDetails) {
        val poi = details.poiEntity
        // If the entity is null, the title is cleared. A null name becomes "" and null badges are
        // passed on as a null list.
        if (poi == null) {
            requireBinding().tvTitle.text = ""
            return
        }
        val name = poi.name ?: ""
        val inlineBadges = poi.poiBadges?.map { badge ->
            badge.toBadgeModel()
        }
        inlineIconTitleRenderer.setIconText(name, inlineBadges)
    }

    private fun updateItems(
        items: List<PoiSectionItem>
    ) {
        // The completion callback is empty, so nothing waits for the diff to finish.
        adapter.submitItems(items) { }
    }

    private fun showPreviewError() {
        // Sets state 1 and replaces the retry listener on every call. Retry calls
        // onMoreDetailsClick.
        requireBinding().previewLoadingErrorView.setState(1)
        requireBinding().previewLoadingErrorView.onRetryClickListener = {
            detailsViewModel.onMoreDetailsClick()
        }

        requireBinding().previewLoadingErrorView.makeVisible()
    }

    private fun refreshPoiDetails() {
        detailsViewModel.editPoiLocation()
    }


    private fun updateLoadingState(show: Boolean) {
        // While loading, the error view is hidden. When loading ends in preview-only mode, the
        // error state is shown. The spinner is updated last, and bindPoiState reads it later.
        if (show)
            requireBinding().previewLoadingErrorView.hideView(false)
        else
            if (detailsViewModel.isPreviewOnly()) showPreviewError()
        requireBinding().pbDetailsLoading.setVisible(show)
    }


    private fun showLoginScreen(@LoginPoint loginPoint: Int) {
        val loginFragment = LoginFragment.newInstance(loginPoint)
        // Casting the context to MainActivity throws if a different activity hosts this fragment.
        // The dialog is shown with an empty tag.
        loginFragment.show((context as MainActivity).supportFragmentManager, "")
    }

    private fun callPhoneNumber(userPhone: Pair<String, String>) {
        // Passes the pair's first and second strings to AppUtils.shareText in that order.
        AppUtils.shareText(context, userPhone.first, userPhone.second)
    }


    private fun showSnackbar(text: String) {
        // The snackbar is attached to the activity's content root, not to this fragment's view.
        val parent = requireActivity().findViewById<View>(android.R.id.content)
        CustomSnackbar.create(parent, Snackbar.LENGTH_LONG)
            .setMessage(text)
            .show()
    }

    private fun showToast(text: String) {
        Toaster.showStyledToast(requireContext(), text)
    }

    /**
     * Inside with, this is the activity, and it is the context passed to openUrl.
     */
    private fun openExternalLink(url: String) = with(requireActivity()) {
        AppUtils.openUrl(this, url)
    }

    private fun openNavigation(url: String) {
        AppUtils.openChooserText(context, url)
    }

    private fun copyToClipboard(text: String) = with(requireContext()) {
        val clipboard = ContextCompat.getSystemService(
            this,
            ClipboardManager::class.java
        )
        val clip = ClipData.newPlainText("label", text)
        // Throws if no clipboard service is returned. After the copy, a confirmation toast is
        // shown.
        clipboard!!.setPrimaryClip(clip)
        showToast(getString(StringResources.copied_to_clipboard))
    }

    private fun onReviewDetailOpen(review: PoiReview) {
        val dialog = ReportReasonDialog.newInstance(review.id)
        // Shows ReportReasonDialog for the review's id. The cast requires the context to be
        // MainActivity.
        dialog.show((requireContext() as MainActivity).supportFragmentManager,null)
    }

    private fun handleDynamicAction(dynamicAction: DynamicAction) {
        dynamicActionHandler.handle(requireActivity(), dynamicAction)
    }

    private fun showWarningDialog(review: PoiReview) {
        // The confirmation callback passes the review to detailsViewModel.likeReview.
        DeleteReviewDialog.showDeleteConfirmation(requireContext()) {
            detailsViewModel.likeReview(review)
        }
    }

    /**
     * Rotates the two handle icons according to the bottom sheet position.
     *
     * The rotation is absRotationDegrees at sheetOffset <= 0, 0 at sheetOffset = 0.5
     * and -absRotationDegrees at sheetOffset = 1, interpolated linearly in between.
     *
     * @param absRotationDegrees The maximum absolute rotation angle in degrees
     * @param sheetOffset The bottom sheet's position
     */
    private fun applyRotation(absRotationDegrees: Float, sheetOffset: Float) {
        // Worked values with absRotationDegrees = 12: offset −0.2 gives 12, 0.25 gives 12 × 0.25 ×
        // 2 = 6, 0.5 gives 0, 0.75 gives −6 and 1 gives −12. Offsets above 1 are not clamped, so
        // 1.5 gives −24. Only NaN falls through to the else branch and gives 0.
        val progressToRotation: (Float) -> Float = { progress ->
            when {
                progress <= 0f -> absRotationDegrees
                progress <= 0.5f -> absRotationDegrees * (0.5f - progress) * 2f
                progress > 0.5f -> -absRotationDegrees * (progress - 0.5f) * 2f
                else -> 0f
            }
        }
        val rotationDegrees = progressToRotation(sheetOffset)
        // The two handles turn in opposite directions.
        requireBinding().handleStart.rotation = -rotationDegrees
        requireBinding().handleEnd.rotation = rotationDegrees
    }

    companion object {

        /**
         * The scroll threshold is already in pixels. The icon sizes are multiplied by screen
         * density, and the elevation is converted with AppUtils.dpToPx.
         */
        private const val START_SCROLL_THRESHOLD_PX = 50
        private const val INLINE_ICON_SIZE_DP = 22
        private const val INLINE_ICON_GAP_DP = 2

        private const val MAX_ELEVATION_DP = 8f
    }
}
