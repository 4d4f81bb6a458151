/*
 * Formats durations and clock times into value and suffix pieces, with words taken from string
 * resources. formatDurationParts splits seconds into day, hour and minute pieces, and
 * formatDuration joins them with a localized separator. formatTime gives HH:mm and, in 12-hour
 * mode, a day-period word that uses sunrise and sunset when a location is given, cached in two
 * shared fields.
 */
package app.format

import timber.log.Timber

import android.content.Context
import android.location.Location
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.resource.ids.NotificationStrings
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeFormatter {


  /**
   * Kept for the date and position in sunCalcKey, and computed again when a call asks for another
   * date or location.
   */
  private var sunCalc: org.shredzone.commons.suncalc.SunTimes? = null
  private var sunCalcKey: Triple<LocalDate, Double, Double>? = null

  data class FormattedTime(val time: String, val suffix: String) {
    /**
     * Leaves out the space when suffix is empty, as in 24-hour formatTime output, so the text is
     * just the time.
     */
    val text = if (suffix.isEmpty()) time else "$time $suffix"

    fun toSpannable(color: Int): SpannableStringBuilder {
      return SpannableStringBuilder().apply {
        append(time)
        if (suffix.isNotEmpty()) {
          val span = ForegroundColorSpan(color)
          // append returns the builder, so startIndex is the length right after the space and the
          // span colors only the suffix.
          val startIndex = append(" ").length
          append(suffix)
          setSpan(span, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
      }
    }

    companion object {
      private fun toText(time: FormattedTime): CharSequence = time.text

      /**
       * An extension declared in the companion, so callers need the companion in scope, as
       * formatDuration gets it through with(FormattedTime); the separator is padded with a space
       * on each side.
       */
      fun List<FormattedTime>.joinTimes(joinString: String): String {
        return joinToString(separator = " $joinString ", transform = ::toText)
      }
    }
  }

  private fun addDays(
    context: Context,
    days: Long,
    formattedTimes: MutableList<FormattedTime>,
  ) {
    if (days != 0.toLong()) {
      val text = context.getString(NotificationStrings.days)
      FormattedTime(days.toString(), text).also(formattedTimes::add)
    }
  }

  private fun addHours(
    context: Context,
    hours: Long,
    formattedTimes: MutableList<FormattedTime>,
  ) {
    if (hours != 0.toLong()) {
      val text = context.getString(NotificationStrings.hours)
      FormattedTime(hours.toString(), text).also(formattedTimes::add)
    }
  }

  private fun addMinutes(
    context: Context,
    minutes: Long,
    formattedTimes: MutableList<FormattedTime>,
  ) {
    if (minutes != 0.toLong()) {
      val minuteSuffix = context.getString(NotificationStrings.minutes)
      FormattedTime(minutes.toString(), minuteSuffix).also(formattedTimes::add)
    }
  }

  private fun addZeroMinutes(
    context: Context,
    days: Long,
    hours: Long,
    minutes: Long,
    formattedTimes: MutableList<FormattedTime>,
  ) {
    // When every part is zero, as for 20 seconds, this adds a one-minute piece so the list is
    // never empty.
    if (days == 0.toLong() && hours == 0.toLong() && minutes == 0.toLong()) {
      val minuteSuffix = context.getString(NotificationStrings.minutes)
      FormattedTime("1", minuteSuffix).also(formattedTimes::add)
    }
  }

  /**
   * Return a list of FormattedTime objects containing the formatted parts of a formatted duration
   * @param context An android context
   * @param durationInSeconds A duration in seconds to format
   * @return A list of FormattedTimes
   */
  fun formatDurationParts(context: Context, durationInSeconds: Double): List<FormattedTime> {
    // toLong drops the fraction; a negative count is logged and treated as zero, which ends as the
    // one-minute piece.
    var seconds = durationInSeconds.toLong()
    if (seconds < 0L) {
      Timber.e(
        "Duration must be greater than zero. Invalid duration %s",
        seconds,
      )
      seconds = 0L
    }
    var minutes: Long = TimeUnit.SECONDS.toMinutes(seconds)
    val unmappedSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes)
    // 30 leftover seconds or more round the minutes up before splitting; 90061 s gives 1501
    // minutes, that is 1 day, 1 hour and 1 minute, and 3629 s gives 60 minutes, so only an hour
    // piece.
    if (unmappedSeconds >= 30) {
      minutes += 1
    }
    var days = TimeUnit.MINUTES.toDays(minutes)
    minutes -= TimeUnit.DAYS.toMinutes(days)
    val hours = TimeUnit.MINUTES.toHours(minutes)
    minutes -= TimeUnit.HOURS.toMinutes(hours)

    val formattedTimes = mutableListOf<FormattedTime>()

    addDays(context, days, formattedTimes)
    addHours(context, hours, formattedTimes)
    addMinutes(context, minutes, formattedTimes)
    addZeroMinutes(context, days, hours, minutes, formattedTimes)

    return formattedTimes
  }

  /**
   * Return a nicely formatted duration string
   * @param context An android context for accessing string resources
   * @param durationInSeconds A duration in seconds to format
   * @return A localized text formatted duration
   */
  fun formatDuration(context: Context, durationInSeconds: Double): String =
    with(FormattedTime) {
      formatDurationParts(context, durationInSeconds)
        .joinTimes(joinString = context.getString(NotificationStrings.durationSeparator))
    }

  private fun toHourMinute(dateTime: ZonedDateTime, is24Hour: Boolean): Pair<Int, Int> {
    var hour = dateTime.hour
    // Only hours 13 to 23 are reduced, so 15:05 shows as 03:05 while 12 and 0 stay unchanged.
    if (!is24Hour && hour > 12) hour %= 12
    val minute = dateTime.minute
    return hour to minute
  }

  private fun getDayPeriod(
    context: Context,
    dateTime: ZonedDateTime,
    sunTimes: org.shredzone.commons.suncalc.SunTimes?,
  ): String {
    val hour = dateTime.hour
    val sunrise = sunTimes?.rise?.toInstant()?.atZone(dateTime.zone)?.toLocalTime()
    val sunset = sunTimes?.set?.toInstant()?.atZone(dateTime.zone)?.toLocalTime()
    // Before 12 the word is before-sunrise if sunrise is still ahead, else morning; 12 and 13 give
    // noon; later hours give after-sunset once sunset has passed, else afternoon. With null sun
    // times the sun checks are skipped.
    return when {
      hour < 12 -> if (sunTimes != null && sunrise != null && sunrise.isAfter(dateTime.toLocalTime()))
        context.getString(NotificationStrings.beforeSunrise)
      else context.getString(NotificationStrings.morning)
      hour < 14 -> context.getString(NotificationStrings.noon)
      sunTimes != null && sunset != null && sunset.isBefore(dateTime.toLocalTime()) -> context.getString(
        NotificationStrings.afterSunset,
      )
      else -> context.getString(NotificationStrings.afternoon)
    }
  }

  private fun getSunTimes(
    location: Location,
    dateTime: ZonedDateTime,
  ): org.shredzone.commons.suncalc.SunTimes? {
    val key = Triple(dateTime.toLocalDate(), location.latitude, location.longitude)
    // Recomputes only when the local date or the exact coordinates change; otherwise the cached
    // result is reused across calls.
    if (sunCalc == null || sunCalcKey != key) {
      sunCalcKey = key
      sunCalc = org.shredzone.commons.suncalc.SunTimes.compute()
        .on(Date.from(dateTime.toInstant())).midnight()
        .at(location.latitude, location.longitude).execute()
    }
    return sunCalc
  }

  fun formatTime(
    context: Context,
    location: Location?,
    dateTime: ZonedDateTime,
    is24Hour: Boolean,
  ): FormattedTime {
    // 24-hour mode or a null location skips the sun calculation, and 24-hour mode also leaves the
    // suffix empty. Locale.ENGLISH keeps the digits ASCII.
    val sunTimes = if (is24Hour || location == null) null else getSunTimes(location, dateTime)
    val (hour, minute) = toHourMinute(dateTime, is24Hour)
    val dayPeriod = if (is24Hour) "" else getDayPeriod(context, dateTime, sunTimes)
    val time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
    return FormattedTime(time, dayPeriod)
  }

}
