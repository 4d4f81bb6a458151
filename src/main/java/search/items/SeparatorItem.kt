/*
 * Singleton list entry carrying no data; its viewType stays at the inherited null.
 */
package search.items

object SeparatorItem : ViewTypedItem()
