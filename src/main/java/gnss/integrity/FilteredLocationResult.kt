package gnss.integrity

import android.location.Location

/**
 * What the integrity filter hands a registered source: an approved fix, or a clear of the last one.
 */
sealed interface FilteredLocationResult {

    data class Success(val location: Location) : FilteredLocationResult

    object Cleared : FilteredLocationResult
}
