/*
 * Shows image previews in one of three card layouts, chosen by how many images there are. setItems
 * replaces the list and can mark every image disabled. getItemViewType picks the layout and
 * onCreateViewHolder inflates it. The holder then loads the preview into that layout's image view
 * and reports taps on enabled images with their position.
 */
package poi.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.ui.binding.BoomCardImageBinding
import app.ui.binding.CardImageBinding3
import app.ui.binding.CardImageBinding4
import ir.obredex.domain.entity.poi.ImageEntity

class ImageListAdapter(private val isSingleLayout: Boolean = false) :
    RecyclerView.Adapter<ImageListAdapter.ImageItemViewHolder>() {

    private val items = mutableListOf<ImageEntity>()

    /**
     * Each holder captures this function at creation, so assign it before the list creates
     * holders.
     */
    var onImageClicked: (imageEntity: ImageEntity, index: Int) -> Unit = { _, _ -> }

    fun setItems(itemList: List<ImageEntity>, disabled: Boolean = false) {
        items.clear()
        items.addAll(itemList.map {
            if (disabled) {
                // The flag is set on the given entities themselves, and nothing here sets it back
                // to false.
                it.disabled = true
            }
            it
        })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only types 1 to 3 come from getItemViewType; any other type throws.
        val vh = when (viewType) {
            1 -> ImageItemViewHolder(
                BoomCardImageBinding.inflate(
                    inflater,
                    parent,
                    false
                ), onImageClicked
            )
            2 -> ImageItemViewHolder(
                CardImageBinding4.inflate(
                    inflater,
                    parent,
                    false
                ), onImageClicked
            )
            3 -> ImageItemViewHolder(
                CardImageBinding3.inflate(
                    inflater,
                    parent,
                    false
                ), onImageClicked
            )
            else -> throw Exception("This item type is not supported")
        }
        return vh
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Example: one image with isSingleLayout true gives 2 (CardImageBinding4), one image
        // otherwise gives 1 (BoomCardImageBinding), and two or more images give 3
        // (CardImageBinding3).
        return if (items.size == 1) {
            if (isSingleLayout) 2 else 1
        } else 3
    }

    class ImageItemViewHolder(
        private val binding: ViewBinding, private val onImageClicked: (image: ImageEntity, index: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind before the row is shown, which the click listener relies on.
         */
        private lateinit var item: ImageEntity

        init {
            itemView.setOnClickListener {
                // Taps on disabled images are ignored. The position can be
                // RecyclerView.NO_POSITION while an adapter update is pending.
                if (!item.disabled) onImageClicked(
                    item,
                    getBindingAdapterPosition(),
                )
            }
        }

        fun bind(item: ImageEntity) {
            this.item = item
            // Each layout names its image view differently, so the view is chosen by binding type.
            when (binding) {
                is CardImageBinding3 -> loadImage(binding.image, item.preview)
                is BoomCardImageBinding -> loadImage(binding.ivImage, item.preview)
                is CardImageBinding4 -> loadImage(binding.ivImage, item.preview)
            }
        }

        private fun loadImage(view: ImageView, url: String) {
            ImageLoader.load(
                binding.root.context,
                view,
                ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(url)).build(),
            )
        }
    }
}
