/*
 * Describes a message row with optional text, title and background colour, all defaulting to null;
 * its id is fixed once at construction and does not follow later state.
 */
package app.settings

class MessageSettingItem(
    val message: CharSequence? = null,
    val title: String? = null,
    val backgroundColor: Int? = null
) : SettingItem{
    // id は message、なければ title、どちらもなければ空文字
    private val displayMessage: CharSequence = message ?: title ?: ""
    override val id: CharSequence
        get() = displayMessage
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSettingItem) return false
        // CharSequence has no shared equals contract, so this comparison depends on the concrete
        // type passed as message.
        if (this.message != other.message) return false
        if (this.title != other.title) return false
        if (backgroundColor != other.backgroundColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MessageSettingItem(message=$message, title=$title, backgroundColor=$backgroundColor)"
}
