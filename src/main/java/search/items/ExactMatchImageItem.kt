/*
 * List entry holding one image URL; as a data class, two entries with the same URL are equal.
 */
package search.items

data class ExactMatchImageItem(val url: String) : ViewTypedItem()
