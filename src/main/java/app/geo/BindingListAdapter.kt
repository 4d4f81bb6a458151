package app.geo

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.reports.filterIndices

/**
 * A list adapter that accepts binders that define model classes, i.e. `ItemViewBinder`s. This
 * adapter finds the binder that is bound to the current model and delegates it the responsibility
 * of handling.
 */
class BindingListAdapter<M : Any>(
    /**
     * The list of `ViewBinder`s that are used to delegate the item at a given position to an
     * appropriate ViewBinder.
     */
    viewBinders: List<ItemViewBinder<out M>>,
    /**
     * If provided, then this callback is used instead of the default one.
     * Refer to [androidx.recyclerview.widget.DiffUtil.ItemCallback] for more information.
     */
    diffCallback: DiffUtil.ItemCallback<M> = ModelDiffCallback(
        viewBinders.getBaseViewBinders().associateBy { it.modelClass }
    )
) : ListAdapter<M, BindingViewHolder<M>>(diffCallback) {

    // This runs before the property initializers below because it comes first. Duplicate classes
    // are therefore rejected before the maps are built.
    init {
        initBinders(viewBinders)
    }

    private val viewBinders = viewBinders.getBaseViewBinders()

    // A view type is the binder's index in the list. For example, binders [A, B] give types 0 and
    // 1.
    private val typeIds = this.viewBinders.mapIndexed { i, ib -> ib.modelClass to i }.toMap()

    private val binderByClass = this.viewBinders.associateBy { it.modelClass }

    // Keyed by view type, so onCreateViewHolder can find the binder from the int alone.
    private val binderByType =
        binderByClass.mapKeys { (modelClass, _) -> typeIds.getValue(modelClass) }

    /**
     * Iterates through all the given binders and throws a `IllegalStateException` if there are
     * two binders that are bound to the same class.
     *
     * @param viewBinders The list of `ViewBinder`s to be validated.
     */
    private fun initBinders(viewBinders: List<ItemViewBinder<out M>>) {
        // Compares every pair of distinct binder instances, which takes quadratic time in the
        // number of binders.
        viewBinders.forEach { binderA ->
            viewBinders.forEach { binderB ->
                if (binderA !== binderB && binderA.modelClass == binderB.modelClass) {
                    error("ViewBinder ${binderA::class.java.kotlin.simpleName} and ${binderB::class.java.kotlin.simpleName} have same modelClass")
                }
            }
        }
    }

    /**
     * Finds the `ViewBinder` that is bound to the given view type.
     *
     * @param viewType The type id of the view.
     */
    private fun binderForType(viewType: Int): ItemViewBinder<M> {
        // An unknown view type throws NoSuchElementException.
        return binderByType.getValue(viewType)
    }

    /**
     * Returns the class of the item at the given position.
     *
     * @param position The position of the item.
     */
    fun getItemClass(position: Int) = getItem(position)::class.java

    /**
     * Returns a sublist of the current adapter's list using the given range.
     *
     * @param range The range of items to fetch.
     */
    fun getSublist(range: IntRange) = currentList.filterIndices(range)

    /**
     * Finds the `ViewBinder` that is mapped to the class of the item in the given position, and
     * binds the item to the view with the help of the found binder.
     *
     * @param holder The `ViewHolder` to be bound.
     * @param position The index of the item to be bound.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<M>, position: Int) {
        // The view type is derived from the item's class. An item whose class has no binder throws
        // here.
        val binder = binderForType(getItemViewType(position))
        val item = getItem(position)
        binder.bind(item, holder)
    }

    /**
     * Delegates the creation of the proper `ViewHolder` to the `ViewBinder` bound to the given
     * view type.
     *
     * @param parent The parent `ViewGroup` in which the item is being drawn.
     * @param viewType The type id of the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<M> {
        return binderForType(viewType).createViewHolder(parent)
    }

    /**
     * Returns the mapped id of the corresponding `ViewBinder` of the item at
     * the given position.
     *
     * @param position The index of the item in the list.
     */
    override fun getItemViewType(position: Int) =
        typeIds.getValue(binderByClass.getValue(getItem(position)::class.java).modelClass)

    // The casts below are unchecked at runtime. Correctness relies on the class-keyed lookups
    // handing each binder only items of its modelClass.
    companion object {
        /**
         * Converts `List<ViewBinder<out T>>` to `List<ViewBinder<T>>` forcefully by casting
         * every binder into a new list. The returned list should be used instead of the
         * type-unsafe one.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> List<ItemViewBinder<out T>>.getBaseViewBinders(): List<ItemViewBinder<T>> =
            map { it as ItemViewBinder<T> }
    }
}
