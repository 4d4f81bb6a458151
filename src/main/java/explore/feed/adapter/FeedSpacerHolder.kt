/*
 * Holds the load-more entry by inflating the spacer layout, adding nothing to the base holder.
 */
package explore.feed.adapter

import android.view.ViewGroup
import app.bottomsheet.ExploreFeedLoadMoreItem
import app.res.LayoutRes

class FeedSpacerHolder(vg: ViewGroup) :
	ExploreFeedViewHolder<ExploreFeedLoadMoreItem>(vg, LayoutRes.feedSpacer)
