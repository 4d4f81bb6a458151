/*
 * Base holder typed by the StepItem kind it binds, so each subclass's bind accepts only its own
 * kind.
 */
package ui.pt.steps

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class StepViewHolder2<T : StepItem>(view: View) : RecyclerView.ViewHolder(view) {
  abstract fun bind(item: T)
}
