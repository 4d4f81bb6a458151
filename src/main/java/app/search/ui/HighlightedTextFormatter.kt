/*
 * Turns text with {{...}} markers into styled text: each marked part gets the highlight color and
 * bold, and its doubled braces are removed.
 */
package app.search.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.res.ColorRes
import java.util.regex.Pattern

object HighlightedTextFormatter {

    fun highlight(text: String, context: Context): SpannableStringBuilder =
        SpannableStringBuilder(text).apply {
            // The lazy .+? ends each match at the first closing pair, so two markers give two
            // matches. A bare {{}} is not matched, and neither is a marker spanning a line break.
            val pattern = Pattern.compile("\\{\\{.+?\\}\\}")
            val indexes = mutableListOf<Pair<Int, Int>>().apply {
                val matcher = pattern.matcher(text)
                while (matcher.find()) {
                    val startIndex = matcher.start()
                    val endIndex = matcher.end()
                    add(Pair(startIndex, endIndex))
                }
            }
            // Last match first, so removing the braces doesn't shift the indexes still to handle
            indexes.reversed().forEach {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, ColorRes.highlight)
                    ),
                    it.first,
                    it.second,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(StyleSpan(Typeface.BOLD), it.first, it.second, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // Example: "Try {{pizza}}" has a match at 4..13. Deleting 11..13 and then 4..6
                // leaves "Try pizza" with the spans shrunk to 4..9. The closing braces go first so
                // that it.first still points at the opening pair.
                delete(it.second - 2, it.second)
                delete(it.first, it.first + 2)
            }
        }
}
