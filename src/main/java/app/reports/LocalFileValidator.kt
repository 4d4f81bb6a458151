package app.reports

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object LocalFileValidator {
    /**
     * Short links that the server answers with a redirect to the full map address.
     */
    @JvmStatic
    fun isRedirectUrl(url: String): Boolean =
        url.startsWith("https://goo.gl/") || url.startsWith("https://maps.app.goo.gl/")

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * The text with the first occurrence of part drawn in color; unchanged when part is absent.
     */
    @JvmStatic
    fun highlightText(text: String, part: String, color: Int): CharSequence {
        val start = text.indexOf(part)
        if (start < 0 || part.isEmpty()) return text
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * A request asks for download progress by sending the trace header with the value "true".
     */
    @JvmStatic
    fun isEnabled(headerValue: String?): Boolean = headerValue.toBoolean()

    /**
     * A text counts as valid when it holds at least one character.
     */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
