package poicategory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.ItemViewHolder
import app.list.ListItem
import app.res.LayoutRes
import app.ui.binding.FlowLayoutBinding
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity

class PoiCategoryPackItem(
    val poiCategoryPack: PoiCategoryPackEntity,
    val isSeparatorVisible: Boolean,
    private val onItemClicked: (PoiCategoryEntity) -> Unit
) : ListItem() {
    /**
     * The layout resource is the view type, so all pack items share one holder kind.
     */
    override fun getViewType(): Int {
        return LayoutRes.poiCategoryPackLayout
    }

    override fun getViewFactory(): (ViewGroup) -> ItemViewHolder<ListItem> {
        return ::createViewHolder
    }

    /**
     * Unchecked cast: the holder binds PoiCategoryPackItem, so it may only receive items of this
     * view type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewHolder(parent: ViewGroup): ItemViewHolder<ListItem> =
        PoiCategoryPackViewHolder(
            this.onItemClicked,
            FlowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as ItemViewHolder<ListItem>
}
