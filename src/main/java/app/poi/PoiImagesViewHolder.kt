/*
 * Binds the photo strip of a place summary: when the place has images they fill a horizontal
 * gallery, otherwise an empty-state group and upload prompt are shown. The constructor wires the
 * gallery adapter, its reversed horizontal layout and the click handlers once. After that, bind
 * only switches visibility, constraints, images and button margins for each item. Image taps go
 * straight to the supplied listener, while the action button reaches the picker callback through
 * the companion's onUploadClicked.
 */
package app.poi

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintContentBinding
import app.ui.util2.dpToPx
import poi.gallery.GalleryAdapter

class PoiImagesViewHolder(
    vg: ViewGroup,
    private val viewBinding: ConstraintContentBinding,
    onImageClickedListener: (Int) -> Unit,
    onImagePickerClicked: () -> Unit
) : BaseItemHolder<PoiSummaryItem>(vg, viewBinding.root) {

    private val imageAdapter: GalleryAdapter
    private val onImageClicked: (Int) -> Unit
    private val onImagePickerClicked: () -> Unit
    override fun bind(item: PoiSummaryItem, list: List<Any>?) {
        super.bind(item, list)
        val poi = item.poi
        // A null image list counts as no images.
        val hasImages = poi.images?.isNotEmpty() ?: false
        viewBinding.recyclerView.visibility = if (hasImages) View.VISIBLE else View.GONE
        viewBinding.group.visibility = if (hasImages) View.GONE else View.VISIBLE
        // Without images the upload view is anchored below topBarrier; with images that constraint
        // is removed.
        viewBinding.flUploadImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom =
                if (hasImages) ConstraintLayout.LayoutParams.UNSET else viewBinding.topBarrier.id
        }
        val parent = viewBinding.actionButton
        val params = parent.layoutParams as ConstraintLayout.LayoutParams
        if (hasImages) {
            imageAdapter.setImages(poi.images!!)
            val hasMoreImages = poi.hasMoreImages
            // A null flag leaves the adapter's earlier show-more setting as it was, which may come
            // from a previously bound item.
            if (hasMoreImages != null) {
                imageAdapter.setShowMore(hasMoreImages)
            }
            params.leftMargin = dpToPx(
                viewBinding.root.context,
                16f
            )
            params.rightMargin = params.leftMargin
        } else {
            // Clearing the images keeps a recycled holder from showing the previous place's
            // photos.
            imageAdapter.setImages(emptyList())
            params.leftMargin = dpToPx(
                viewBinding.root.context,
                32f
            )
            params.rightMargin = params.leftMargin
        }
        // Reassigning the params is what makes the changed margins take effect.
        parent.layoutParams = params
    }

    companion object {
        private fun onUploadClicked(m0: PoiImagesViewHolder, view: View?) {
            m0.onImagePickerClicked.invoke()
        }
    }

    init {
        imageAdapter =
            GalleryAdapter(vg.context.resources.displayMetrics)
        imageAdapter.onClickListener = onImageClickedListener
        viewBinding.recyclerView.adapter = this.imageAdapter
        // The third argument reverses the layout, so the first image sits at the end edge.
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(
            viewBinding.root.context,
            RecyclerView.HORIZONTAL,
            true
        )
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        viewBinding.actionButton.setOnClickListener(View.OnClickListener { view ->
            PoiImagesViewHolder.onUploadClicked(
                this,
                view
            )
        })
        onImageClicked = onImageClickedListener
        this.onImagePickerClicked = onImagePickerClicked
    }
}
