/*
 * Row holder for a POI's photo strip and its upload button. One horizontal adapter is created per
 * holder and reused across binds. Each bind swaps the adapter's images and switches between the
 * list and an empty view, then re-anchors and re-margins the upload button to match. Image taps
 * pass through the adapter to onImageClickedListener, and upload taps go to onImagePickerClicked.
 */
package app.poi.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PoiImagesBinding
import app.ui.util2.dpToPx
import app.poi.images.RtlFieldsAdapter

class PoiImagesViewHolder(
    vg: ViewGroup, private val viewBinding: PoiImagesBinding,
    private val onImageClickedListener: (Int) -> Unit,
    private val onImagePickerClicked: () -> Unit
) :
    BasePoiViewHolder<PoiImagesItem>(vg, viewBinding.root) {

    private val imageAdapter: RtlFieldsAdapter =
        RtlFieldsAdapter(vg.context.resources.displayMetrics)

    init {
        imageAdapter.setOnImageClickedListener(onImageClickedListener)
        viewBinding.imagesList.adapter = imageAdapter
        // reverseLayout is true, so the strip is laid out from the end side of the row. Nested
        // scrolling is turned off so the strip does not take part in its parent's nested
        // scrolling.
        viewBinding.imagesList.layoutManager =
            LinearLayoutManager(
                viewBinding.root.context,
                LinearLayoutManager.HORIZONTAL,
                true
            )
        viewBinding.imagesList.isNestedScrollingEnabled = false

        viewBinding.uploadButton.setOnClickListener(::onPickerClicked)
    }

    override fun bindItem(item: PoiImagesItem, highlightedFields: List<Any>?) {
        super.bindItem(item, highlightedFields)
        val entity = item.entity
        // A null image list and an empty one are treated the same way.
        val isEmptyImagesList = entity.images.isNullOrEmpty()
        viewBinding.imagesList.visibility = if (isEmptyImagesList) View.GONE else View.VISIBLE
        viewBinding.emptyImagesView.visibility = if (isEmptyImagesList) View.VISIBLE else View.GONE
        val cparams = viewBinding.flUploadImage.layoutParams as ConstraintLayout.LayoutParams
        // With no images, the upload frame sits below anchorView. With images, -1
        // (ConstraintLayout.LayoutParams.UNSET) removes that constraint.
        cparams.topToBottom = if (isEmptyImagesList) viewBinding.anchorView.id else -1
        // Reassigning layoutParams makes the view request a new layout; changing fields on the
        // object alone does not.
        viewBinding.flUploadImage.layoutParams = cparams

        val lparams = viewBinding.uploadButton.layoutParams as ConstraintLayout.LayoutParams
        val context = viewBinding.root.context
        if (!isEmptyImagesList) {
            // The list was checked as non-empty above, so the !! holds. hasMoreImages is passed to
            // the adapter only when it is not null.
            imageAdapter.setImages(entity.images!!)

            entity.hasMoreImages?.let {
                imageAdapter.setHasMore(it)
            }
            // The side margins are 16dp beside a list and 32dp in the empty layout, converted to
            // pixels for the screen density.
            val sideMargin = context.dpToPx(16f)
            lparams.apply {
                rightMargin = sideMargin
                leftMargin = sideMargin
            }
        } else {
            imageAdapter.setImages(emptyList())
            val sideMargin = context.dpToPx(32f)
            lparams.apply {
                rightMargin = sideMargin
                leftMargin = sideMargin
            }
        }
        viewBinding.uploadButton.layoutParams = lparams
    }

    private fun onPickerClicked(view: View) {
        onImagePickerClicked()
    }

}
