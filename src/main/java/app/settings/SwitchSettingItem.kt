/*
 * Describes a boolean setting row whose id is its title, so two items with the same title share an
 * id.
 */
package app.settings

data class SwitchSettingItem(
    val title: String,
    val currentValue: Boolean,
    val listener: Event<(Boolean) -> Unit>,
    val isEnable: Boolean = true,
    val icon: Int? = null,
    val description: String? = null
) : SettingItem {
    override val id: String = title
}
