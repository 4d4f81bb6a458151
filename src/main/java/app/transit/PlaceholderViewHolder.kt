/*
 * Holder for the image layout, with no binding kept as a property, since its item binds nothing.
 */
package app.transit

import app.ui.adapter.BindingViewHolder
import app.ui.binding.ImageLayoutBinding

class PlaceholderViewHolder(binding: ImageLayoutBinding) : BindingViewHolder(binding)
