package app.auth

import android.content.Context

/**
 * The language the app shows, as distance formatters take it.
 */
class LanguageTagProvider {
    fun resolveLanguageTag(context: Context): String = LocaleProvider().getLocale(context).language
}
