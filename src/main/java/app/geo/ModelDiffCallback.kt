/*
 * Compares list items for DiffUtil by first requiring equal runtime classes, then delegating to
 * the binder found for that class in the map, which BindingListAdapter builds from its binders.
 */
package app.geo

import androidx.recyclerview.widget.DiffUtil

class ModelDiffCallback<T : Any, B : ItemViewBinder<T>>(
    viewBinders: Map<Class<out T>, B>
) : DiffUtil.ItemCallback<T>() {
    private val binderByClass = viewBinders

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Binders compare contents only for pairs already judged the same item.
        if (!areItemsTheSame(oldItem, newItem)) return false
        return binderByClass.getValue(oldItem::class.java).areContentsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        if (oldItem::class.java != newItem::class.java) return false
        return binderByClass[oldItem::class.java]?.areItemsTheSame(oldItem, newItem)
            ?: throw IllegalArgumentException("Model class ${oldItem::class.java.kotlin.simpleName} was not mapped to any ViewBinder.")
    }
}
