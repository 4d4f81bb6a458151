package app.search.bundle

/**
 * One shared instance, so every load-more entry is the same object.
 */
object LoadMoreItem : SearchItem(name = "load_more")
