/*
 * Describes one on/off setting row: its title, current state, click listener, enabled flag, and
 * optional icon and description. Equality covers every field, so a list diff treats any change,
 * including a new listener instance, as changed content.
 */
package app.settings.items

class SwitchSettingItem(
    private val title: String,
    private val currentValue: Boolean,
    private val listener: ClickAction<(Boolean) -> Unit>,
    private val isEnable: Boolean = true,
    private val icon: Int? = null,
    private val description: String? = null,
) : SettingItem {
    /**
     * The title doubles as the id, so two items with the same title share an id.
     */
    override val id: String = title

    fun isCurrentValue() = currentValue
    fun getDescription() = description
    fun getIcon() = icon
    fun getListener() = listener
    fun getTitle() = title
    fun isEnabled() = isEnable

    /**
     * listener is compared with its own equals. A listener without value equality makes two
     * otherwise equal items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchSettingItem) return false

        if (title != other.title) return false
        if (currentValue != other.currentValue) return false
        if (listener != other.listener) return false
        if (isEnable != other.isEnable) return false
        if (icon != other.icon) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Uses the same six fields as equals, in the usual 31-multiplier form; a null icon or
     * description adds 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + currentValue.hashCode()
        result = 31 * result + listener.hashCode()
        result = 31 * result + isEnable.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SwitchSettingItem(" +
                "title=$title, " +
                "currentValue=$currentValue, " +
                "listener=$listener, " +
                "isEnable=$isEnable, " +
                "icon=$icon, " +
                "description=$description)"
    }
}
