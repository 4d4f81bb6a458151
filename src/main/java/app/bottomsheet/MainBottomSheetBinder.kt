/*
 * Drives the explore feed toolbar and its two handle views from bottom-sheet state held in
 * BottomSheetViewModel. reset wires the toolbar's left button to half-expanding, and bind wires
 * the right button to expanding plus an analytics log. observe then follows sheetStateEvents and
 * sheetOffset: state changes run applyState (callbacks, title gravity, handle visibility, left
 * button activity), while offset changes tilt the handles. The fully expanded state is the only
 * one that activates the left button, centers the title, hides the handles and lets canHandleBack
 * return true.
 */
package app.bottomsheet

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.data.repository.NavigationRepositories
import app.event.BottomSheetViewModel
import app.ui.binding.ExploreFeedBinding
import app.ui.util.AnimationFactory
import app.ui.util2.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.min

class MainBottomSheetBinder : ToolbarView {
    /**
     * Starts the fade only when animate is true and no animation is already attached, so repeated
     * calls don't restart it. When animate is false the animation is cleared. When animate is true
     * and an animation is already running, nothing happens.
     */
    override fun resetAnimation(binding: ExploreFeedBinding, animate: Boolean) {
        val hasFadeAnimation = binding.appToolbar.animation != null
        if (animate && !hasFadeAnimation) {
            val animation = AnimationFactory.createFadeAnimation(duration = 750, repeatCount = -1)
            binding.appToolbar.startAnimation(animation)
        } else if (!animate) {
            binding.appToolbar.clearAnimation()
        }
    }

    override fun setContentAlpha(binding: ExploreFeedBinding, alpha: Float) {
        binding.appToolbar.alpha = alpha
    }

    override fun setTitle(binding: ExploreFeedBinding, title: String) {
        binding.appToolbar.setTitle(title)
    }

    override fun reset(binding: ExploreFeedBinding, mainBottomSheetViewModel: BottomSheetViewModel) {
        binding.appToolbar.setOnLeftButtonClickListener { onLeftButtonClick(mainBottomSheetViewModel) }
    }

    /**
     * Null and every state other than STATE_EXPANDED return false, so back is handled here only
     * while the sheet is fully expanded.
     */
    override fun canHandleBack(sheetState: Int?): Boolean {
        return sheetState == BottomSheetBehavior.STATE_EXPANDED
    }

    override fun bind(
        binding: ExploreFeedBinding,
        viewModel: BottomSheetViewModel,
        analyticsManager: NavigationRepositories,
        getSource: () -> String,
        onBackPressedCallback: () -> Unit
    ) {
        // getSource is called when the button is clicked, not when bind runs, so the logged source
        // reflects the moment of the press.
        binding.appToolbar.setOnRightButtonClickListener { onRightButtonClick(viewModel, analyticsManager, getSource) }
    }

    fun observe(
        lifecycleOwner: LifecycleOwner,
        binding: ExploreFeedBinding,
        viewModel: BottomSheetViewModel,
        scrollToTopAndReload: () -> Unit,
        onListRefreshed: () -> Unit,
        handleCloseRequest: () -> Unit
    ) {
        // Sets the left button from the current value first, because LiveData does not call the
        // observer until a value has been set. A null state leaves the button inactive.
        updateButtonsEnabled(binding, viewModel.sheetStateEvents.value)
        viewModel.sheetStateEvents.observe(
            lifecycleOwner,
            Observer {
                // Callbacks are passed by position: scrollToTopAndReload becomes
                // updateScrollToTop, onListRefreshed becomes checkVisibleItems, and
                // handleCloseRequest becomes closeKeyboard.
                applyState(
                    scrollToTopAndReload,
                    onListRefreshed,
                    handleCloseRequest,
                    this@MainBottomSheetBinder,
                    binding,
                    it
                )
            }
        )
        viewModel.sheetOffset.observe(
            lifecycleOwner,
            Observer {
                updateRotation(HANDLE_ANGLE, binding, it)
            }
        )
    }

    /**
     * Elevation is elevation times minElevation, capped at minElevation. With minElevation 4,
     * elevation 0 gives 0, 1 gives 4, and 2 gives min(8, 4) = 4. The shadow view is hidden in
     * every case.
     */
    fun setElevationAndHide(binding: ExploreFeedBinding, elevation: Int, minElevation: Int) {
        binding.appToolbar.elevation = min(elevation * minElevation, minElevation).toFloat()
        binding.shadow.visibility = View.GONE
    }

    private fun applyState(
        updateScrollToTop: () -> Unit,
        checkVisibleItems: () -> Unit,
        closeKeyboard: () -> Unit,
        view: MainBottomSheetBinder,
        binding: ExploreFeedBinding,
        sheetState: Int?
    ) {
        // Dragging, settling, hidden and null states all fall to the last branch, which sets
        // gravity 5 and runs no callbacks.
        val isSheetFullExpanded = sheetState == BottomSheetBehavior.STATE_EXPANDED
        val isCollapsedOrHalfExpanded = sheetState == BottomSheetBehavior.STATE_COLLAPSED ||
                sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED

        // Title gravity for the current state: Gravity.END (5) or, fully expanded, Gravity.CENTER (17)
        val sheetMode = if (isCollapsedOrHalfExpanded) {
            updateScrollToTop.invoke()
            closeKeyboard.invoke()
            5
        } else if (isSheetFullExpanded) {
            checkVisibleItems.invoke()
            17
        } else {
            5
        }

        view.updateButtonsEnabled(binding, sheetState)
        binding.appToolbar.setTitleGravity(sheetMode)
        // The handles show in every state except fully expanded, including a null state.
        binding.handleViewLeft.setVisible(!isSheetFullExpanded)
        binding.handleViewRight.setVisible(!isSheetFullExpanded)
    }

    /**
     * Maps offset linearly from angle at 0, through 0 at 0.5, to -angle at 1. With angle 12,
     * offset 0.25 gives 2*(0.25*12) = 6 and 0.75 gives -6. Offsets at or below 0 are clamped to
     * 12, but offsets above 1 are not, so 1.5 gives -24. Only NaN, which fails every comparison,
     * reaches the 0f branch.
     */
    private fun updateRotation(angle: Float, binding: ExploreFeedBinding, offset: Float) {
        val rotation = when {
            offset <= 0f -> angle
            offset <= 0.5f -> 2 * ((0.5f - offset) * angle)
            offset > 0.5f -> 2 * (-(offset - 0.5f) * angle)
            else -> 0f
        }

        // The left handle gets the negated angle, so the two handles tilt as mirror images.
        val leftHandleRotation = -rotation
        val rightHandleRotation = rotation
        binding.handleViewLeft.rotation = leftHandleRotation
        binding.handleViewRight.rotation = rightHandleRotation
    }

    private fun onLeftButtonClick(viewModel: BottomSheetViewModel) = viewModel.halfExpand()

    private fun onRightButtonClick(viewModel: BottomSheetViewModel, repository: NavigationRepositories, sheetSource: () -> String) {
        viewModel.expand()
        repository.logExploreFeedOpened(sheetSource.invoke())
    }

    private fun updateButtonsEnabled(binding: ExploreFeedBinding, sheetState: Int?) {
        binding.appToolbar.setLeftButtonIsActive(sheetState == BottomSheetBehavior.STATE_EXPANDED)
    }

    private companion object {
        /**
         * Rotation in degrees applied to the handles when the offset is 0 or below.
         */
        const val HANDLE_ANGLE = 12f
    }
}
