/*
 * One shared SearchItem instance whose id is always "load_more".
 */
package app.search.bundle

object LoadMoreItem : SearchItem(id = "load_more")
