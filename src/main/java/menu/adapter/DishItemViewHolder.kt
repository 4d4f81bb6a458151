/*
 * Fills a recycled dish row from a PoiProductMenuItem.Dish with the name, the formatted price and
 * currency, and an optional description and image. Every branch either writes or hides its view,
 * so nothing from the dish previously bound to this holder stays on screen.
 */
package menu.adapter

import android.view.ViewGroup
import app.geo.NumberFormatter
import app.res.LayoutRes
import app.ui.binding.DishBinding
import app.ui.util2.hide as hideView
import app.ui.util2.inflate
import app.ui.util2.loadImage
import app.ui.util2.makeVisible

/**
 * ViewHolder for menu dish item.
 */
class DishItemViewHolder(parent: ViewGroup) : MenuItemViewHolder(parent.inflate(LayoutRes.menuDishItem)) {

    private val binding = DishBinding.bind(itemView)

    override fun bind(item: PoiProductMenuItem) {
        val dish = item as PoiProductMenuItem.Dish

        binding.tvName.text = dish.product.name
        // A missing price blanks both price and currency. A price with no currency shows the
        // number alone with an empty currency label.
        dish.product.price?.let {
            binding.tvPrice.text = NumberFormatter.format2(it)
            if (dish.product.currency != null) {
                binding.tvCurrency.text = dish.product.currency
            } else {
                binding.tvCurrency.text = ""
            }
        } ?: run {
            binding.tvPrice.text = ""
            binding.tvCurrency.text = ""
        }

        // A null or empty description hides the text view instead of leaving a blank line.
        dish.product.description?.takeIf { it.isNotEmpty() }?.let {
            binding.tvDescription.text = it
            binding.tvDescription.makeVisible()
        } ?: binding.tvDescription.hideView(false)

        // A null image URL hides the image view. Otherwise the view is shown again before loading,
        // because a recycled row may have hidden it.
        dish.product.image?.let {
            binding.ivMenuItem.makeVisible()
            binding.ivMenuItem.loadImage(url = it, centerCrop = true, fit = true)
        } ?: binding.ivMenuItem.hideView(false)

    }
}
