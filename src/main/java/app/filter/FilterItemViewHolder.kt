/*
 * Binds filter chips in a RecyclerView: the base bind sets the caption and tints the background,
 * both images and the text by the enabled flag, and three subclasses choose which image shows and
 * how clicks are reported. The more and expandable holders load their icon on a background
 * scheduler right after construction. The drawable field is written there and read on the main
 * thread. So bind shows the icon only once the field is initialized, and a posted main-thread
 * callback fills the image if bind ran first.
 */
package app.filter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.DrawableRes
import app.scheduler.SchedulerProvider
import app.ui.binding.ImagePairBinding

/**
 * The constructor is private, so only the nested holders below can extend it.
 */
abstract class FilterItemViewHolder private constructor(private val binding: ImagePairBinding) :
    RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: FilterItem) {
        binding.captionText.text = item.text
        updateColors(item.isEnabled)
    }

    /**
     * Each of the four views switches between a paired enabled/disabled resource; images are
     * tinted by colour filter rather than replaced, so icons set by subclasses stay.
     */
    private fun updateColors(isEnable: Boolean) {
        binding.content.setBackgroundResource(
            if (isEnable) DrawableRes.bg_filter_item_enabled else DrawableRes.bg_filter_item_disabled
        )
        binding.firstImage.setColorFilter(
            ContextCompat.getColor(
                binding.firstImage.context,
                if (isEnable) ColorRes.filter_item_enabled else ColorRes.filter_item_disabled
            )
        )
        binding.secondImage.setColorFilter(
            ContextCompat.getColor(
                binding.secondImage.context,
                if (isEnable) ColorRes.filter_item_enabled else ColorRes.filter_item_disabled
            )
        )
        binding.captionText.setTextColor(
            ContextCompat.getColor(
                binding.captionText.context,
                if (isEnable) ColorRes.filter_item_enabled else ColorRes.filter_item_disabled
            )
        )
    }

    class MoreFilterViewHolder(
        private val binding: ImagePairBinding,
        onClick: () -> Unit
    ) : FilterItemViewHolder(binding) {


        /**
         * Volatile because the background loader writes it while bind and the posted callback read
         * it on the main thread.
         */
        @Volatile
        lateinit var drawableIcFilter: Drawable

        init {
            // The listener is set once here since the callback takes no item id.
            binding.root.setOnClickListener { onClick() }
            SchedulerProvider.getInstance().runOnBackground {
                loadIcon()
            }
        }

        // Loads the icon off the main thread, then shows it if nothing is shown yet
        private fun loadIcon() {
            drawableIcFilter =
                ContextCompat.getDrawable(binding.root.context, DrawableRes.ic_filter)!!
            Handler(Looper.getMainLooper()).post {
                // A null drawable means bind ran before the load finished, so the icon is set here
                // instead.
                if (binding.secondImage.drawable == null)
                    binding.secondImage.setImageDrawable(drawableIcFilter)
            }
        }

        override fun bind(item: FilterItem) {
            super.bind(item)
            binding.secondImage.visibility = View.VISIBLE
            binding.firstImage.visibility = View.GONE
            // Before the background load completes the field is uninitialized; the isInitialized
            // check avoids the exception and leaves the posted callback to set the icon.
            if (::drawableIcFilter.isInitialized) binding.secondImage.setImageDrawable(
                drawableIcFilter
            )
        }
    }

    class ExpandableViewHolder(
        private val binding: ImagePairBinding,
        private val onClick: (String) -> Unit
    ) : FilterItemViewHolder(binding) {

        @Volatile
        lateinit var drawableIcArrowDown: Drawable

        init {
            // Same background load as the more holder, but targeting the first image.
            SchedulerProvider.getInstance().runOnBackground { loadIcon() }
        }

        // Loads the icon off the main thread, then shows it if nothing is shown yet
        private fun loadIcon() {
            drawableIcArrowDown =
                ContextCompat.getDrawable(
                    binding.root.context,
                    DrawableRes.ic_arrow_down
                )!!
            Handler(Looper.getMainLooper()).post {
                if (binding.firstImage.drawable == null)
                    binding.firstImage.setImageDrawable(drawableIcArrowDown)
            }
        }

        override fun bind(item: FilterItem) {
            super.bind(item)
            // The listener is reset on every bind because it captures this item's id and holders
            // get reused for other items.
            binding.root.setOnClickListener {
                onClick(item.id)
            }
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.GONE
            if (::drawableIcArrowDown.isInitialized) binding.firstImage.setImageDrawable(
                drawableIcArrowDown
            )
        }

    }

    class OptionViewHolder(
        private val binding: ImagePairBinding,
        private val onClick: (String) -> Unit
    ) : FilterItemViewHolder(binding) {

        override fun bind(item: FilterItem) {
            super.bind(item)
            binding.root.setOnClickListener {
                onClick(item.id)
            }
            // Options hide both images and show only the caption.
            binding.firstImage.visibility = View.GONE
            binding.secondImage.visibility = View.GONE
        }
    }

}
