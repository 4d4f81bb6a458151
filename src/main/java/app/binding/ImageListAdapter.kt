/*
 * Shows a list of images, each either a saved ImageEntity or a PreUploadImage, as square Picasso
 * thumbnails in card views. submitImages diffs the new list against the held one, matching items
 * by a path key and comparing their contents by equality, then swaps the list and dispatches the
 * changes. Each view holder sets the overlay, close, retry and progress views by item kind and
 * loads the thumbnail with requests tagged by the image view. Those tagged requests are cancelled
 * on rebind and on recycle. Set the delete and retry listeners before any holder is created,
 * because each holder captures the lambdas current at that moment.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardProgressBinding
import app.ui.util2.dpToPx
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import java.io.File

class ImageListAdapter : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    /**
     * Replaced wholesale by submitImages; onBindViewHolder positions index straight into it.
     */
    private val images = mutableListOf<BaladImage>()

    /**
     * No-op until set; it is read only in onCreateViewHolder, so setting it later does not reach
     * holders that already exist.
     */
    private var onDeleteClicked: (ImageEntity) -> Unit = {}

    private var onRefreshClicked: (PreUploadImage) -> Unit = {}

    /**
     * Two items count as the same image when their path keys match; their contents are unchanged
     * only when the objects are equal.
     */
    class ImageDiffCallback(
        private val oldList: List<BaladImage>,
        private val newList: List<BaladImage>
    ) :
        DiffUtil.Callback() {

        /**
         * An entity with a local file is keyed by localPath, otherwise by its id; a pre-upload
         * image is keyed by its path.
         */
        private fun getImagePath(image: BaladImage): String {
            return when (image) {
                is ImageEntity -> image.localPath ?: image.id
                is PreUploadImage -> image.path
            }
        }

        /**
         * A false result makes RecyclerView rebind the item in place rather than treat it as
         * removed and added.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Uses the same key as the view holder, so an image that moves or changes state keeps its
         * identity across lists.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return getImagePath(oldItem) == getImagePath(newItem)
        }
    }

    class ImageViewHolder(
        private val binding: CardProgressBinding,
        onDeleteClicked: (ImageEntity) -> Unit,
        onRefreshClicked: (PreUploadImage) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in bind before any click can happen; each click listener casts it to the type
         * its button serves.
         */
        lateinit var imageItem: BaladImage
        /**
         * Path key of the last bound item, so bind can tell a re-bind of the same image from a
         * recycled holder showing another one.
         */
        private var boundPath: String? = null
        /**
         * Edge length in pixels, used for both width and height of every resize.
         */
        private val thumbnailSize = dpToPx(binding.root.context, 56f)

        /**
         * Attached once per holder and read imageItem at click time, so they follow rebinding;
         * bind shows close only for entities and retry only for pre-upload images, matching each
         * cast.
         */
        init {
            binding.ivClose.setOnClickListener { onDeleteClicked(imageItem as ImageEntity) }
            binding.ivRetry.setOnClickListener { onRefreshClicked(imageItem as PreUploadImage) }
        }

        private fun getImagePath(image: BaladImage): String {
            return when (image) {
                is ImageEntity -> image.localPath ?: image.id
                is PreUploadImage -> image.path
            }
        }

        /**
         * Cancels any pending load for this view first, so a late result from an earlier bind
         * cannot overwrite the new image.
         */
        private fun loadImage(localPath: String?, previewUrl: String?, samePath: Boolean) {
            Picasso.get().cancelRequest(binding.secondImage)
            val localFile = localPath?.let { File(it) }
            // A local path whose file is gone falls through to the preview URL.
            if (localFile != null && localFile.exists()) {
                Picasso.get()
                    .load(localFile)
                    .tag(binding.secondImage)
                    .resize(thumbnailSize, thumbnailSize)
                    .centerCrop()
                    .into(binding.secondImage)
                return
            }
            if (!previewUrl.isNullOrEmpty()) {
                // For a different image the old bitmap is cleared so it is not shown while the new
                // one loads.
                if (!samePath) {
                    binding.secondImage.setImageDrawable(null)
                }
                val request = Picasso.get()
                    .load(previewUrl)
                    .tag(binding.secondImage)
                    .resize(thumbnailSize, thumbnailSize)
                    .centerCrop()
                // Re-binding the same image keeps the current bitmap without a placeholder, so a
                // state update does not flash blank.
                if (samePath) {
                    request.noPlaceholder()
                }
                request.into(binding.secondImage)
                return
            }
            // With no usable file and no preview URL the thumbnail is left empty.
            binding.secondImage.setImageDrawable(null)
        }

        fun bind(item: BaladImage) {
            val path = getImagePath(item)
            // Computed before boundPath is overwritten, so it is true only when this holder is
            // re-bound with the same image.
            val samePath = path == boundPath
            boundPath = path
            this.imageItem = item
            when (item) {
                is ImageEntity -> {
                    binding.frameOverlay.hideView(false)
                    binding.ivClose.makeVisible()
                    binding.ivRetry.hideView(false)
                    binding.pbLoading.hideView(false)
                    // A saved image shows only the close button, with its thumbnail from the local
                    // file or the preview URL.
                    loadImage(item.localPath, item.preview, samePath)
                }

                is PreUploadImage -> {
                    binding.frameOverlay.makeVisible()
                    binding.ivClose.hideView(false)
                    // A pre-upload image loads only from its own path, never from a preview URL.
                    loadImage(item.path, null, samePath)
                    // Only states 2 and 1 change the retry and progress views; any other state
                    // leaves them as the previous bind set them.
                    when (item.state) {
                        2 -> {
                            binding.ivRetry.makeVisible()
                            binding.pbLoading.hideView(false)
                        }

                        1 -> {
                            binding.ivRetry.hideView(false)
                            binding.pbLoading.makeVisible()
                        }
                    }
                }
            }
        }

        /**
         * Called from onViewRecycled so an in-flight load cannot land in a holder that is about to
         * show another item.
         */
        fun recycle() {
            Picasso.get().cancelRequest(binding.secondImage)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(this.images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            CardProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Passes the listener values held right now; later setter calls do not reach this holder.
        return ImageViewHolder(binding, this.onDeleteClicked, this.onRefreshClicked)
    }

    override fun getItemCount(): Int {
        return this.images.size
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        holder.recycle()
        super.onViewRecycled(holder)
    }

    fun setOnDeleteClicked(listener: (ImageEntity) -> Unit) {
        this.onDeleteClicked = listener
    }

    fun setOnRefreshClicked(listener: (PreUploadImage) -> Unit) {
        this.onRefreshClicked = listener
    }

    fun submitImages(newItems: List<BaladImage>) {
        // The callback holds a reference to this.images itself, so the diff must be calculated
        // here, before the list is cleared.
        val diffUtil = ImageDiffCallback(this.images, newItems)
        val diffResults = DiffUtil.calculateDiff(diffUtil)

        this.images.clear()
        this.images.addAll(newItems)

        // Dispatched after the list is replaced, so getItemCount and binds already see the new
        // items when RecyclerView reacts.
        diffResults.dispatchUpdatesTo(this)
    }
}
