/*
 * Holds one selectable entry's id, title, optional icon and mutable selection flag.
 */
package app.ui.graphics

data class SelectableItemInfo(val id: String, val title: String, var isSelect: Boolean=false, val icon: String? = null)
