/*
 * Shows up to three remote images in fixed slots. setImages maps list index i to slot i, loads
 * each non-blank URL with a placeholder and hides the other slots. Entries after the third are
 * ignored.
 */
package ir.obredex.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.TripleImageBinding
import app.res.DrawableRes
import app.ui.util2.hide as hideView
import app.ui.util2.loadImageDefaults
import app.ui.util2.makeVisible

class TripleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TripleImageBinding.inflate(LayoutInflater.from(context), this, true)

    private val imageViews = listOf(binding.ivFirst, binding.ivSecond, binding.ivThird)

    fun setImages(images: List<String>) {
        // check throws IllegalStateException on an empty list, so callers have to deal with the
        // empty case before calling.
        check(images.isNotEmpty()) {
            "You are not allowed to pass an empty list here. You should handle empty state by yourself"
        }

        for (i in 0 until 3) {
            // The lastIndex bound stops out-of-range access on short lists. With two images,
            // lastIndex is 1, so slot 2 is hidden; a blank URL also hides its slot.
            val isVisible = i <= images.lastIndex && !images[i].isBlank()

            val view = imageViews[i]

            if (isVisible) {
                view.makeVisible()
                view.loadImageDefaults(
                    images[i],
                    DrawableRes.imagePlaceholder,
                    centerCrop = true,
                    crossFade = true,
                    cacheOnDisk = true
                )
            } else {
                view.hideView(false)
            }
        }
    }
}
