package locale

import android.content.Context
import app.auth.LocaleProvider

/**
 * The language the app shows, as distance formatters take it.
 */
class AppLanguageProvider {
    fun languageTag(context: Context): String = LocaleProvider().getLocale(context).language
}
