package navigation.host

/**
 * The car host's navigation callbacks as the session hands them on: onPause when the host turns
 * auto drive on, onResume when it asks to stop navigating.
 */
interface NavigationCallback {
    fun onPause()

    fun onResume()
}
