package app.bundle.detail

import androidx.viewbinding.ViewBinding
import app.listadapter.BindingViewHolder

class PlaceholderViewHolder(binding: ViewBinding) : BindingViewHolder<ActionButtonsDelegate>(binding) {
    /**
     * Binds nothing, so the view stays as inflated whatever item arrives.
     */
    override fun bind(item: ActionButtonsDelegate) {
    }
}
