/*
 * Sealed parent of the row types; implementations may narrow id's type.
 */
package app.settings

sealed interface SettingItem{
    val id:Any
}
