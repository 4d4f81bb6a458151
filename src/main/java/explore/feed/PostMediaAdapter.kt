/*
 * Supplies the pages of a post's image list. setImages replaces every image and recomputes a
 * target size from the aspect ratio. Each holder reads that size back through the adapter when it
 * loads a preview. Images with a blur hash load through the blur-hash path at that size. Other
 * images go through the general image loader with a flat colour placeholder. Tapping any image
 * runs the adapter's current retryAction, if one is set.
 */
package explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostMediaItemBinding
import app.blurhash.BlurHashHelper
import app.ui.util2.inflate
import app.extensions.loadBlurHash
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.image.model.ImagePlaceholder
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.resource.ColorIds
import app.resource.ResourceIds2
import ir.obredex.domain.entity.post.PostMediaEntity

class PostMediaAdapter(private val blurHashHelper: BlurHashHelper) : RecyclerView.Adapter<PostMediaAdapter.ImageViewHolder>() {

    private val images: MutableList<PostMediaEntity.PostImage> = mutableListOf()

    /**
     * This starts as the size for a null ratio and is replaced on each setImages. It is one value
     * shared by every image in the list.
     */
    private var imageSize: Pair<Int, Int> = ExplorePostViewHolder.computeImageSize(null)

    /**
     * This is read when a tap happens, so it can be replaced after images are bound.
     */
    var retryAction: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent, blurHashHelper, this)
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindImage(images[position])
    }

    fun setImages(items: List<PostMediaEntity.PostImage>, ratio: Float?, view: RecyclerView?) {
        imageSize = ExplorePostViewHolder.computeImageSize(ratio)

        // The list is replaced in place with no diffing, so every page is rebound.
        this.images.clear()
        this.images.addAll(items)

        // RecyclerView throws if it is notified while it is computing a layout. In that case the
        // notification is posted to run after the current pass.
        if (view != null && view.isComputingLayout) {
            view.post { notifyDataSetChanged() }
        } else {
            notifyDataSetChanged()
        }
    }

    class ImageViewHolder(
        parent: ViewGroup,
        private val blurHashHelper: BlurHashHelper,
        private val adapter: PostMediaAdapter
    ) : RecyclerView.ViewHolder(parent.inflate(ResourceIds2.item_post_media)) {

        private val binding: PostMediaItemBinding = PostMediaItemBinding.bind(itemView)

        fun bindImage(image: PostMediaEntity.PostImage) {
            // The listener is reset on every bind. It calls retryAction through the adapter rather
            // than capturing it.
            itemView.setOnClickListener {
                adapter.retryAction?.invoke()
            }
            val blurHash = image.blurHash
            if (blurHash != null) {
                // The size is read at bind time, so holders bound after a setImages call use the
                // new ratio's size.
                val (width, height) = adapter.imageSize
                binding.ivMedia.loadBlurHash(
                    url = image.preview,
                    blurHash = blurHash,
                    blurHashHelper = blurHashHelper,
                    width = width,
                    height = height
                )
            } else {
                val context = binding.ivMedia.context
                val request = ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(image.preview))
                    .setPlaceholderSource(ImagePlaceholder.DrawablePlaceholder(placeholder))
                    .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.ivMedia))
                    .build()
                ImageLoader.submit(context, request)
            }
        }
        /**
         * This property initializer runs when the holder is constructed, even though it is written
         * below bindImage, so bindImage can use the placeholder. Each holder gets its own
         * placeholder drawable.
         */
        private val placeholder = ColorDrawable(ContextCompat.getColor(itemView.context, ColorIds.image_placeholder))
    }
}
