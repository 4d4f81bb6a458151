/*
 * A feed row that calls the load-more callback every time it is bound, instead of showing item
 * data.
 */
package daltetec

import android.view.ViewGroup
import app.di.injection.PoiState
import app.res.LayoutRes

class LoadMoreViewHolder(parent: ViewGroup, private val onLoadMore: () -> Unit) :
    BaseFeedViewHolder(parent, LayoutRes.explore_feed_load_more_item) {
    override fun bind(item: PoiState) {
        onLoadMore()
    }
}
