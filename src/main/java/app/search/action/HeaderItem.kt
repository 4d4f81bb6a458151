/*
 * A TitledItem that also implements the ListItemType interface, adding no members.
 */
package app.search.action

import app.search2.ListItemType

class HeaderItem(itemTitle: String) : TitledItem(itemTitle), ListItemType
