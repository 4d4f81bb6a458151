/*
 * Holds string checks for web URLs, hex colors and mobile numbers. Each check returns a Boolean.
 */
package app.reports

import android.util.Patterns
import java.util.Locale
import java.util.regex.Pattern

object UrlValidator {
    @JvmStatic
    fun isWebUrl(inputUrl: String): Boolean {
        val url = inputUrl
        // Only http or https URLs pass.
        return (url.startsWith("http://") || url.startsWith("https://"))
                && Patterns.WEB_URL.matcher(inputUrl).matches()
    }
    
    fun isHexColor(color: String?): Boolean {
        if (color.isNullOrEmpty()) return false
        // Allows 3, 6 or 8 hex digits, so "#FFF" passes and "#ffff" fails.
        val pattern = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})")
        return pattern.matcher(color.lowercase(Locale.getDefault())).matches()
    }
    
    fun isMobileNumber(mobile: String?): Boolean {
        // "09123456789" passes; the remaining characters are not checked for digits.
        return !mobile.isNullOrEmpty() && mobile.length == 11 && mobile.startsWith("09")
    }
}
