/*
 * Row holder for the show-more button: it inflates its layout once, and any tap on the row invokes
 * onShowMore, doing nothing when that callback is null.
 */
package explore.listing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.util2.inflate

class MoreButtonViewHolder(
    viewGroup: ViewGroup,
    private val onShowMore: (() -> Unit)?
) : RecyclerView.ViewHolder(viewGroup.inflate(R.layout.row_poilist_show_more_item, false)) {
    init {
        itemView.setOnClickListener {
            dispatchClick(this, it)
        }
    }

    private fun dispatchClick(moreButtonViewHolder: MoreButtonViewHolder, view: View) {
        moreButtonViewHolder.onShowMore?.invoke()
    }
}
