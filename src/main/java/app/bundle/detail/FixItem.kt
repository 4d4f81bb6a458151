/*
 * Describes a row of three texts: a main text, an optional label and an optional fix text. Tapping
 * the fix text hands query to onQueryClickListener. The factory builds a FixViewHolder over a
 * TripleTextBinding.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.TripleTextBinding

class FixItem(
    val text: String,
    val label: String?,
    val fixText: String?,
    val query: String?,
    val onQueryClickListener: (String) -> Unit,
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.fixItem

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem> get() {
        return { parent ->
            val binding = TripleTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            FixViewHolder(binding) as ItemViewHolder<ListItem>
        }
    }
}
