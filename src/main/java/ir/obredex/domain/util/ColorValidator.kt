package ir.obredex.domain.util

/**
 * Whether a colour string from the server is one Color.parseColor reads: '#' and 6 or 8 hex digits.
 */
object ColorValidator {
    private val pattern = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")

    fun isValidColor(color: String?): Boolean = color != null && pattern.matches(color)
}
