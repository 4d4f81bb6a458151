package app.util

import android.location.Location

/** The location's speed in km/h, truncated (the location gives m/s). */
fun speedKmh(location: Location): Int = (location.speed * 3.6).toInt()
