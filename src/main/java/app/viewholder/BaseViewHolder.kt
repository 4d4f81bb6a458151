/*
 * Base holder that inflates the given layout into the parent and offers a no-op bind for
 * subclasses to override.
 */
package app.viewholder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.inflate

internal abstract class BaseViewHolder<T : app.model.ListItem>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflate(layoutRes)) {

    open fun bind(item: T, payloads: List<Any>? = null) = Unit
}
