/*
 * Dispatches a mixed list to ItemViewBinder objects, one per model class. At construction, each
 * binder's position in the list becomes its view type, and three lookups are built: model class to
 * view type, model class to binder, and view type to binder. getItemViewType maps an item's
 * runtime class to its view type. RecyclerView passes that type back into onCreateViewHolder and
 * the position into onBindViewHolder, and both route to the same binder. setItems replaces the
 * whole list and forces a full rebind.
 */
package app.geo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Responsible to hold every instance of view binders
 * and call proper ItemViewBinder by received position or view type
 */
class BindingRecyclerAdapter<M>(
    viewBinders: List<ItemViewBinder<out M>>
) : RecyclerView.Adapter<BindingViewHolder<M>>() {

    private var items: List<M> = emptyList()
    private val viewBinders: List<ItemViewBinder<M>>
    // mapping data class against it's view type and binder
    private val viewTypeByModelClass: Map<Class<out M>, Int>
    private val binderByModelClass: Map<Class<out M>, ItemViewBinder<M>>
    private val binderByViewType: Map<Int, ItemViewBinder<M>>


    init {
        // two binder cannot assigned for one model
        checkUniqueModelClasses(viewBinders)

        this.viewBinders = copyViewBinders(viewBinders)

        // View types are list indices, so binders [A, B] give A's model class type 0 and B's type
        // 1.
        viewTypeByModelClass = this.viewBinders
            .mapIndexed { index, itemViewBinder -> itemViewBinder.modelClass to index }
            .toMap()
        // it doesn't make sense if two view binder handle same view model
        binderByModelClass = this.viewBinders.associateBy { it.modelClass }

        // Inverts the class-keyed maps because onCreateViewHolder receives only an int. getValue
        // cannot fail here because both maps are keyed by the same model classes.
        binderByViewType = binderByModelClass.entries.associate { (kClass, binder) ->
            viewTypeByModelClass.getValue(kClass) to binder
        }
    }

    private fun checkUniqueModelClasses(
        viewBinders: List<ItemViewBinder<out M>>
    ) {
        // Compares every pair and throws IllegalStateException on the first two distinct binders
        // that share a modelClass. A binder is skipped against itself by identity, so the same
        // instance listed twice passes.
        viewBinders.forEach { binder ->
            viewBinders.forEach { otherBinder ->
                check(binder === otherBinder || binder.modelClass != otherBinder.modelClass) {
                    "ViewBinder ${binder::class.simpleName} and ${otherBinder::class.simpleName} " +
                            "have same modelClass"
                }
            }

        }
    }

    private fun binderForViewType(viewType: Int): ItemViewBinder<M> {
        return binderByViewType.getValue(viewType)
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<M>, position: Int) {
        binderForViewType(getItemViewType(position)).bind(items[position], viewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<M> {
        return binderForViewType(viewType).createViewHolder(parent)
    }

    fun setItems(data: List<M>) {
        this.items = data
        // The list is held by reference, not copied. notifyDataSetChanged rebinds every visible
        // row and gives no per-item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The lookup uses the item's exact runtime class, so a subclass of a binder's modelClass,
        // or a class with no binder, throws NoSuchElementException; a null item throws
        // NullPointerException.
        val dataClass = items[position]!!::class.java
        val binderClass = binderByModelClass.getValue(dataClass).modelClass
        return viewTypeByModelClass.getValue(binderClass)
    }

    companion object {
        /**
         * The cast only widens the generic parameter and is unchecked at runtime. It holds because
         * getItemViewType routes each item only to the binder registered for its class.
         */
        private fun <T> copyViewBinders(list: List<ItemViewBinder<out T>>): List<ItemViewBinder<T>> {
            return list.mapTo(ArrayList<ItemViewBinder<T>>(list.size)) {
                @Suppress("UNCHECKED_CAST")
                it as ItemViewBinder<T>
            }
        }
    }

}
