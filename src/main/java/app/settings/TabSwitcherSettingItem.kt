/*
 * A setting row picking one of items by index; id equals title.
 */
package app.settings

data class TabSwitcherSettingItem(
    val title: String,
    var selectedIndex: Int,
    val listener: Event<(Int) -> Unit>,
    val items: List<String>
) : SettingItem {
    override val id: String = title
}
