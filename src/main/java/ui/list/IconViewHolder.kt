package ui.list

import android.graphics.Color
import app.ui.binding.ImageTextBinding3
import app.ui.util2.loadImage

class IconViewHolder(private val binding: ImageTextBinding3) : ItemViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        val iconItem = item as ListItem.IconItem
        this.binding.image.loadImage(iconItem.imageUrl)
        this.binding.text.text = iconItem.text
        // The color must be a string Color.parseColor accepts, such as "#RRGGBB". Anything else
        // throws IllegalArgumentException. Without one the layout's color stays.
        iconItem.color?.let { this.binding.text.setTextColor(Color.parseColor(it)) }
    }
}
