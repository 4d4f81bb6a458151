/*
 * Abstracts scheduling a settings sync, so callers don't depend on how the work is queued.
 */
package app.api

interface SettingsSyncScheduler {
    fun scheduleSync()
}
