/*
 * Walks a page's widget tree recursively for two things: every Media widget paired with its index
 * path, and the ids of Group widgets marked expanded. Both walks go depth-first in list order.
 * They descend only into Panel and Group and treat every other widget kind as a leaf.
 */
@file:JvmName("TasterPageEntityKt")

package ir.obredex.domain.entity.taster

/**
 * A path starts from the top-level index. For example, a Media at position 1 inside a Group at
 * top-level position 2 gets "2.1".
 */
fun TasterPageEntity.indexedMedia(): List<Pair<String, TasterWidget.Media>> {
    val result = mutableListOf<Pair<String, TasterWidget.Media>>()
    widgets.forEachIndexed { index, widget ->
        collectMedia(
            widget = widget,
            path = index.toString(),
            result = result
        )
    }
    return result
}

/**
 * The set removes duplicate ids. Nested groups are still found when their parent Group is
 * collapsed, because the walk recurses regardless of the parent's expanded flag.
 */
fun TasterPageEntity.initialExpandedGroupIds(): Set<String> =
    widgets.flatMap { widget ->
        expandedGroupIds(widget)
    }.toSet()

// The path is the dot-separated chain of indices leading from the page root to the media widget.
private fun collectMedia(
    widget: TasterWidget,
    path: String,
    result: MutableList<Pair<String, TasterWidget.Media>>
) {
    when (widget) {
        is TasterWidget.Media -> result += path to widget
        is TasterWidget.Panel -> widget.widgets.forEachIndexed { index, nested ->
            collectMedia(nested, "$path.$index", result)
        }

        is TasterWidget.Group -> widget.widgets.forEachIndexed { index, nested ->
            collectMedia(nested, "$path.$index", result)
        }

        else -> Unit
    }
}

private fun expandedGroupIds(widget: TasterWidget): List<String> =
    when (widget) {
        is TasterWidget.Group ->
            (if (widget.expanded) listOf(widget.id) else emptyList()) +
                    widget.widgets.flatMap { expandedGroupIds(it) }

        is TasterWidget.Panel -> widget.widgets.flatMap { expandedGroupIds(it) }
        else -> emptyList()
    }
