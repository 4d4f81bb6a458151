/*
 * Holds one immutable snapshot of an explore POI list: the request, shown previews, error, title,
 * paging metadata and saved scroll position, with separate flags for the first load and for
 * loading more.
 */
package app.state2

import android.os.Parcelable
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.explore.ExplorePagingMeta
import ir.obredex.domain.entity.poi.PoiEntity

data class ExplorePoiListStoreState(
    val request: ExplorePoiListRequestEntity? = null,
    val showingList: List<PoiEntity.Preview> = emptyList(),
    val error: BaladException? = null,
    val loading: Boolean = false,
    val pageTitle: String = "",
    val pagingMeta: ExplorePagingMeta? = null,
    val latestScrollState: Parcelable? = null,
    val isLoadingMore: Boolean = false
)
