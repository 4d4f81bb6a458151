/*
 * Sizes a gallery card against the screen width, loads its image with Picasso and shows a "more"
 * overlay on the last card. Cards start at 70% of the screen width. bind widens a lone card to the
 * padded full width and narrows a recycled card back.
 */
package poi.gallery

import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintFrameImageBinding
import app.res.DimenIds
import app.res.DimenRes
import app.reports.AutoRotateOption
import app.reports.ImageOptions
import app.reports.ImageSizes
import app.reports.applyImageOptions
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.getThemeColor
import app.ui.util2.setVisible
import com.squareup.picasso.Picasso

class ImageMoreViewHolder(
    private val binding: ConstraintFrameImageBinding,
    private val onClickListener: (Int) -> Unit,
    private val displayMetrics: DisplayMetrics,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Example: a screen 1080 pixels wide gives cards 756 pixels wide.
     */
    private val ratio = 0.7f
    private val padding = itemView.context.getDimensionPixelSize2(DimenRes.dimenPadding)

    init {
        itemView.layoutParams = itemView.layoutParams.also {
            it.width = (displayMetrics.widthPixels * ratio).toInt()
        }

        binding.imageView.setOnClickListener {
            onClickListener(getBindingAdapterPosition())
        }
    }

    /**
     * This is the screen width minus padding on both sides: with padding 16 on 1080 pixels it is
     * 1048.
     */
    private fun getAvailableWidth() = displayMetrics.widthPixels - padding * 2

    fun bind(url: String, itemCount: Int, showMore: Boolean) {
        val params = itemView.layoutParams

        Picasso.get().load(
            url.applyImageOptions(
                options = ImageOptions(
                    resize = ImageSizes.FixedWidth(params.width),
                    autorotate = AutoRotateOption.AutoRotateOptionImpl,
                )
            )
        ).placeholder(ColorDrawable(itemView.context.getThemeColor(DimenIds.dimenRadius)))
            .into(binding.imageView)


        if (itemCount == 1) {
            params.width = getAvailableWidth()
            itemView.layoutParams = params
        } else if (params.width == getAvailableWidth()) {
            params.width = (displayMetrics.widthPixels * ratio).toInt()
            itemView.layoutParams = params
        }


        // The overlay is shown only on the card at the last position, and only while showMore is
        // set.
        binding.frameShowImageMore.setVisible(showMore && getBindingAdapterPosition() == itemCount - 1)
    }
}
