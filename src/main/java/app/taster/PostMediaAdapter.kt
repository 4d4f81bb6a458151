/*
 * Shows a fixed list of post images and videos as full-size pages, building each page's views in
 * code rather than from a layout. onCreateViewHolder stacks a cropped image, a top-right badge and
 * a centred play button in a FrameLayout and keeps all three in the holder. onBindViewHolder loads
 * the preview, sets the badge text and the play button's visibility, and reports taps by position
 * through onClick. Sizes are given in dp and multiplied by the screen density, so 8 dp becomes 16
 * px at density 2.
 */
package app.taster

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSource
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResources
import app.res.StyleResources
import app.ui.util2.formatDuration
import app.ui.util2.toPersianDigits
import ir.obredex.domain.entity.post.PostMediaEntity

internal class PostMediaAdapter(
    private val items: List<PostMediaEntity>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<PostMediaAdapter.PostMediaViewHolder>() {

    /**
     * Holds the three child views so that binding needs no view lookups.
     */
    class PostMediaViewHolder(
        view: View,
        val image: ImageView,
        val badge: TextView,
        val play: ImageView
    ) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostMediaViewHolder {
        val context = parent.context
        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.surfaceBackground))
        }
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        /**
         * -1 is MATCH_PARENT, so the image fills the whole page behind the badge and the play
         * button.
         */
        container.addView(image, ViewGroup.LayoutParams(-1, -1))

        val badge = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, StyleResources.badgeTextAppearance)
            // 16 dp line height; toInt truncates, so at density 2.625 it is 42 px.
            TextViewCompat.setLineHeight(this, (16 * context.resources.displayMetrics.density).toInt())
            setTextColor(ContextCompat.getColor(context, ColorRes.badgeText))
            val horizontal = (8 * context.resources.displayMetrics.density).toInt()
            val vertical = (4 * context.resources.displayMetrics.density).toInt()
            setPadding(horizontal, vertical, horizontal, vertical)
            background = GradientDrawable().apply {
                // The radius is truncated to whole pixels first: 7 × 2.625 = 18.375 becomes 18.
                cornerRadius = (7 * context.resources.displayMetrics.density).toInt().toFloat()
                setColor(ContextCompat.getColor(context, ColorRes.badgeBackground))
            }
        }
        /**
         * -2 is WRAP_CONTENT. Gravity.RIGHT is absolute, so the badge stays top-right even in
         * right-to-left layouts, 12 dp in from both edges.
         */
        container.addView(badge, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.RIGHT).apply {
            topMargin = (12 * context.resources.displayMetrics.density).toInt()
            rightMargin = (12 * context.resources.displayMetrics.density).toInt()
        })

        val play = ImageView(context).apply {
            setImageResource(DrawableRes.icPlay)
            setColorFilter(ContextCompat.getColor(context, ColorRes.playIcon))
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, ColorRes.playBackground))
            }
            // 14 dp of padding on each side of a 50 dp circle leaves 22 dp for the icon.
            val padding = (14 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        container.addView(play, FrameLayout.LayoutParams(
            (50 * context.resources.displayMetrics.density).toInt(),
            (50 * context.resources.displayMetrics.density).toInt(),
            Gravity.CENTER
        ))
        return PostMediaViewHolder(container, image, badge, play)
    }

    override fun onBindViewHolder(holder: PostMediaViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // Images show their preview and videos their thumbnail, and both load through the same URL
        // request.
        val preview = when (item) {
            is PostMediaEntity.PostImage -> item.preview
            is PostMediaEntity.PostVideo -> item.thumbnail
        }
        ImageLoader.submit(
            context,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(preview))
                .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(holder.image))
                .build()
        )
        // Set on every bind because a recycled holder keeps the previous item's visibility.
        holder.play.visibility = if (item is PostMediaEntity.PostVideo) View.VISIBLE else View.GONE
        holder.badge.text = when (item) {
            is PostMediaEntity.PostImage -> context.getString(StringResources.tasterPhoto)
            is PostMediaEntity.PostVideo -> {
                val duration = item.duration
                // The video label gets " · " and the formatted duration in Persian digits only
                // when duration is non-null. Otherwise the label stands alone.
                context.getString(StringResources.tasterVideo) +
                        (duration?.let { " · ${formatDuration(it.toInt()).toPersianDigits()}" }.orEmpty())
            }
        }
        // Passes the position captured at bind time to onClick.
        holder.itemView.setOnClickListener { onClick(position) }
    }

    override fun getItemCount(): Int = items.size
}
