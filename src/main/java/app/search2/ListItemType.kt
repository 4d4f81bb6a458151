package app.search2

/**
 * Marks the item types that the search and history lists show.
 */
interface ListItemType
