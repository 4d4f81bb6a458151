/*
 * Renders a catalog preview: an updated-date line, a "see all" count label, and one item view per
 * preview item stacked in a container. Each bind call rewires both callbacks and rebuilds the item
 * views from the entity, so the view can be rebound to another catalog without leftover state.
 * Item clicks pass a string from the item view through onItem unchanged.
 */
package app.poi.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import app.binding.CatalogPreviewBinding
import app.resource.StringRes
import app.util.ViewUtils
import ir.obredex.domain.entity.poi.catalog.PoiCatalogPreviewEntity

class CatalogPreviewView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding =
        CatalogPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        catalog: PoiCatalogPreviewEntity,
        onSeeAll: () -> Unit,
        onItem: (String) -> Unit,
    ) {
        binding.tvUpdated.text = formatDateText(catalog.updatedAt, context)
        // The updated line is hidden whenever the formatted date comes back blank, so no empty row
        // takes space.
        binding.tvUpdated.isGone = binding.tvUpdated.text.isBlank()
        binding.tvSeeAll.text = ViewUtils.toDisplayText(
            context.getString(StringRes.catalogSeeAllCount, catalog.itemCount),
        )
        binding.tvSeeAll.setOnClickListener { onSeeAll() }
        // Earlier item views are cleared first; without this a rebind would append a second set of
        // items.
        binding.itemsContainer.removeAllViews()
        (catalog.previewItems ?: emptyList()).forEach {
            // A null previewItems list is treated as empty, leaving the container with no rows;
            // each item gets a fresh view with full width and content height.
            PoiCatalogItemView(context).also { itemView ->
                itemView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                itemView.bind(it, onItem)
            }.also { binding.itemsContainer.addView(it) }
        }
    }
}
