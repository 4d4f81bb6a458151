/*
 * Turns text with double-brace markers into styled text. Each marked run is coloured and made
 * bold, and its braces are stripped, ready to set as a TextView's text.
 */
package app.search.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.R
import java.util.regex.Pattern

object HighlightFormatter {

    fun applyHighlights(text: String, context: Context): SpannableStringBuilder =
        SpannableStringBuilder(text).apply {
            // The lazy .+? stops at the first closing pair and needs at least one character
            // between the braces, so empty braces and runs that span a line break stay as plain
            // text.
            val pattern = Pattern.compile("\\{\\{.+?\\}\\}")
            val matcher = pattern.matcher(text)
            val positions = mutableListOf<Pair<Int, Int>>()
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                positions += Pair(start, end)
            }
            // Last match first, so removing the braces keeps the earlier offsets valid
            positions.reversed().forEach { (start, end) ->
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_error)),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // For "a {{b}} c" the match is 2..7. Deleting 5..7 and then 2..4 leaves "a b c",
                // and the spans shrink with the text so they cover just "b".
                delete(end - 2, end)
                delete(start, start + 2)
            }
        }
}
