package app.search2

/**
 * Marker of the rows a search or history list shows; adapters and decorations tell rows apart by
 * their class.
 */
interface ListItemType
