/*
 * Describes a slider row with a current value, a listener taking an Int, and min and max bounds;
 * its id is the title.
 */
package app.settings

class SeekBarSettingItem(
    val title: String,
    var currentValue: Int,
    val listener: Event<(Int) -> Unit>,
    val minValue: Int,
    val maxValue: Int
) : SettingItem {
    private val itemId: String = title
    override val id: String
        get() = itemId
    /**
     * currentValue is mutable and part of equality, so assigning it changes whether this item
     * equals another.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeekBarSettingItem) return false
        if (title != other.title) return false
        if (currentValue != other.currentValue) return false
        if (listener != other.listener) return false
        if (minValue != other.minValue) return false
        if (maxValue != other.maxValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Int hashCode is the value itself, so for title hash h and currentValue 5 the result
        // becomes 31*h + 5 before the listener term.
        result = 31 * result + currentValue.hashCode()
        result = 31 * result + listener.hashCode()
        result = 31 * result + minValue.hashCode()
        result = 31 * result + maxValue.hashCode()
        return result
    }

    override fun toString(): String =
        "SeekBarSettingItem(title=$title, currentValue=$currentValue, listener=$listener, " +
            "minValue=$minValue, maxValue=$maxValue)"
}
