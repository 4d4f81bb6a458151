package app.bundle.detail

import P1.a_2
import app.listadapter.BindingViewHolder

class PlaceholderViewHolder(binding: a_2) : BindingViewHolder<ActionButtonsDelegate>(binding) {
    /**
     * Binds nothing, so the view stays as inflated whatever item arrives.
     */
    override fun bind(item: ActionButtonsDelegate) {
    }
}
