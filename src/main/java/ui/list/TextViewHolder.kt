/*
 * Shows a TextItem's text; bind throws ClassCastException for any other item type.
 */
package ui.list

import app.ui.binding.DividerTextBinding

class TextViewHolder(private val binding: DividerTextBinding) : ItemViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        val textItem = item as ListItem.TextItem
        this.binding.text.setText(textItem.text)
    }
}
