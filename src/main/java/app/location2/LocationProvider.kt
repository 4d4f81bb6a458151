/*
 * Exposes one nullable location that callers read on demand.
 */
package app.location2

import android.location.Location

interface LocationProvider {
    val location: Location?
}
