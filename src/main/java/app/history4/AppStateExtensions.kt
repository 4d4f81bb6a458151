package app.history4

import ir.obredex.domain.store.appnavigation.AppState

/**
 * Resolves the display state to show in the UI.
 * Returns the state that should be rendered, or null if there is nothing to display.
 */
fun AppStateItem.resolveDisplayState(): AppState? {
    // Example: RouteLoading over PinSelected displays PinSelected; RouteLoading over FreeRoam
    // displays nothing.
    return when {
        // While waiting for location or a route on top of an overlay state,
        // show the parent state
        isWaitingForPoiTarget() -> parentState
        // Overlay states are displayed as they are
        state == AppState.PoiBottomSheetPreview ||
        state == AppState.PoiBottomSheetDetails ||
        state == AppState.PinSelected ||
        state == AppState.DiscoverGeometryResult -> state
        // Any other state has nothing to display
        else -> null
    }
}

/**
 * Resolves the actual state to use for business logic.
 * Returns the parent state while waiting for a POI target, otherwise the state itself.
 */
fun AppStateItem.resolveState(): AppState {
    return when {
        // Unlike resolveDisplayState this never returns null; every other state is returned
        // unchanged.
        isWaitingForPoiTarget() -> parentState
        else -> state
    }
}

/**
 * Checks if the current state is waiting for location or loading a route
 * with a POI, pin or discover geometry parent state.
 */
fun AppStateItem.isWaitingForPoiTarget(): Boolean {
    // Both conditions must hold: a waiting state under any other parent is not redirected.
    return (state == AppState.WaitForLocation || state == AppState.RouteLoading) &&
            (parentState == AppState.PoiBottomSheetPreview ||
             parentState == AppState.PoiBottomSheetDetails ||
             parentState == AppState.PinSelected ||
             parentState == AppState.DiscoverGeometryResult)
}

/**
 * Checks if the resolved state is a POI bottom sheet state (Preview or Details).
 */
fun AppStateItem.isResolvedPoiSheetState(): Boolean {
    // Resolving first means WaitForLocation over a PoiBottomSheetDetails parent still counts as a
    // POI sheet.
    val resolvedState = resolveState()
    return resolvedState == AppState.PoiBottomSheetPreview ||
           resolvedState == AppState.PoiBottomSheetDetails
}

/** Checks if the resolved state is a selected pin or a discover geometry result. */
fun AppStateItem.isPinOrDiscoverState(): Boolean {
    val resolvedState = resolveState()
    return resolvedState == AppState.PinSelected ||
            resolvedState == AppState.DiscoverGeometryResult
}

/**
 * Gets the effective state for business logic.
 * This is an alias for resolveState() for better readability in some contexts.
 */
fun AppStateItem.getEffectiveState(): AppState {
    return resolveState()
}
