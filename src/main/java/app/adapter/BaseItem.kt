package app.adapter

import android.view.ViewGroup

/**
 * A row of a list: the layout that identifies its kind and the factory of its view holder.
 */
abstract class BaseItem {
    abstract val layoutId: Int

    abstract val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
}
