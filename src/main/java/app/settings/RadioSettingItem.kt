/*
 * Describes a radio row; the data class derives equality from every constructor property,
 * including the mutable isChecked.
 */
package app.settings

data class RadioSettingItem(
    override val id: String,
    val title: String,
    val description: String?,
    var isChecked: Boolean,
    val listener: Event<(Boolean) -> Unit>,
    // アクションアイコン (任意)
    val actionIcon: Int? = null,
    // アクションアイコン用のリスナー (任意)
    val actionListener: Event<() -> Unit>? = null
) : SettingItem
