/*
 * Checks that the sun-based suffix from TimeFormatter depends on both the date and the location
 * asked for. Each label is formatted for the 21st of the given month in 2024, at a clock time in
 * the Tehran zone, and only the suffix is compared with the string resources.
 */
package app.format

import android.content.Context
import android.location.Location
import app.resource.ids.NotificationStrings
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeFormatterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every clock time is Tehran local time, so the two cities are compared at the same instant.
     */
    private val tehran = ZoneId.of("Asia/Tehran")

    private fun at(latitude: Double, longitude: Double) =
        Location("test").apply { this.latitude = latitude; this.longitude = longitude }

    private fun label(location: Location, month: Int, hour: Int, minute: Int) = TimeFormatter.formatTime(
        context, location, ZonedDateTime.of(2024, month, 21, hour, minute, 0, 0, tehran), false,
    ).suffix

    @Test
    fun sunLabelsFollowTheAskedDateAndLocation() {
        val mashhad = at(36.30, 59.60)
        val tehranCity = at(35.69, 51.39)
        val morning = context.getString(NotificationStrings.morning)
        val beforeSunrise = context.getString(NotificationStrings.beforeSunrise)

        // Winter sunrise is near 06:37 in Mashhad and 07:10 in Tehran; summer sunrise in Tehran is near 04:48.
        assertEquals(morning, label(mashhad, 12, 6, 55))
        // At 06:55 in December, Mashhad is already past sunrise but Tehran, farther west, is not,
        // so the same clock time gets two labels.
        assertEquals(beforeSunrise, label(tehranCity, 12, 6, 55))
        // At 06:00 in June, Tehran is past sunrise, while in December the same city is before
        // sunrise even at 06:55.
        assertEquals(morning, label(tehranCity, 6, 6, 0))
    }
}
