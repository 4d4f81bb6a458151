/*
 * Shows a walking route in a bottom sheet: a loading spinner, the route's first-step distance and
 * title, or an error text. Three LiveData streams from a WalkingViewModel drive what is shown. The
 * layout is inflated at construction, but the BottomSheetBehavior is only bound in
 * onAttachedToWindow, so setExpanded must not run before attachment. getWalkingRoute does nothing
 * until setWalkingViewModel has supplied a view model.
 */
package ir.obredex.publictransport.walk

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.boom.util.ViewUtils
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.publictransport.R

class WalkDetailBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var walkingViewModel: WalkingViewModel? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var tvWalkDistance: TextView
    private lateinit var tvWalkInstruction: TextView
    private lateinit var tvWalkNotAvailable: TextView
    private lateinit var ivWalking: ImageView
    private lateinit var loading: ProgressBar

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.walk_detail_sheet, this)
        tvWalkDistance = findViewById(R.id.tv_walk_distance)
        tvWalkInstruction = findViewById(R.id.tv_walk_instruction)
        tvWalkNotAvailable = findViewById(R.id.tv_walking_route_not_found)
        ivWalking = findViewById(R.id.iv_walk_icon)
        ivWalking.visibility = View.GONE
        loading = findViewById(R.id.walking_loading)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        // BottomSheetBehavior.from throws unless this view's layout params belong to a
        // CoordinatorLayout and carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior.isHideable = true
        // The sheet starts hidden, and setExpanded(true) later reveals it at the peek height
        // rather than fully expanded.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Converts 100 dp to pixels; at a density of 3.0 this gives 300 px.
        bottomSheetBehavior.peekHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics
        ).toInt()
    }

    private fun setWalkRouteEntity(entity: PtRouteEntity) {
        // first() throws when the step list is empty, and only the first step's distance is shown.
        tvWalkDistance.text = entity.instructionEntity.steps.first().distance
        tvWalkInstruction.text = entity.instructionEntity.title
    }

    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            // A non-hideable sheet cannot be swiped away while collapsed, so in the other branch
            // hideable must be re-enabled before STATE_HIDDEN is requested.
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun setWalkingViewModel(walkingViewModel: WalkingViewModel) {
        this.walkingViewModel = walkingViewModel

        // Casting the context throws if the view was inflated with a non-FragmentActivity context.
        // Observers follow the activity's lifecycle, so calling this twice registers duplicate
        // observers.
        walkingViewModel.loadingVisibility().observe(context as FragmentActivity, Observer<Boolean> { isVisible ->
            ViewUtils.setVisible(loading, isVisible)
            if (isVisible) {
                // While loading, both the route views and the error text are hidden, and the next
                // route or error emission restores one set.
                hideViews()
            }
        })

        walkingViewModel.walkingRoute().observe(context as FragmentActivity, Observer<PtRouteEntity> { ptRouteEntity ->
            setWalkRouteEntity(ptRouteEntity)
            setContentVisibility(true)
        })

        walkingViewModel.walkingRouteError().observe(context as FragmentActivity, Observer<String> { message ->
            if (message.isNullOrEmpty()) {
                tvWalkNotAvailable.text = context.getString(R.string.unknown_error)
            } else {
                tvWalkNotAvailable.text = message
            }
            setContentVisibility(false)
        })
    }

    fun getWalkingRoute() {
        walkingViewModel?.requestWalkingRoute()
    }

    private fun hideViews() {
        tvWalkNotAvailable.visibility = View.GONE
        tvWalkDistance.visibility = View.GONE
        tvWalkInstruction.visibility = View.GONE
        ivWalking.visibility = View.GONE
    }

    /**
     * Exactly one group is visible afterwards: either the distance, title and icon, or the error
     * text alone.
     */
    private fun setContentVisibility(hasWalkingRoute: Boolean) {
        if (hasWalkingRoute) {
            tvWalkNotAvailable.visibility = View.GONE
            tvWalkDistance.visibility = View.VISIBLE
            tvWalkInstruction.visibility = View.VISIBLE
            ivWalking.visibility = View.VISIBLE
        } else {
            tvWalkNotAvailable.visibility = View.VISIBLE
            tvWalkDistance.visibility = View.GONE
            tvWalkInstruction.visibility = View.GONE
            ivWalking.visibility = View.GONE
        }
    }
}
