/*
 * Draws a comment guide box with a colored rounded background, an optional header with text and a
 * tinted icon, and a list of guide lines. A null entity hides the whole view. Otherwise each part
 * is shown or hidden on every bind, so a rebound view never keeps a stale section.
 */
package ir.obredex.presentation.discover.explore.sendcomment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.ImageViewCompat
import ir.obredex.domain.entity.discover.explore.post.ExploreCommentGuideEntity
import app.ui.util2.loadImage
import app.ui.util2.roundedBackground
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import databinding.ExploreGuideViewBinding

class ExploreGuideView : FrameLayout {
    private val binding: ExploreGuideViewBinding

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(
        context, set, defStyle
    ) {
        binding = ExploreGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun applyBackgroundColor(color: Int) {
        background = context.roundedBackground(color = color)
    }

    fun bindGuide(entity: ExploreCommentGuideEntity?) {
        if (entity == null) {
            setVisible(false)
            return
        }

        show()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // backgroundColor must be a color string such as "#RRGGBB".
        applyBackgroundColor(Color.parseColor(entity.backgroundColor))
        val header = entity.header
        if (header == null) {
            binding.tvHeader.setVisible(false)
            binding.ivHeader.setVisible(false)
        } else {
            binding.tvHeader.show()
            binding.tvHeader.text = header.text
            if (header.hasIcon) {
                binding.ivHeader.show()
                // Relies on hasIcon implying a non-null icon, since !! throws a
                // NullPointerException otherwise; iconColor goes through the same color parse as
                // the background.
                binding.ivHeader.loadImage(header.icon!!)
                ImageViewCompat.setImageTintList(
                    binding.ivHeader, ColorStateList.valueOf(Color.parseColor(header.iconColor))
                )
            } else {
                binding.ivHeader.setVisible(false)
            }
        }
        val guides = entity.guides
        if (guides == null || guides.isEmpty()) {
            binding.tvGuides.setVisible(false)
        } else {
            binding.tvGuides.show()
            // Each guide becomes its own line: ["a", "b"] is displayed as "a" above "b".
            binding.tvGuides.text = guides.joinToString("\n")
        }
    }
}
