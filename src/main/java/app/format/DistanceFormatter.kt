/*
 * Turns a distance in meters into a number plus a unit word from string resources. The locale
 * comes from the language argument, or from LocaleProvider when that is null, and sets the
 * DecimalFormat used for kilometer values. Meter values are stepped integers printed without that
 * format. FormattedDistance renders the result as plain text or with the unit colored.
 */
package app.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.auth.LocaleProvider
import app.resource.ids.NotificationStrings
import com.mapbox.turf.TurfConversion
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class DistanceFormatter(
  context: Context,
  language: String?,
  private val roundingStep: Int,
) {

  data class FormattedDistance(val distance: String, val unit: String) {

    val text = "$distance $unit"

    /**
     * Appends the distance and a space first, so the span starts after the space and covers only
     * the unit; with distance "2.4" the span runs from index 4 to the end.
     */
    fun toSpannable(color: Int): SpannableStringBuilder {
      val spannable = SpannableStringBuilder().apply { "$distance ".also(::append) }
      val span = ForegroundColorSpan(color)
      val startIndex = spannable.length
      unit.also(spannable::append)
      spannable.setSpan(span, startIndex, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      return spannable
    }
  }

  private val localeProvider = LocaleProvider()
  /**
   * These keys are also passed to TurfConversion as unit names in formatDistance, so they must
   * stay valid Turf unit names.
   */
  private val kilometersKey = "kilometers"
  private val metersKey = "meters"
  private val unitNames = mapOf(
    kilometersKey to context.getString(NotificationStrings.kilometers),
    metersKey to context.getString(NotificationStrings.meters),
  )
  private val languageTag: String
  private val numberFormat: DecimalFormat

  init {
    val locale = language?.let(::Locale) ?: localeProvider.getLocale(context)
    languageTag = locale.language
    numberFormat = (NumberFormat.getNumberInstance(locale) as DecimalFormat)
      .apply {
        decimalFormatSymbols = DecimalFormatSymbols(locale)
      }
  }

  private fun newFormattedDistance(
    distance: String,
    unitKey: String,
  ): FormattedDistance {
    val unit = unitNames.getValue(unitKey)
    return FormattedDistance(distance, unit)
  }

  private fun roundToStep(value: Double): String {
    // Rounds to the nearest meter, truncates down to a multiple of roundingStep, and never returns
    // less than one step; with a step of 50, 437.6 gives 400 and 20 gives 50.
    val roundedValue = value.roundToInt()
    val numberOfSteps = roundedValue / roundingStep
    val roundedNumberOfSteps = numberOfSteps * roundingStep
    return if (roundedNumberOfSteps < roundingStep) roundingStep.toString()
    else roundedNumberOfSteps.toString()
  }

  /**
   * Sets maximumFractionDigits on the shared numberFormat on every call, so each caller must pass
   * the digits it needs.
   */
  private fun formatNumber(value: Double, maxFractionDigits: Int): String =
    numberFormat.apply { maximumFractionDigits = maxFractionDigits }.format(value)

  fun formatDistance(distanceInMeters: Double): FormattedDistance {
    val distanceInMetersUnit = "meters"
    val meters = TurfConversion.convertLength(distanceInMeters, distanceInMetersUnit, metersKey)
    val kilometers = TurfConversion.convertLength(distanceInMeters, distanceInMetersUnit, kilometersKey)
    // Over 10 km shows whole kilometers, under 1 km shows stepped meters, and anything between
    // gets one decimal, e.g. 2400 m as 2.4 kilometers.
    return when {
      kilometers > 10.0 -> newFormattedDistance(
        formatNumber(kilometers, 0),
        kilometersKey,
      )
      meters < 1000.0 -> newFormattedDistance(roundToStep(meters), metersKey)
      else -> newFormattedDistance(formatNumber(kilometers, 1), kilometersKey)
    }
  }

  companion object
}
