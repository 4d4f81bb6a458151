/*
 * Renders one POI field row: an HTML title plus an optional icon, action text, action icon and
 * subtitle. Each optional part is shown when its value is non-null and hidden with hideView(false)
 * when it is null. bind stores the entity in poiFieldEntity, and the container's click handler
 * reads it from there. A click reaches the callback only when the bound field has a non-null
 * action.
 */
package app.poi

import android.view.View
import android.view.ViewGroup
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.ui.binding.ImageTextBinding4
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setHtmlText
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiFieldViewHolder(
    private val vg: ViewGroup,
    private val viewBinding: ImageTextBinding4,
    private val onPoiDetailsRowItemClickListener: (PoiFieldEntity) -> Unit
) : BaseItemHolder<PoiFieldItem>(vg, viewBinding.root) {

    /**
     * Replaced on every bind and read by onRowClicked, so a click always acts on the entity of the
     * row currently shown; a click before the first bind would find it uninitialised.
     */
    private lateinit var poiFieldEntity: PoiFieldEntity

    init {
        viewBinding.container.setOnClickListener { onRowClicked(it) }
    }

    private fun onRowClicked(view: View?) {
        if (poiFieldEntity.action != null) {
            onPoiDetailsRowItemClickListener(poiFieldEntity)
        }
    }

    override fun bind(item: PoiFieldItem, payloads: List<Any>?) {

        poiFieldEntity = item.poiFieldEntity
        viewBinding.tvTitle.setHtmlText(poiFieldEntity.text)

        // Non-null icon: load the URL into ivIcon and show it. Null icon: the elvis branch hides
        // ivIcon.
        poiFieldEntity.icon?.let { iconUrl ->
            ImageLoader.load(
                viewBinding.root.context, viewBinding.ivIcon, ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(iconUrl)).build()
            )
            viewBinding.ivIcon.makeVisible()
        } ?: viewBinding.ivIcon.hideView(false)


        // A null actionText hides tvAction. The takeIf also hides it when makeVisible returns
        // null.
        poiFieldEntity.actionText?.let { actionText ->
            viewBinding.tvAction.setHtmlText(actionText)
            viewBinding.tvAction.takeIf {
                it.makeVisible() != null
            } ?: viewBinding.tvAction.hideView(false)
        } ?: viewBinding.tvAction.hideView(false)

        // Non-null actionIcon: load the URL into ivActionIcon and show it. Null: hide
        // ivActionIcon.
        poiFieldEntity.actionIcon?.let { actionIcon ->
            ImageLoader.load(
                viewBinding.root.context, viewBinding.ivActionIcon, ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(actionIcon)).build()
            )
            viewBinding.ivActionIcon.makeVisible()
        } ?: viewBinding.ivActionIcon.hideView(false)


        // Same pattern as the action text: a null subText hides tvSubtitle, and a null result from
        // makeVisible hides it as well.
        poiFieldEntity.subText?.let { subText ->
            viewBinding.tvSubtitle.setHtmlText(subText)
            viewBinding.tvSubtitle.takeIf {
                it.makeVisible() != null
            } ?: viewBinding.tvSubtitle.hideView(false)
        } ?: viewBinding.tvSubtitle.hideView(false)
    }
}
