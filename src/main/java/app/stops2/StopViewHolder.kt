/*
 * Base row holder that inflates the given layout into the parent and leaves binding a StopEntity
 * to subclasses.
 */
package app.stops2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.inflate
import ir.obredex.domain.entity.stop.StopEntity

abstract class StopViewHolder(parent: ViewGroup, layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflate(layoutRes)) {

    abstract fun bind(item: StopEntity)
}
