/*
 * Renders a post-submission prompt card with a title, a hint and an image that falls back to a
 * bundled placeholder when the item has none. The layout is inflated and attached in the
 * constructor. Click listeners set from outside go to the hint text instead of the card itself.
 */
package ir.obredex.presentation.discover.explore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import explore.ExploreSubmitPostItem
import ir.obredex.R
import app.ui.util2.loadImage
import databinding.ExploreSubmitPostViewBinding

class ExploreSubmitPostView : FrameLayout {
    private val binding: ExploreSubmitPostViewBinding

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(
        context, set, defStyle
    ) {
        binding = ExploreSubmitPostViewBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun bindItem(item: ExploreSubmitPostItem) {
        binding.apply {
            tvTitle.text = item.title
            tvHint.text = item.hint

            // The placeholder replaces the image so that a reused view never keeps an earlier
            // item's picture.
            if (item.image != null) {
                ivImage.loadImage(item.image)
            } else {
                ivImage.setImageResource(R.drawable.ic_user_place_holder)
            }
        }
    }

    // Clicks are delivered through the hint view
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.tvHint.setOnClickListener(listener)
    }
}
