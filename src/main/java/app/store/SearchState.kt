package app.store

import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.TrendResultEntity

/**
 * Read-only view of search state: tab, texts, selected result, load status with error, result
 * lists, trends, shortcuts and request parameters.
 */
interface SearchState {

    val tab: SearchTab?
    val searchText: String
    val queryText: String
    val selectedResult: SearchResultEntity?
    val selectedText: String?
    val loadState: LoadState
    val error: BaladException?
    val results: List<SearchResultEntity>?
    val localResults: List<SearchResultEntity>?
    val groupedResults: Map<String, List<SearchResultEntity>>?
    val isFromCache: Boolean
    val trends: List<TrendResultEntity>?
    val shortcuts: List<BundleShortcutEntity>?
    val params: Map<String, String>?

    sealed class SearchTab {
        object RecentTab : SearchTab()
        object SavedTab : SearchTab()

        // tabType defaults to "search". As a plain class, two NamedTabs are never equal, even with
        // the same tabType.
        class NamedTab(val tabType: String = "search") : SearchTab() {
        }

        companion object
    }

    /**
     * NONE is idle, and REQUESTED means a request is pending.
     */
    enum class LoadState {
        NONE, REQUESTED, RESULT, ERROR
    }
}
