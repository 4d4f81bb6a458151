package ir.obredex.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.DetailListBinding
import app.res.LayoutRes
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

class PoiCategoryRateDistanceView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private lateinit var binding: DetailListBinding

    init {
        initBinding()
    }

    private fun initBinding() {
        // Inflating with this as root attaches the layout, and the returned view is this root,
        // which bind then wraps.
        val view = View.inflate(context, LayoutRes.poiCategoryRateDistance, this)
        binding = DetailListBinding.bind(view)
    }

    fun setInfo(
        distance: String?,
        rate: String?,
        category: String?
    ) {
        // Null or whitespace-only values count as absent; with all three absent the view hides and
        // children keep their old state.
        if (distance.isNullOrBlank() && rate.isNullOrBlank() && category.isNullOrBlank()) {
            this.hideView(false)
            return
        } else {
            this.makeVisible()
        }

        val categoryAvailable = !category.isNullOrBlank()
        if (categoryAvailable) {
            binding.tvCategory.makeVisible()
            binding.tvCategory.text = category
        } else {
            binding.tvCategory.hideView(false)
        }

        val rateAvailable = !rate.isNullOrBlank()
        if (rateAvailable) {
            binding.tvRate.makeVisible()
            binding.tvRate.text = rate
            binding.ivRate.makeVisible()

            // The rate separator shows only when a category comes before it.
            if (categoryAvailable) {
                binding.viewRateSeparator.makeVisible()
            } else {
                binding.viewRateSeparator.hideView(false)
            }
        } else {
            binding.tvRate.hideView(false)
            binding.ivRate.hideView(false)
            binding.viewRateSeparator.hideView(false)
        }

        val distanceAvailable = !distance.isNullOrBlank()
        if (distanceAvailable) {
            binding.tvDistance.makeVisible()
            binding.tvDistance.text = distance

            // The distance separator needs something before it. Example: only rate and distance
            // given shows rate, icon and distance, with the distance separator but no rate
            // separator.
            if (rateAvailable || categoryAvailable) {
                binding.viewDistanceSeparator.makeVisible()
            } else {
                binding.viewDistanceSeparator.hideView(false)
            }
        } else {
            binding.tvDistance.hideView(false)
            binding.viewDistanceSeparator.hideView(false)
        }

    }
}
