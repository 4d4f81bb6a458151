/*
 * Shows an optional category and distance side by side. setInfo decides visibility for the whole
 * view, for each text and for the separator.
 */
package ir.obredex.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TextPairBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

class CategoryDistanceView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private lateinit var binding: TextPairBinding

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setInfo(distance: String?, category: String?) {
        // The whole view is GONE only when both values are null or blank. Otherwise it is made
        // visible again, because the view may be reused with new data.
        if (category.isNullOrBlank() && distance.isNullOrBlank()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        if (!category.isNullOrBlank()) {
            binding.titleText.makeVisible()
            binding.titleText.text = category
        } else {
            binding.titleText.hideView(false)
        }

        if (!distance.isNullOrBlank()) {
            binding.subtitleText.makeVisible()
            binding.subtitleText.text = distance
        } else {
            binding.subtitleText.hideView(false)
        }

        // The separator appears only when both texts are present. For example, a category "Cafe"
        // with a blank distance shows just the title, and the separator stays hidden.
        if (!category.isNullOrBlank() && !distance.isNullOrBlank()) {
            binding.separator.makeVisible()
        } else {
            binding.separator.hideView(false)
        }
    }
}
