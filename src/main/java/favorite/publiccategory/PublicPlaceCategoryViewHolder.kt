/*
 * Shows one public place category row with its images, name, description and author row. The click
 * listener is attached once per holder and reports whichever item was bound last, because it reads
 * the item field at click time.
 */
package favorite.publiccategory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.ui.binding.AuthorRowBinding
import app.ui.util2.hide as hideView
import app.ui.util2.inflate as inflateDefaults
import app.ui.util2.makeVisible
import app.ui.util2.setTextOrHide

class PublicPlaceCategoryViewHolder(vg: ViewGroup, onClick: (PublicPlaceCategoryItem) -> Unit) : RecyclerView.ViewHolder(vg.inflateDefaults(LayoutRes.item_public_place_category)) {

    private val binding = AuthorRowBinding.bind(itemView)
    /**
     * This is set by bind. A click before the first bind throws because the property is still
     * uninitialized.
     */
    lateinit var item: PublicPlaceCategoryItem

    init {
        binding.container.setOnClickListener {
            onClick(item)
        }

    }

    fun bind(item: PublicPlaceCategoryItem) {
        this.item = item
        if (item.images.isEmpty()) {
            // The image strip is hidden when there are no images and shown again otherwise, which
            // matters because holders are reused.
            binding.tripleImageView.hideView(false)
        } else {
            binding.tripleImageView.makeVisible()
            binding.tripleImageView.setImages(item.images)
        }
        binding.date.text = item.name
        binding.tvDescription.setTextOrHide(item.description)
        // The owner image URL and name are asserted non-null, so an entity missing either throws
        // here.
        binding.authorRow.bind(PublicSavedPlaceAuthor(item.ownerImageUrl!!, item.ownerName!!, item.lastEditTime))
    }
}
