/*
 * Single shared marker value that stands for the header row in history lists.
 */
package navigationhistory

import app.search2.ListItemType

object HeaderItem : ListItemType
