/*
 * Sealed base for the list entries that toItem builds from trend results.
 */
package search.items

import app.search2.ListItemType

sealed class SearchItem : ListItemType
