package navigation

import ir.obredex.navigation.core.navigation.MapboxNavigation

/**
 * The process's running driving navigation, for the notification's end action.
 */
object NavigationHolder {
    @Volatile
    var navigation: MapboxNavigation? = null

    fun clear() {
        navigation = null
    }
}
