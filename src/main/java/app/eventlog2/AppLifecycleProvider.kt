/*
 * Exposes one read-only Boolean telling whether the app is in the background.
 */
package app.eventlog2

interface AppLifecycleProvider {
    val isInBackground: Boolean
}
