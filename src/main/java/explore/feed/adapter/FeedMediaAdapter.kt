/*
 * Shows a post's images in a RecyclerView, one image per item. updateImages swaps the image list
 * together with its notification, and defers both while the RecyclerView is in the middle of a
 * layout. Each holder reads the size pair and the click callback from the adapter at bind time or
 * click time. Images with a blur hash load through the blur-hash helper at that size, and the
 * others load by URL over a flat placeholder color.
 */
package explore.feed.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.blurhash.BlurHash
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import app.res.ColorRes
import app.res.LayoutRes
import app.ui.binding.ShapeableImageBinding
import app.ui.util2.inflate
import app.ui.util2.loadImageWithBlurHash
import ir.obredex.domain.entity.post.PostMediaEntity

class FeedMediaAdapter(
	private val blurHashHelper: BlurHash
) : RecyclerView.Adapter<FeedMediaAdapter.MediaViewHolder>() {
	private val images = mutableListOf<PostMediaEntity.PostImage>()
	/**
	 * A pair read as width then height when blur hashes are decoded. It comes from
	 * imageSizeFor(null) until updateImages supplies a ratio.
	 */
	private var aspectRatio = PostViewHolder.imageSizeFor(null)
	/**
	 * Read when a click happens, so it can be set after holders exist. Clicks do nothing while it
	 * is null.
	 */
	var onMediaClick: (() -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder =
        MediaViewHolder(parent, blurHashHelper, this)

	override fun getItemCount(): Int = images.size

	override fun onBindViewHolder(holder: MediaViewHolder, position: Int) =
        holder.bind(images[position])

	fun updateImages(
		images: List<PostMediaEntity.PostImage>,
		mediaAspectRatio: Float?,
		recyclerView: RecyclerView?
	) {
		// Set at once rather than deferred, so a bind that runs before a deferred swap uses the
		// new size with the old images.
		aspectRatio = PostViewHolder.imageSizeFor(mediaAspectRatio)
		// The list is replaced together with the notification, so a deferred one keeps the old list
		// until then.
		val replace = {
			this.images.clear()
			this.images.addAll(images)
			notifyDataSetChanged()
		}
		// Notifying while the RecyclerView computes its layout is not allowed, so defer it
		if (recyclerView?.isComputingLayout == true)
            recyclerView.post { replace() }
		else
            replace()
	}

	class MediaViewHolder(
		parent: ViewGroup,
		private val blurHashHelper: BlurHash,
		private val adapter: FeedMediaAdapter
	) : RecyclerView.ViewHolder(parent.inflate(LayoutRes.feedMediaImage)) {
		private val binding: ShapeableImageBinding = ShapeableImageBinding.bind(itemView)
		/**
		 * Built once per holder and reused for every image it binds.
		 */
		private val placeholder =
			ColorDrawable(ContextCompat.getColor(itemView.context, ColorRes.imagePlaceholder))

        init {
            itemView.setOnClickListener { onItemClicked(it) }
        }

        fun bind(image: PostMediaEntity.PostImage) {
            val blurHash = image.blurHash
            // Only the blur-hash path uses the size pair. The URL path loads without it.
            if (blurHash != null) {
                binding.ivMedia.loadImageWithBlurHash(
                    url = image.preview,
                    hashStr = blurHash,
                    blurHashHelper = blurHashHelper,
                    width = adapter.aspectRatio.first,
                    height = adapter.aspectRatio.second
                )
            } else {
                ImageLoader.submit(
					binding.ivMedia.context,
                    ImageRequest.ImageRequestBuilder()
                        .setImageSource(
                            ImageSource.Url(
                                image.preview
                            )
                        )
                        .setPlaceholderSource(
                            PlaceholderSource.DrawableSource(
                                placeholder
                            )
                        )
                        .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.ivMedia))
						.build()
                )
            }
        }

        private fun onItemClicked(view: View) {
			adapter.onMediaClick?.invoke()
        }
	}
}
