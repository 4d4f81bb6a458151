/*
 * Shows a public transport route's steps in a view that must be a CoordinatorLayout child, because
 * onAttachedToWindow attaches a BottomSheetBehavior that starts hidden with a 120dp peek height.
 * The sheet tells the bound view model whether it is fully expanded, and it collapses whenever the
 * view model's collapse event fires. The behavior exists only after attach, so collapseSheet and
 * setExpanded must not be called before then. Detaching removes the state callback, so each attach
 * leaves exactly one registered.
 */
package ir.obredex.publictransport.detail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ptdetail.PtRouteDetailViewModel
import ptdetail.PtRouteItem
import ptdetail.PtStepsDetailAdapter
import publictransport.R

class PtRouteDetailBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rvStepsDetail: RecyclerView
    private val tvTitle: TextView
    private val imgClosePtDetails: ImageView

    private var viewModel: PtRouteDetailViewModel? = null

    /**
     * Invoked by the close icon; while null, clicks do nothing.
     */
    var closeListener: (() -> Unit)? = null

    private val stepsDetailAdapter by lazy { PtStepsDetailAdapter() }

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    init {
        View.inflate(context, R.layout.pt_route_detail_bottom_sheet, this)
        rvStepsDetail = findViewById(R.id.rv_steps_detail)
        tvTitle = findViewById(R.id.pt_detail_title)
        imgClosePtDetails = findViewById(R.id.pt_detail_close)
        imgClosePtDetails.setOnClickListener {
            closeListener?.invoke()
        }
        // The list is fixed at the same height that onAttachedToWindow later gives the sheet
        // itself.
        val layoutParams = rvStepsDetail.layoutParams
        layoutParams.height = getMaxHeight()
        rvStepsDetail.layoutParams = layoutParams
        rvStepsDetail.adapter = stepsDetailAdapter
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                viewModel?.apply {
                    // Only STATE_EXPANDED counts as expanded; half-expanded, collapsed, dragging
                    // and hidden all report false, and nothing is reported before bindViewModel
                    // sets the view model.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        onSheetExpandedChanged(true)
                    } else {
                        onSheetExpandedChanged(false)
                    }

                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        }
        sheetCallback = callback
        bottomSheetBehavior.addBottomSheetCallback(callback)
        bottomSheetBehavior.show(true)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        val peekHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            120f,
            resources.displayMetrics
        ).toInt()
        bottomSheetBehavior.setPeekHeight(peekHeight)
    }

    /**
     * With density 2.0, 54dp is 108px, so a 1920px tall screen yields 1812.
     */
    private fun getMaxHeight(): Int {
        val newMarginBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            54f,
            context.resources.displayMetrics
        ).toInt()
        return context.resources.displayMetrics.heightPixels - newMarginBottom
    }

    fun collapseSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun bindViewModel(viewModel: PtRouteDetailViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        // The emitted Boolean is ignored, and any emission collapses the sheet, but only while
        // lifecycleOwner is at least started.
        viewModel.collapseSheetEvent().observe(lifecycleOwner, Observer<Boolean> {
            collapseSheet()
        })
    }

    fun setExpanded(isExpanded: Boolean) {
        bottomSheetBehavior.show(!isExpanded)
        // true opens the sheet half way rather than fully, so the state callback reports false for
        // it.
        bottomSheetBehavior.setState(
            if (isExpanded) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fixes the sheet's own height at the screen height minus 54dp before the behavior is
        // attached.
        val layoutParams = layoutParams
        layoutParams.height = getMaxHeight()
        this.layoutParams = layoutParams
        setupBottomSheet()
    }

    override fun onDetachedFromWindow() {
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        sheetCallback = null
        super.onDetachedFromWindow()
    }


    fun setPtRouteItem(ptRouteItem: PtRouteItem?) {
        // Resets the scroll to the top before swapping steps; a null item clears the list.
        rvStepsDetail.layoutManager?.scrollToPosition(0)
        ptRouteItem?.let {
            stepsDetailAdapter.updateSteps(it.steps())
        } ?: let {
            stepsDetailAdapter.updateSteps(emptyList())
        }
    }

    fun setTitle(eta: String) {
        tvTitle.text = eta
    }

    companion object
}
