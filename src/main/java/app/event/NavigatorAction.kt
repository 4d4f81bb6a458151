package app.event

import navigator.AttachableNavigator

/**
 * A fragment step built by NavigationFragmentStore; the main screen runs it with itself as the
 * navigator.
 */
fun interface NavigatorAction : AttachableNavigator
