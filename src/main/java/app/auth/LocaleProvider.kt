/*
 * Returns the first locale of the resources configuration, which is the highest-priority one.
 */
package app.auth

import android.content.Context
import java.util.Locale

class LocaleProvider {
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
}
