/*
 * Trims Sentry events. Thread data is kept only when an exception's mechanism type is "ANR", and
 * breadcrumbs are cut down to the newest entries.
 */
package analytics

import io.sentry.Breadcrumb
import io.sentry.SentryEvent
import io.sentry.protocol.SentryThread

object SentryEventUtils {

    fun keepBreadcrumbsOnAnr(crumbs: List<SentryThread>?, event: SentryEvent): List<SentryThread> =
        filterBreadcrumbsForAnr(crumbs, event)

    fun takeLast(images: List<Breadcrumb>?, count: Int): List<Breadcrumb> = takeLastItems(images, count)

    private fun filterBreadcrumbsForAnr(crumbs: List<SentryThread>?, event: SentryEvent): List<SentryThread> =
        if (event.exceptions?.any { it.mechanism?.type == "ANR" } == true && !crumbs.isNullOrEmpty()) {
            crumbs
        } else {
            emptyList()
        }

    private fun takeLastItems(items: List<Breadcrumb>?, count: Int): List<Breadcrumb> {
        if (items.isNullOrEmpty()) return emptyList()
        // With 150 items and count 100, start is 50 and the last 100 are returned. With 30 items,
        // start is 0 and all are kept.
        val start = items.size - count.coerceAtMost(items.size)
        return items.subList(start, items.size)
    }
}
