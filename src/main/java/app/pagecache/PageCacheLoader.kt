package app.pagecache

import app.commune.model.CommuneMessageDto

/**
 * Base for a per-key page cache whose stored page count for one key is kept near a limit of 100.
 */
abstract class PageCacheLoader {
    /**
     * Stores [item] through [loadPages]. When [pageCount] for [cacheKey] is above 100,
     * passes the amount over 100 to [loadPage].
     */
    open suspend fun loadPageAndTrim(item: List<CommuneMessageDto>, cacheKey: String) {
        loadPages(item)
        val count = pageCount(cacheKey)
        if (count > 100) {
            // The count is read after loadPages, so new items are included; with 130 pages stored,
            // index 30 is passed.
            loadPage(cacheKey, index = (count - 100).toInt())
        }
    }

    abstract fun clear()

    abstract fun loadPage(cacheKey: String, index: Int)

    abstract fun pageCount(cacheKey: String): Long

    abstract fun pagesFlow(cacheKey: String): kotlinx.coroutines.flow.Flow<List<CommuneMessageDto>?>

    protected abstract suspend fun loadPages(item: List<CommuneMessageDto>)
}
