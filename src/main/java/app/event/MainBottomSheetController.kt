/*
 * Keeps a bottom sheet, a scrim, two guidelines and a floating options view in step with a
 * BottomSheetViewModel. Construction first attaches a callback to the sheet behavior, then
 * observes four LiveData streams with the activity as owner. Panel type changes set peek height,
 * half-expanded ratio and draggability. Requested sheet states are applied to the behavior.
 * Visibility changes place the guidelines, scrim and sheet height according to the panel type.
 * Slide events move the options view and fade the scrim, and every slide offset and state change
 * is passed back to the view model. The sheetState field, holding the last panel type, chooses the
 * branch in each of these steps.
 */
package app.event

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import app.event.BottomSheetViewModel.PanelType
import app.reports.AppLogger
import app.res.DimenRes
import app.res.ResourceIds
import app.ui.util2.getDimensionPixelSize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.presentation.custom.NavigationOptionsView
import kotlin.math.abs
import kotlin.math.min

class MainBottomSheetController(
    private val activity: AppCompatActivity,
    rootView: View,
    private val viewModel: BottomSheetViewModel,
    private val navigationOptionsView: NavigationOptionsView,
    private val logger: AppLogger
) {
    private val scrim: View = rootView.findViewById(ResourceIds.scrim)
    private val bottomSheet: View = rootView.findViewById(ResourceIds.bottomSheet)
    private val peekGuideline: Guideline = rootView.findViewById(ResourceIds.peekGuideline)
    /**
     * Both this and behavior below come from BottomSheetBehavior.from on the same view, so a
     * setting made through either reaches the behavior attached to bottomSheet.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
    private val mapGuideline: Guideline = rootView.findViewById(ResourceIds.mapGuideline)

    /**
     * Last panel type received. It stays null until panelType first emits, and while it is null
     * visibility and slide updates change nothing.
     */
    private var sheetState: PanelType? = null
    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    /**
     * Set on each panel type change and cleared by the next positive slide event, which then
     * leaves the scrim and options view as they were.
     */
    private var skipSlideOffset = false

    private val behavior: BottomSheetBehavior<View> by lazy {
        createBehavior()
    }

    /**
     * Both viewModel.sheetState and bottomSheetVisible must already hold values, because
     * setupBehavior and the state callback read them with !!.
     */
    init {
        setupBehavior()
        setupStateWatching()
    }

    private fun createBehavior(): BottomSheetBehavior<View> {
        return BottomSheetBehavior.from(bottomSheet)
    }

    private fun setupStateWatching() {
        viewModel.sheetState.observe(activity, ::updateBottomSheetState)
        viewModel.bottomSheetVisible.observe(activity, ::updateBottomSheetVisibility)
        viewModel.mapScrollEnabled.observe(activity, ::updateBottomSheetIsHideable)
        // Registered last, so a panel type that is already set is applied after the state and
        // visibility observers have received their first values.
        viewModel.panelType.observe(activity, ::handleState)
    }

    private fun handleState(panelType: PanelType?) {
        sheetState = panelType
        skipSlideOffset = true
        // Every panel change makes the sheet hideable again, whatever mapScrollEnabled last set.
        updateBottomSheetIsHideable(true)
        when (panelType) {
            PanelType.DEFAULT -> {
                behavior.setPeekHeight(activity.getDimensionPixelSize(DimenRes.defaultPeekHeight))
                updateDraggable(false)
            }
            PanelType.PT_ROUTE_DETAIL -> {
                behavior.setPeekHeight(activity.getDimensionPixelSize(DimenRes.ptRouteDetailPeekHeight))
                // Route detail uses a fixed half-expanded ratio, while POI and EXPLORE_FEED work
                // theirs out from screen height in getPeekHeight.
                bottomSheetBehavior.setHalfExpandedRatio(0.5f)
                updateDraggable(false)
            }
            PanelType.POI -> {
                behavior.setHalfExpandedRatio(getPeekHeight(panelType))
                behavior.setPeekHeight(activity.getDimensionPixelSize(DimenRes.poiPeekHeight))
                updateDraggable(true)
            }
            PanelType.EXPLORE_FEED -> {
                behavior.setHalfExpandedRatio(getPeekHeight(panelType))
                behavior.setPeekHeight(activity.getDimensionPixelSize(DimenRes.exploreFeedPeekHeight))
                updateDraggable(true)
            }
            PanelType.WALK_PREVIEW -> {
                behavior.setPeekHeight(activity.getDimensionPixelSize(DimenRes.walkPreviewPeekHeight))
                updateDraggable(false)
            }
            // A null panel type throws instead of leaving the sheet configuration unchanged.
            null -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns a fraction of the screen height, not pixels. Example: a 1200px explore height on a
     * 2000px screen gives 0.6, which is capped to 0.5; an 800px POI height gives 0.4, under its
     * 0.7 cap. Any other panel type throws.
     */
    private fun getPeekHeight(panelType: PanelType): Float {
        val screenSize = activity.resources.displayMetrics.heightPixels
        val peekHeight = when (panelType) {
            PanelType.EXPLORE_FEED -> {
                val expectedHeight =
                    activity.getDimensionPixelSize(DimenRes.exploreFeedHalfExpandedHeight)
                val safeAreaHeight = expectedHeight.toFloat() / screenSize
                val limit = 0.5f
                min(safeAreaHeight, limit)
            }
            PanelType.POI -> {
                val expectedHeight =
                    activity.getDimensionPixelSize(DimenRes.poiHalfExpandedHeight)
                val safeAreaHeight = expectedHeight.toFloat() / screenSize
                val limit = 0.7f
                min(safeAreaHeight, limit)
            }
            else -> throw NotImplementedError("Not implemented for $panelType")
        }
        return peekHeight
    }

    /**
     * expectedHeight wins when given. Otherwise the height is the screen minus minimumOffset (2000
     * − 300 = 1700px), or MATCH_PARENT when neither is given.
     */
    private fun setBottomSheetHeight(
        expectedHeight: Int? = null,
        minimumOffset: Int? = null
    ) {
        val params = bottomSheet.layoutParams
        if (expectedHeight != null) {
            params.height = expectedHeight
        } else {
            val screenSize = activity.resources.displayMetrics.heightPixels
            params.height =
                if (minimumOffset != null) screenSize - minimumOffset else ViewGroup.LayoutParams.MATCH_PARENT
        }
        bottomSheet.layoutParams = params
    }

    private fun setupBehavior() {
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@MainBottomSheetController.onSlide(slideOffset)
            }

            // The view model sees the new state first, so the visibility value read next already
            // reflects it; that value must be non-null.
            override fun onStateChanged(view: View, newState: Int) {
                viewModel.onSheetStateChanged(view, newState)
                updateBottomSheetVisibility(viewModel.bottomSheetVisible.value!!)
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        // The initial state comes from the view model and is applied before the sheet is made
        // hideable.
        bottomSheetBehavior.setState(viewModel.sheetState.value!!)
        bottomSheetBehavior.setSkipCollapsed(false)
        bottomSheetBehavior.setHideable(true)
    }

    private fun isTransitioning(state: Int): Boolean {
        return state == BottomSheetBehavior.STATE_SETTLING || state == BottomSheetBehavior.STATE_DRAGGING
    }

    private fun hideSheet() {
        updateBottomSheetIsHideable(true)
        // The callback is detached while setState runs, so state events fired during that call do
        // not reach the view model. It is attached again at once, so later events during the
        // settle are still reported.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun updateDraggable(draggable: Boolean) {
        // A sheet made non-draggable is first collapsed if it is half expanded, so it is never
        // left half expanded without dragging.
        if (!draggable && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        bottomSheetBehavior.setDraggable(draggable)
    }

    /**
     * Without forceHide the map guideline sits at the bottom. With it, the guideline is lifted by
     * the explore half-expanded height or by the peek height, matching the current state; in any
     * other state it is left where it was.
     */
    private fun updateGuideline(forceHide: Boolean) {
        if (!forceHide) {
            mapGuideline.setGuidelineEnd(0)
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            mapGuideline.setGuidelineEnd(
                activity.getDimensionPixelSize(DimenRes.exploreFeedHalfExpandedHeight
                )
            )
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mapGuideline.setGuidelineEnd(behavior.getPeekHeight())
        }
    }

    private fun updateBottomSheetIsHideable(hideable: Boolean) {
        bottomSheetBehavior.setHideable(hideable)
    }

    private fun updateBottomSheetState(state: Int) {
        // Requests equal to the current state are ignored, as are DRAGGING and SETTLING, which are
        // not resting states. A request of 5 goes through hideSheet; any other state is set
        // directly.
        if (bottomSheetBehavior.getState() != state && !isTransitioning(state)) {
            if (state == 5) {
                hideSheet()
            } else {
                bottomSheetBehavior.setState(state)
            }
        }
    }

    /**
     * Each panel type sets the guidelines, scrim and sheet height in its own way; with no panel
     * type yet, nothing changes.
     */
    private fun updateBottomSheetVisibility(isOpen: Boolean) {
        when (sheetState) {
            PanelType.POI -> {
                // The peek guideline sits 24dp below the POI peek height. At a density of 2.75
                // that is 66px, so a 400px peek gives 334px.
                val peekHeight =
                    activity.getDimensionPixelSize(DimenRes.poiPeekHeight) -
                            (24 * activity.resources.displayMetrics.density).toInt()
                updateGuideline(forceHide = false)
                updatePeekGuideline(isOpen, peekHeight)
                updateScrim()
                setBottomSheetHeight()
            }
            PanelType.EXPLORE_FEED -> {
                updatePeekGuideline(forced = false)
                updateGuideline(isOpen)
                updateScrim()
                setBottomSheetHeight()
            }
            // DEFAULT takes the same steps as POI, including the POI peek height.
            PanelType.DEFAULT -> {
                val peekHeight =
                    activity.getDimensionPixelSize(DimenRes.poiPeekHeight) -
                            (24 * activity.resources.displayMetrics.density).toInt()
                updateGuideline(forceHide = false)
                updatePeekGuideline(forced = isOpen, peek = peekHeight)
                updateScrim()
                setBottomSheetHeight()
            }
            PanelType.PT_ROUTE_DETAIL -> {
                updatePeekGuideline(forced = false)
                updateScrim(false)
                updateGuideline(forceHide = false)
                // The sheet height is the screen minus the top offset, so it stops that far below
                // the top edge.
                setBottomSheetHeight(
                    minimumOffset = activity.getDimensionPixelSize(DimenRes.ptRouteDetailTopOffset
                    )
                )
            }
            PanelType.WALK_PREVIEW -> {
                updatePeekGuideline(
                    forced = isOpen,
                    peek = activity.getDimensionPixelSize(DimenRes.walkPreviewPeekHeight)
                )
                updateScrim(false)
                updateGuideline(forceHide = false)
                // The walk preview sheet is fixed at its peek height, so it cannot grow taller
                // when expanded.
                setBottomSheetHeight(
                    expectedHeight = activity.getDimensionPixelSize(DimenRes.walkPreviewPeekHeight),
                    minimumOffset = null
                )
            }
            null -> {}
        }
    }

    /**
     * When forced, the scrim follows the settled state: gone when collapsed, hidden or half
     * expanded, and fully opaque when expanded. During DRAGGING or SETTLING it is left as it is.
     * Without forced it is always gone.
     */
    private fun updateScrim(
        forced: Boolean = true
    ) {
        if (forced) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                scrim.visibility = View.GONE
            } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                scrim.visibility = View.VISIBLE
                scrim.alpha = 1.0f
            }
        } else {
            scrim.visibility = View.GONE
        }
    }

    private fun updateSlideLayout(slideOffset: Float) {
        val value = viewModel.panelType.value
        // Offsets at or below zero lie between collapsed and hidden. Here the options view slides
        // down with the sheet and the scrim is hidden.
        if (slideOffset <= 0.0f) {
            scrim.visibility = View.GONE
            val absOffset = abs(slideOffset)
            // The magnitude is capped at 0.5 and doubled. An offset of -0.3 moves the view down
            // 60% of its height, while -0.5 or lower moves it its full height. For POI it is
            // always moved its full height.
            val clampedOffset = if (absOffset >= 0.5f) 0.5f else absOffset
            val hiddenFraction = clampedOffset * 2
            val translationFraction = if (value != PanelType.POI) hiddenFraction else 1.0f
            navigationOptionsView.setTranslationY(navigationOptionsView.height.toFloat() * translationFraction)
            return
        }
        // The first slide event after a panel type change is ignored
        if (this.skipSlideOffset) {
            this.skipSlideOffset = false
        } else {
            scrim.visibility = View.VISIBLE
            scrim.alpha = slideOffset
            // POI's half-expanded fraction sets the bands. With a ratio of 0.4, the view is fully
            // shown from an offset of 0.2, fully moved down at 0.1 or below, and half moved at
            // 0.15, since (0.2 − 0.15) / (0.2 − 0.1) = 0.5.
            val peekHeight = getPeekHeight(PanelType.POI)
            val halfRatio = peekHeight / 2
            val quarterRatio = peekHeight / 4
            if (value != PanelType.POI || halfRatio <= slideOffset) {
                navigationOptionsView.setTranslationY(0.0f)
                return
            }
            val translationFraction =
                if (slideOffset > quarterRatio) (halfRatio - slideOffset) / (halfRatio - quarterRatio) else 1.0f
            navigationOptionsView.setTranslationY(navigationOptionsView.height.toFloat() * translationFraction)
        }
    }

    /**
     * Only DEFAULT, EXPLORE_FEED and POI move the layout, but every offset is passed on to the
     * view model.
     */
    private fun onSlide(slideOffset: Float) {
        when (this.sheetState) {
            PanelType.DEFAULT -> updateSlideLayout(slideOffset)
            PanelType.EXPLORE_FEED -> updateSlideLayout(slideOffset)
            PanelType.POI -> updateSlideLayout(slideOffset)
            else -> {}
        }
        viewModel.updateSheetOffset(slideOffset)
    }

    /**
     * When not forced, the peek guideline goes back to the bottom edge and peek is ignored.
     */
    private fun updatePeekGuideline(
        forced: Boolean,
        peek: Int = 0
    ) {
        if (!forced) {
            peekGuideline.setGuidelineEnd(0)
        } else {
            peekGuideline.setGuidelineEnd(peek)
        }
    }

}
