/*
 * Inflates the loading layout for the feed's loading row.
 */
package explore.feed

import android.view.ViewGroup
import app.resource.ResourceIds2
import explore.feed.model.LoadingItem

class LoadingViewHolder(vg: ViewGroup) : BaseExploreViewHolder<LoadingItem>(vg, ResourceIds2.item_loading)
