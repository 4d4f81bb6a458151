package app.navigation.history2

/**
 * Marker of the rows that can also be kept in search history.
 */
interface HistoryItem
