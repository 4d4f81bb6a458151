package app.image.gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

/**
 * The gallery pager's pages, one image url each; the list is replaced at once, so itemCount
 * matches it straight after submitImages.
 */
class PagerImageAdapter(private val picasso: Picasso) : RecyclerView.Adapter<ImageViewHolder>() {
    private var images: List<String> = emptyList()

    fun submitImages(newImages: List<String>) {
        images = newImages
        notifyDataSetChanged()
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(parent, picasso)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) = holder.bindImage(images[position])
}
