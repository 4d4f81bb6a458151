package navigator

import app.event.PoiNavigator

/**
 * One step of screen navigation, run against the screen that hosts the fragments.
 */
fun interface AttachableNavigator {
    fun attach(navigator: PoiNavigator)
}
