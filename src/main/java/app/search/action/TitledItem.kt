/*
 * Abstract base that stores a read-only title for the item classes extending it.
 */
package app.search.action

abstract class TitledItem(val title: String)
