/*
 * Shows full image URLs as cards sized against the screen width and reports taps by adapter index.
 * The showMore flag lets the card at the last position show a "more" overlay.
 */
package poi.gallery

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reports.reportError
import app.ui.binding.ConstraintFrameImageBinding
import ir.obredex.domain.entity.poi.ImageEntity

class GalleryAdapter(private val displayMetrics: DisplayMetrics) :
    RecyclerView.Adapter<ImageMoreViewHolder>() {

    private val images = mutableListOf<ImageEntity>()
    private var showMore = false

    /**
     * Each holder receives this function when it is created, so it must be assigned before the
     * list creates holders. Otherwise taps go to the error report.
     */
    var onClickListener: (index: Int) -> Unit = { logUnhandledClick(it) }

    override fun onBindViewHolder(holder: ImageMoreViewHolder, position: Int) {
        holder.bind(images[position].full, itemCount, showMore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageMoreViewHolder {
        val binding = ConstraintFrameImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ImageMoreViewHolder(binding, onClickListener, displayMetrics)
    }

    override fun getItemCount(): Int = images.size

    fun setShowMore(show: Boolean) {
        // The value is only stored; it takes effect when rows are next bound, for example after
        // setImages.
        showMore = show
    }

    fun setImages(images: List<ImageEntity>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    private fun logUnhandledClick(index: Int) {
        reportError("Please Implement onImageClickedListener($index)")
    }
}
