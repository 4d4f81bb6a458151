package historyitems

import app.search2.ListItemType

/**
 * Marks the rows of the history lists.
 */
interface SearchResultItem : ListItemType
