package app.geo

import android.view.ViewGroup

/**
 * Class responsible to bind items in recycler view
 */
abstract class ItemViewBinder<M> : androidx.recyclerview.widget.DiffUtil.ItemCallback<M>() {

    /**
     * Key the adapter uses to pick this binder. It must equal the items' exact runtime class and
     * be unique within one adapter.
     */
    abstract val modelClass: Class<out M>

    abstract fun createViewHolder(parent: ViewGroup): BindingViewHolder<M>

    open fun bind(model: M, viewHolder: BindingViewHolder<M>) {
        viewHolder.bind2(model)
    }
}
