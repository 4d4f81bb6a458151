/*
 * Base for feed view holders: inflates the given layout into the parent, with a bind hook that
 * does nothing unless overridden.
 */
package daltetec

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.di.injection.PoiState
import app.ui.util2.inflate as inflateDefaults

abstract class BaseFeedViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflateDefaults(layoutRes)) {
    open fun bind(item: PoiState) {
    }
}
