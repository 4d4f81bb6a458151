/*
 * Row that shows up to three optional POI values: category, rate and distance. It inflates its
 * layout into itself and binds it. Each setInfo call recomputes every child's visibility, so a
 * reused view does not keep state from an earlier call.
 */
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
        val view = View.inflate(context, LayoutRes.poiCategoryRateDistance, this)
        binding = DetailListBinding.bind(view)
    }

    fun setInfo(
        distance: String?,
        rate: String?,
        category: String?
    ) {
        // If all three values are blank, the whole row is hidden and no child is touched.
        if (distance.isNullOrBlank() && rate.isNullOrBlank() && category.isNullOrBlank()) {
            this.hideView(false)
            return
        } else {
            this.makeVisible()
        }

        val categoryAvailable = !category.isNullOrBlank()
        if (categoryAvailable) {
            binding.title.makeVisible()
            binding.title.text = category
        } else {
            binding.title.hideView(false)
        }

        val rateAvailable = !rate.isNullOrBlank()
        if (rateAvailable) {
            binding.subtitle.makeVisible()
            binding.subtitle.text = rate
            // The icon appears and disappears together with the rate text.
            binding.icon.makeVisible()

            // dividerTop separates category from rate, so it needs both to be present.
            if (categoryAvailable) {
                binding.dividerTop.makeVisible()
            } else {
                binding.dividerTop.hideView(false)
            }
        } else {
            binding.subtitle.hideView(false)
            binding.icon.hideView(false)
            binding.dividerTop.hideView(false)
        }

        val distanceAvailable = !distance.isNullOrBlank()
        if (distanceAvailable) {
            binding.detail.makeVisible()
            binding.detail.text = distance

            // dividerBottom appears before the distance whenever anything comes before it. With
            // category and distance but no rate, this is the only divider shown, since dividerTop
            // is hidden in the rate branch.
            if (rateAvailable || categoryAvailable) {
                binding.dividerBottom.makeVisible()
            } else {
                binding.dividerBottom.hideView(false)
            }
        } else {
            binding.detail.hideView(false)
            binding.dividerBottom.hideView(false)
        }

    }
}
