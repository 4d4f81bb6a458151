/*
 * Base holder that builds its view from layoutRes through inflateDefaults on parent and binds one
 * entry subtype.
 */
package shortcut

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.inflate as inflateDefaults

abstract class ShortcutViewHolder<T : ShortcutItem>(
		parent: ViewGroup,
		layoutRes: Int
) : RecyclerView.ViewHolder(parent.inflateDefaults(layoutRes)) {

	abstract fun bind(item: T)
}
