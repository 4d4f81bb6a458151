/*
 * Row holder for one POI field: a title, plus an optional icon, action text, action icon and
 * subtitle. Taps on the row reach the callback only when the bound field has an action. Holders
 * are recycled, so each optional part is filled when present and then explicitly hidden when
 * absent, and nothing from an earlier item stays on screen.
 */
package app.poi.bottomsheet

import android.view.View
import android.view.ViewGroup
import app.binding.PoiFieldItemBinding
import app.ui.util2.setTextOrHide
import app.ui.util2.setVisible
import app.extensions.visibleOrNull
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiFieldViewHolder(
    vg: ViewGroup, private val viewBinding: PoiFieldItemBinding,
    private val onPoiDetailsRowItemClickListener: (PoiFieldEntity) -> Unit
) : BasePoiViewHolder<PoiTextItem>(vg, viewBinding.root) {

    /**
     * Set by every bindItem and read by the row click handler.
     */
    private lateinit var poiFieldEntity: PoiFieldEntity

    private val container: ViewGroup = vg

    init {
        viewBinding.rowView.setOnClickListener(::onRowClicked)
    }

    private fun onRowClicked(v: View) {
        if (poiFieldEntity.action != null) {
            onPoiDetailsRowItemClickListener.invoke(poiFieldEntity)
        }
    }

    override fun bindItem(item: PoiTextItem, highlightedFields: List<Any>?) {
        poiFieldEntity = item.entity
        viewBinding.tvTitle.setTextOrHide(item.entity.text)
        item.entity.icon?.let {
            viewBinding.ivIcon.setVisible(true)
            // Icons are loaded from their URL into the image view using the row's context.
            ImageLoader.load(
                viewBinding.root.context,
                viewBinding.ivIcon,
                ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(it)).build()
            )
        }
        // Hides the icon when the field has none, or when visibleOrNull on the view yields null.
        // The same check follows for the action text, the action icon and the subtitle.
        if (item.entity.icon == null || viewBinding.ivIcon.visibleOrNull == null) {
            viewBinding.ivIcon.setVisible(false)
        }
        item.entity.actionText?.let {
            viewBinding.tvAction.setTextOrHide(it)
        }
        if (item.entity.actionText == null || viewBinding.tvAction.visibleOrNull == null) {
            viewBinding.tvAction.setVisible(false)
        }
        item.entity.actionIcon?.let {
            viewBinding.ivActionIcon.setVisible(true)
            ImageLoader.load(
                viewBinding.root.context,
                viewBinding.ivActionIcon,
                ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(it)).build()
            )
        }
        if (item.entity.actionIcon == null || viewBinding.ivActionIcon.visibleOrNull == null) {
            viewBinding.ivActionIcon.setVisible(false)
        }

        item.entity.subText?.let {
            viewBinding.tvSubtitle.setTextOrHide(it)
        }
        if (item.entity.subText == null || viewBinding.tvSubtitle.visibleOrNull == null) {
            viewBinding.tvSubtitle.setVisible(false)
        }
    }

}
