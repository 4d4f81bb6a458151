/*
 * Builds the turn-by-turn banner: a header with maneuver icon, distance and primary text, plus an
 * expandable list of remaining steps, lane guidance, a next-step icon and a start-driving panel.
 * The init block inflates the layout. onFinishInflate then binds the children, wires the list
 * adapter, transition listener and tap toggle, and snapshots the normal and compact header
 * constraints. subscribe must run next to attach observers. Route progress feeds the distance and
 * step list, banner instructions feed the icon and text, and other streams drive lanes, compact
 * mode, reroute visibility and the start-driving panel. Opening or closing the list is reported to
 * both view models and the optional listener.
 */
package ir.obredex.navigation.ui.instruction

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.api.directions.v5.models.LegStep
import app.auth.LanguageTagProvider
import app.auth.RouteStepHelper
import app.data.repository.NavigationRepositories
import app.format.DistanceFormatter
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import bitmap.callback.InstructionListCallback
import ir.obredex.navigation.ui.NavigationViewModel
import com.mapbox.api.directions.v5.models.LaneInstruction
import ir.obredex.navigation.ui.instruction.lane.LaneInstructionsView
import maneuver.ManeuverMapper
import navigation.instruction.BannerTextPresenter
import navigation.instruction.InstructionListAdapter
import navigation.instruction.InstructionManager
import navigation.instruction.InstructionViewModel
import navigation.instruction.ListTransitionListener
import navigation.instruction.ProgressSummary

/**
 * The navigation instruction banner view that displays the step distance and primary text. The
 * maneuver view holds the image that represents the next step.
 *
 * The view can be expanded to show all remaining step instructions. The step instructions list is a
 * recyclerview.
 */
class InstructionView
    /**
     * Generates the one-, two- and three-argument Java constructors, so layout inflation can
     * create this view from XML with its attribute set.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1,
    ) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
        // Captured in onFinishInflate from the header as inflated. setHeaderExpanded restores it
        // when compact mode is off.
        private val collapsedConstraints = ConstraintSet()
        // Cloned from the compact layout resource and applied to the header when compact mode is
        // on.
        private val expandedConstraints = ConstraintSet()
        private lateinit var instructionListTransitionManager: ListTransitionListener
        // Step from the previous progress update. isNewStep compares against it and overwrites it,
        // and reset() clears it so the next update counts as a new step.
        private var currentStep: LegStep? = null
        // Drawable resource currently in the header maneuver image. It starts at 0 and is compared
        // with each new mapping to skip redundant setImageResource calls.
        private var lastIconRes = 0
        private lateinit var rvStepInstructions: RecyclerView
        private lateinit var instructionRootCv: MaterialCardView
        private lateinit var tvHeaderStepDistance: TextView
        private lateinit var tvHeaderStepPrimaryText: TextView
        private lateinit var maneuverImage: ImageView
        private lateinit var instructionHeaderLayout: ConstraintLayout
        private lateinit var instructionRvStepRoot: ViewGroup
        private lateinit var instructionViewModel: InstructionViewModel
        private lateinit var navigationViewModel: NavigationViewModel
        // Optional; when it is unset, expansion changes are not reported to anyone outside.
        private var instructionListListener: InstructionListCallback? = null
        // Optional; when it is unset, opening the list records nothing.
        private var analyticsManager: NavigationRepositories? = null
        private lateinit var lifecycleOwner: LifecycleOwner
        private lateinit var laneInstructionsView: LaneInstructionsView
        private lateinit var instructionNextStepViewView: InstructionNextStepView
        private lateinit var instructionStartDriving: ViewGroup
        // Created on first access, which happens in setupRecyclerView during onFinishInflate. It
        // takes the formatter current at that moment, so later formatters must reach it through
        // setDistanceFormatter.
        private val instructionListAdapter: InstructionListAdapter by lazy { createAdapter() }
        // Set in init with a language tag resolved from the context. Only setDistanceFormatter
        // replaces it, and that call also updates the adapter.
        private var distanceFormatter: DistanceFormatter

        // Derived from the step list's visibility rather than a stored flag, so any code that
        // changes that visibility also changes this value.
        val isExpanded: Boolean
            get() = rvStepInstructions.visibility == VISIBLE

        init {
            val languageTag = LanguageTagProvider().resolveLanguageTag(context)
            distanceFormatter = DistanceFormatter(context, languageTag, 50)
            // Children of this layout are only looked up in onFinishInflate. A view created purely
            // in code never receives that call, so its lateinit fields stay unset.
            View.inflate(context, LayoutRes.instructionLayout, this)
        }

        override fun onFinishInflate() {
            super.onFinishInflate()
            // The order matters. Views are bound first because every later step uses them, and
            // setupRecyclerView forces the lazy adapter that setupTransitionManager then passes
            // on. The collapsed constraints are cloned from the header before any compact change
            // can alter it.
            bindViews()
            setupRecyclerView()
            setupTransitionManager()
            setupClickListener()
            InstructionManager.instance.initialize(context)
            collapsedConstraints.clone(instructionHeaderLayout)
            expandedConstraints.clone(context, LayoutRes.instructionLayoutCompact)
        }

        // Called when the owner passed to subscribe is destroyed, because subscribe registers this
        // view as that owner's lifecycle observer.
        override fun onDestroy(owner: LifecycleOwner) {
            unbind()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Clears any view animation still attached once the view leaves the window.
            stopAnimation()
        }

        // Returns the view to an empty state. An open list is collapsed first, which also notifies
        // the view models and listener, then the adapter is emptied and the step is forgotten so
        // the next progress update counts as new.
        fun reset() {
            if (isExpanded) {
                hideInstructionList()
            }
            rvStepInstructions.stopScroll()
            instructionListAdapter.clear()
            currentStep = null
        }

        // This must run before showInstructionList, hideInstructionList or any observer callback, since those read the
        // lateinit owner and view models assigned here.
        fun subscribe(
            lifecycleOwner: LifecycleOwner,
            navigationViewModel: NavigationViewModel,
            instructionViewModel: InstructionViewModel,
        ) {
            this.lifecycleOwner = lifecycleOwner
            // This registration is what makes onDestroy, and with it unbind, run when the owner is
            // destroyed.
            this.lifecycleOwner.lifecycle.addObserver(this)
            // The next-step view observes the same instruction stream with the same owner,
            // separately from this view's banner handling.
            instructionNextStepViewView.observeNavigation(lifecycleOwner,navigationViewModel)
            this.navigationViewModel = navigationViewModel
            this.instructionViewModel = instructionViewModel
            this.instructionViewModel.startDrivingVisible.let {
                it.observe(this.lifecycleOwner) { visible -> updateStartDriving(visible) }
            }
            // Uses the instruction already held by instructionLiveData, which counts as not
            // arrived when empty, along with the current expansion and connection state.
            updateViewModelState()
            this.navigationViewModel.navigationLiveData.let {
                it.observe(this.lifecycleOwner) { progress -> onInstructionChanged(progress) }
            }

            this.navigationViewModel.instructionLiveData.let {
                it.observe(this.lifecycleOwner) { instruction -> onBannerChanged(instruction) }
            }
            this.navigationViewModel.laneLiveData.let {
                it.observe(this.lifecycleOwner) { lanes -> onLanesChanged(lanes) }
            }
            this.navigationViewModel.navigationStoryVisible.let {
                it.observe(this.lifecycleOwner) { visible -> onLaneToggle(visible) }
            }
            this.navigationViewModel.retrieveCompactInstructionViewLiveData().let {
                // distinctUntilChanged drops repeated equal values, so the header transition only
                // runs when compact mode actually flips.
                it.distinctUntilChanged().observe(this.lifecycleOwner) { compact -> onCompactChanged(compact) }
            }
            this.navigationViewModel.hasPendingRerouteLiveData.let {
                it.observe(this.lifecycleOwner) {hasPendingRerouteLiveData -> onVisibilityChanged(hasPendingRerouteLiveData) }
            }
        }

        // Reads the lateinit owner and view models, so subscribe must have run first. Only the
        // progress, instruction and start-driving observers are removed; the others stay until
        // LiveData drops them when the owner is destroyed.
        fun unbind() {
            navigationViewModel.navigationLiveData.removeObservers(lifecycleOwner)
            navigationViewModel.instructionLiveData.removeObservers(lifecycleOwner)
            instructionViewModel.startDrivingVisible.removeObservers(lifecycleOwner)
        }

        // True means the press was consumed by collapsing the step list. False means the list was
        // already closed and the caller should handle the press.
        fun handleBackPressed(): Boolean {
            if (isExpanded) {
                hideInstructionList()
                return true
            }
            return false
        }

        // Closes the step list back into the banner; a closed list is left as it is.
        fun slideDown() {
            if (isExpanded) {
                hideInstructionList()
            }
        }

        // Renders a banner given directly, without going through instructionLiveData. A null
        // argument is ignored, and the primary text is only redrawn when it has components.
        fun updateBannerInstructions(bannerInstructions: BannerInstructions?) {
            bannerInstructions?.let {
                val primary: BannerText = it.primary()
                updateManeuverImage(primary)
                updateHeaderPrimaryText(primary)
            }
        }

        // Wraps the progress with the current formatter and runs the same path as the
        // navigationLiveData observer; null is ignored.
        fun updateRouteProgress(routeProgress: RouteProgress?) {
            routeProgress?.let {
                val summary = ProgressSummary(distanceFormatter, it)
                updateInstruction(summary)
            }
        }

        fun setAnalyticsManager(analyticsManager: NavigationRepositories) {
            this.analyticsManager = analyticsManager
        }

        // An equal formatter is ignored. Otherwise the header and list adapter both switch to the
        // new one.
        fun setDistanceFormatter(distanceFormatter: DistanceFormatter) {
            if (distanceFormatter != this.distanceFormatter) {
                this.distanceFormatter = distanceFormatter
                instructionListAdapter.distanceFormatter = distanceFormatter
            }
        }

        fun setInstructionListListener(instructionListListener: InstructionListCallback) {
            this.instructionListListener = instructionListListener
        }

        // Stops any fling before hiding the list. Reporting the collapse reads
        // navigationViewModel, so subscribe must already have run.
        fun hideInstructionList() {
            instructionListTransitionManager.attach()
            rvStepInstructions.stopScroll()
            rvStepInstructions.visibility = GONE
            updateNavigationState(false)
        }

        // Visibility is set before updateNavigationState, so isExpanded is already true when the
        // view models and listener are told about it.
        fun showInstructionList() {
            instructionListTransitionManager.attach()
            analyticsManager?.onMenuOpened()
            rvStepInstructions.requestFocus()
            rvStepInstructions.visibility = VISIBLE
            updateNavigationState(true)
        }

        // Private helper functions for managing navigation state and instructions
        private fun updateNavigationState(isExpanded: Boolean) {
            // Update Instruction View Model state
            updateInstructionViewModel(isExpanded)

            // Notify Navigation View Model about expansion state
            navigationViewModel.setTrackingEnabled(isExpanded)

            // Notify listener about expansion state change
            instructionListListener?.onExpansionChanged(isExpanded)
        }

        // Sends arrival, expansion and connectivity to the instruction view model. A missing
        // instruction counts as not arrived, and the default expansion is read from the list
        // visibility at call time, as onBannerChanged uses it.
        private fun updateInstructionViewModel(isExpanded: Boolean = this.isExpanded) {
            val instruction = navigationViewModel.instructionLiveData.value
            val isArrived = instruction?.isArrived() ?: false
            instructionViewModel.updateInputs(
                isArrived,
                isExpanded,
                navigationViewModel.isConnected(),
            )
        }

        // Each update refreshes the distance and step list. InstructionManager only hears about
        // the step when isNewStep reports a change, and isNewStep must run exactly once per update
        // because it also records the step.
        private fun updateInstruction(summary: ProgressSummary?) {
            summary?.let {
                updateHeaderDistance(summary)
                updateStepInstructions(summary)
                if (isNewStep(summary.progress)) {
                    val step = summary.progress.currentLegProgress().currentStep()
                    InstructionManager.instance.setCurrentStep(step)
                }
            }
        }

        // Example: a label of "200 m" with new text "150 m" is rewritten. New text that is null or
        // empty leaves a filled label alone. An empty label is always written, even when the new
        // text is empty.
        private fun updateHeaderDistance(summary: ProgressSummary) {
            if (isDistanceTextChanged(summary)) {
                setHeaderDistance(summary)
            } else if (tvHeaderStepDistance.text.toString().isEmpty()) {
                setHeaderDistance(summary)
            }
        }

        private fun updateStepInstructions(summary: ProgressSummary) {
            summary.run {
                // The adapter is told the list counts as initialized only while it is visible.
                val isInitialized = rvStepInstructions.visibility == VISIBLE
                rvStepInstructions.stopScroll()
                instructionListAdapter.update(progress, isInitialized)
            }
        }

        private fun isDistanceTextChanged(summary: ProgressSummary): Boolean =
            tvHeaderStepDistance.text.toString().isNotEmpty() &&
                !summary.distanceText.isNullOrEmpty() &&
                !tvHeaderStepDistance.text.toString().contentEquals(summary.distanceText.toString())

        // The drawable is set only when the mapped resource differs from the previous one, so an
        // unchanged maneuver costs no reload.
        private fun updateManeuverImage(bannerText: BannerText) {
            val iconRes = ManeuverMapper.toManeuverType(bannerText.type(), bannerText.modifier())
            if (lastIconRes != iconRes) {
                lastIconRes = iconRes
                maneuverImage.setImageResource(iconRes)
            }
        }

        private fun updateHeaderPrimaryText(bannerText: BannerText) {
            bindPrimaryText(bannerText, tvHeaderStepPrimaryText)
        }

        private fun bindPrimaryText(
            bannerText: BannerText,
            primaryTextView: TextView,
        ) {
            bannerText.let {
                val bannerTextPresenter = createBannerPresenter(primaryTextView, it)
                bannerTextPresenter?.present()
            }
        }

        // Returns null for banner text without components, and bindPrimaryText then leaves the
        // text view showing its previous text.
        private fun createBannerPresenter(
            textView: TextView,
            bannerText: BannerText,
        ): BannerTextPresenter? {
            if (!hasComponents(bannerText)) return null
            return BannerTextPresenter(textView, bannerText)
        }

        private fun hasComponents(bannerText: BannerText?): Boolean {
            // A null component list and an empty one both count as having no components.
            return bannerText?.components()?.isNotEmpty() == true
        }

        private fun setHeaderDistance(summary: ProgressSummary) {
            tvHeaderStepDistance.text = summary.distanceText
        }

        // Sends the same three inputs as updateInstructionViewModel, but to
        // initializeStartDrivingSession, and only runs from subscribe.
        private fun updateViewModelState() {
            val instruction = navigationViewModel.instructionLiveData.value
            val isArrived = instruction?.isArrived() ?: false
            instructionViewModel.initializeStartDrivingSession(
                isArrived,
                this.isExpanded,
                navigationViewModel.isConnected(),
            )
        }

        // Animates the header between the two snapshots. True applies the constraints cloned from
        // the compact layout, and false restores the ones captured at inflation.
        private fun setHeaderExpanded(compact: Boolean) {
            TransitionManager.beginDelayedTransition(this.instructionHeaderLayout)
            if (compact) {
                expandedConstraints.applyTo(this.instructionHeaderLayout)
            } else {
                collapsedConstraints.applyTo(this.instructionHeaderLayout)
            }
        }

        private fun createAdapter(): InstructionListAdapter {
            return InstructionListAdapter(RouteStepHelper(), distanceFormatter)
        }

        private fun setupClickListener() {
            instructionRootCv.setOnClickListener { onRootClicked() }
        }

        private fun onLanesChanged(laneInstructions: List<LaneInstruction>) {
            laneInstructionsView.laneInstructions = laneInstructions
        }

        private fun onLaneToggle(navigationStoryEnabled: Boolean) {
            // Only in landscape.
            if (isLandscape()) {
                laneInstructionsView.setHidden(navigationStoryEnabled)
            }
        }

        private fun setupTransitionManager() {
            instructionListTransitionManager =
                ListTransitionListener(
                    instructionRootCv,
                    rvStepInstructions,
                    instructionListAdapter,
                    instructionRvStepRoot,
                )
        }

        // Both branches notify the view models, so a tap before subscribe reaches uninitialized
        // lateinit properties.
        private fun onRootClicked() {
            if (isExpanded) hideInstructionList() else showInstructionList()
        }

        private fun isLandscape() =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        private fun bindViews() {
            rvStepInstructions = findViewById(IdRes.rvStepInstructions)
            instructionRootCv = findViewById(IdRes.instructionRootCv)
            tvHeaderStepDistance = findViewById(IdRes.tvHeaderStepDistance)
            tvHeaderStepPrimaryText = findViewById(IdRes.tvHeaderStepPrimaryText)
            maneuverImage = findViewById(IdRes.maneuverImage)
            laneInstructionsView = findViewById(IdRes.laneInstructionsView)
            instructionStartDriving = findViewById(IdRes.instructionStartDriving)
            instructionHeaderLayout = findViewById(IdRes.instructionHeaderLayout)
            instructionRvStepRoot = findViewById(IdRes.instructionRvStepRoot)
            instructionNextStepViewView = findViewById(IdRes.instructionNextStepView)
        }

        private fun setupRecyclerView() {
            rvStepInstructions.adapter = instructionListAdapter
            rvStepInstructions.setHasFixedSize(true)
            // Vertical linear list; every row is built by the adapter created in createAdapter.
            rvStepInstructions.layoutManager = LinearLayoutManager(context)
        }

        private fun updateStartDriving(isVisible: Boolean) {
            // Exactly one of the start-driving panel and the header is visible at any time.
            instructionStartDriving.visibility = if (isVisible) VISIBLE else GONE
            instructionHeaderLayout.visibility = if (!isVisible) VISIBLE else GONE
        }

        private fun stopAnimation() {
            clearAnimation()
        }

        private fun onInstructionChanged(summary: ProgressSummary?) {
            updateInstruction(summary)
        }

        private fun onBannerChanged(instruction: BannerInstructionData?) {
            instruction?.let {
                updateInstructionViewModel()
                // Null instructions are skipped. A non-null one is expected to carry a
                // primaryBanner, and the !! throws NullPointerException when it does not.
                val primaryBanner = it.primaryBanner!!
                updateManeuverImage(primaryBanner)
                updateHeaderPrimaryText(primaryBanner)
            }
        }

        private fun isNewStep(routeProgress: RouteProgress): Boolean {
            // Compares with the stored step and then replaces it. Example: steps A, A, B give
            // true, false, true, and after reset() the first call is true again.
            val isNewStep = currentStep == null || currentStep != routeProgress.currentLegProgress().currentStep()
            currentStep = routeProgress.currentLegProgress().currentStep()
            return isNewStep
        }

        private fun onVisibilityChanged(isVisible: Boolean) {
            // Fed by hasPendingRerouteLiveData: true shows the whole banner and false hides it.
            this.visibility = if (isVisible) VISIBLE else GONE
        }

        private fun onCompactChanged(compact: Boolean) {
            setHeaderExpanded(compact)
        }
    }
