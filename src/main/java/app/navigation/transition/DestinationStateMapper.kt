/*
 * Maps each direct destination to the app state that is pushed for it; PoiProductMenu maps to
 * ShowMenu.
 */
package app.navigation.transition

import ir.obredex.domain.entity.appnavigation.AppScreenDestination
import ir.obredex.domain.store.appnavigation.AppState

internal fun toAppState(destination: AppScreenDestination.DirectDestination): AppState {
    // The when has no else branch, so a new DirectDestination subtype needs a branch here to
    // compile.
    return when (destination) {
        is AppScreenDestination.GeneralProfile -> AppState.GeneralProfile
        is AppScreenDestination.PoiBottomSheetPreview -> AppState.PoiBottomSheetPreview
        is AppScreenDestination.PoiProductMenu -> AppState.ShowMenu
        is AppScreenDestination.AskWeb -> AppState.AskWeb
    }
}
