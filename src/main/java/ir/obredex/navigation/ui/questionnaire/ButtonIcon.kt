package ir.obredex.navigation.ui.questionnaire

/**
 * A questionnaire button's icon as the server names it: none when empty, a picture loaded from an http(s) address,
 * else one of the app's drawables by name (none when the app has no drawable of that name).
 */
sealed class ButtonIcon {
    data class ButtonIconResource(val resId: Int) : ButtonIcon()
    data class ButtonIconUrl(val url: String) : ButtonIcon()
    object ButtonIconNone : ButtonIcon()

    companion object {
        fun fromString(icon: String?): ButtonIcon = when {
            icon.isNullOrEmpty() -> ButtonIconNone
            icon.startsWith("http://") || icon.startsWith("https://") -> ButtonIconUrl(icon)
            else -> drawable(icon)?.let { ButtonIconResource(it) } ?: ButtonIconNone
        }

        private fun drawable(name: String): Int? =
            runCatching { ir.obredex.R.drawable::class.java.getField(name).getInt(null) }.getOrNull()
    }
}
