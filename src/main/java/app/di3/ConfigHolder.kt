/*
 * Exposes the default reporter set to Java callers as a static getter.
 */
package app.di3

import spoofing.reporting.SpoofingReporters

object ConfigHolder {
    @JvmStatic
    fun getDefault(): SpoofingReporters = SpoofingReporters.DEFAULT
}
