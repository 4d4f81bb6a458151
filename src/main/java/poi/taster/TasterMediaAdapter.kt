/*
 * Shows TasterMediaItem entries in a RecyclerView, with each row inflated from
 * DualTextIconBinding. setMedia replaces the whole list and redraws every row. onBindViewHolder
 * passes each item to MediaViewHolder.bind. bind loads the image preview or video thumbnail URL
 * over a colour placeholder. For videos only, it also shows the duration and an optional caption.
 * A row click reports its adapter position to the onItemClick callback given at construction.
 */
package poi.taster

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.StringResources
import app.ui.binding.DualTextIconBinding
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource

class TasterMediaAdapter(
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<TasterMediaAdapter.MediaViewHolder>() {

    private val items = mutableListOf<TasterMediaItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = DualTextIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener keeps the position it was bound with. Each setMedia call rebinds every row,
        // so the kept index matches the replaced list.
        holder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setMedia(media: List<TasterMediaItem>) {
        // The given list's elements are copied into items, so later changes to the caller's list
        // reach the adapter only through another setMedia call.
        items.clear()
        items += media
        notifyDataSetChanged()
    }

    class MediaViewHolder(
        private val binding: DualTextIconBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TasterMediaItem) {
            val url = when (item) {
                is TasterMediaItem.Image -> item.preview
                is TasterMediaItem.Video -> item.thumbnail
            }
            // This colour shows until the URL finishes loading.
            val bg = ContextCompat.getColor(binding.root.context, ColorRes.placeholderBackground)
            ImageLoader.submit(
                binding.tasterMediaImage.context,
                ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(url))
                    .setPlaceholderSource(PlaceholderSource.DrawableSource(ColorDrawable(bg)))
                    .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.tasterMediaImage))
                    .build()
            )

            // Both branches set every view's visibility, because a recycled holder may still show
            // an earlier video's divider, duration or caption.
            when (item) {
                is TasterMediaItem.Video -> {
                    binding.divider.visibility = View.VISIBLE
                    binding.rightIcon.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = binding.root.context.getString(
                        StringResources.videoDuration,
                        formatLocalizedDuration(item.lengthSeconds)
                    )
                    val caption = item.caption
                    // A null caption and an empty caption both hide the subtitle, so a caption of
                    // "" gives GONE.
                    if (caption.isNullOrEmpty().not()) {
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.subtitleText.text = caption
                    } else {
                        binding.subtitleText.visibility = View.GONE
                    }
                }
                else -> {
                    binding.divider.visibility = View.GONE
                    binding.rightIcon.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.subtitleText.visibility = View.GONE
                }
            }
        }
    }
}
