/*
 * Shows a POI catalog as three row kinds: one notes block, category headers and product rows.
 * DiffUtil matches categories and products by id and treats any two notes rows as the same item,
 * while content changes are found by plain equality. Note the naming: CategoryRow binds into
 * HeaderViewHolder and HeaderRow into NotesViewHolder. Product clicks go to onItemClick, and the
 * notes block's external link sends its URL to onExternalClick.
 */
package app.poi.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBinding
import app.binding.NotesBinding
import app.design.DrawableRes
import app.resource.StringRes
import app.util.ViewUtils

class PoiCatalogAdapter(
    private val onItemClick: (String) -> Unit,
    private val onExternalClick: (String) -> Unit,
) : ListAdapter<PoiCatalogRow, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<PoiCatalogRow>() {
        override fun areContentsTheSame(oldItem: PoiCatalogRow, newItem: PoiCatalogRow): Boolean = oldItem == newItem

        /**
         * Rows of different kinds never match, so a category replaced by a product at the same
         * spot is animated as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: PoiCatalogRow, newItem: PoiCatalogRow): Boolean = when {
            oldItem is PoiCatalogRow.CategoryRow && newItem is PoiCatalogRow.CategoryRow ->
                oldItem.category.id == newItem.category.id
            oldItem is PoiCatalogRow.ProductRow && newItem is PoiCatalogRow.ProductRow ->
                oldItem.item.id == newItem.item.id
            oldItem is PoiCatalogRow.HeaderRow && newItem is PoiCatalogRow.HeaderRow -> true
            else -> false
        }
    },
) {

    init {
        // Restored scroll state is held back until the list has items, so it is not lost on an
        // empty first frame.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PoiCatalogRow.CategoryRow -> 0
        is PoiCatalogRow.ProductRow -> 1
        is PoiCatalogRow.HeaderRow -> 2
    }

    // Type 1 (products) falls to the else branch. These codes must stay in step with
    // getItemViewType, since onBindViewHolder casts the holder by row kind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> HeaderViewHolder(HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        2 -> NotesViewHolder(NotesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> PreviewViewHolder(
            PoiCatalogItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            },
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because the holder was created for this position's view type.
        when (val row = getItem(position)) {
            is PoiCatalogRow.HeaderRow -> (holder as NotesViewHolder).bind(row)
            is PoiCatalogRow.CategoryRow -> (holder as HeaderViewHolder).binding.run {
                tvTitle.text = row.category.name
                tvCount.text = ViewUtils.toDisplayText(
                    root.context.getString(StringRes.catalogCategoryItemCount, row.category.itemCount),
                )
            }
            is PoiCatalogRow.ProductRow -> (holder as PreviewViewHolder).view.bind(row.item, onItemClick, row.showDivider)
        }
    }

    private fun NotesViewHolder.bind(row: PoiCatalogRow.HeaderRow) {
        binding.run {
            val catalog = row.catalog
            // Description, each pricing note text and the allergen notice are joined by newlines
            // with null or blank parts dropped; e.g. description "Open daily", no pricing notes
            // and a null notice give just "Open daily".
            tvNotes.text = (
                listOf(catalog.description) +
                    (catalog.pricingNotes ?: emptyList()).map { it.text } +
                    catalog.allergenNotice
                )
                .filter { !it.isNullOrBlank() }
                .joinToString("\n")
            tvNotes.isGone = tvNotes.text.isBlank()
            // Only http or https links are kept; any other URL hides the button and makes its
            // click do nothing.
            val externalMenu = catalog.externalMenu
                ?.takeIf { it.url.startsWith("https://") || it.url.startsWith("http://") }
            tvExternal.setCompoundDrawableSize(DrawableRes.externalMenuIcon, 24)
            tvExternal.isGone = externalMenu == null
            tvExternal.text = externalMenu?.label
            // The listener is set again on every bind, so it always uses the menu from the latest
            // row.
            tvExternal.setOnClickListener { externalMenu?.let { onExternalClick(it.url) } }
        }
    }

    class HeaderViewHolder(
        val binding: HeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class NotesViewHolder(
        val binding: NotesBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class PreviewViewHolder(
        val view: PoiCatalogItemView,
    ) : RecyclerView.ViewHolder(view)
}
