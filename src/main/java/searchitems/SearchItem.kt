package searchitems

/**
 * A row of the search results that can be kept in history.
 */
interface SearchItem
