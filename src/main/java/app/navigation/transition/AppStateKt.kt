/*
 * Tells whether an app state, or an AppStateItem's effective state, is one of the three dashboard
 * states.
 */
@file:JvmName("AppStateKt")

package app.navigation.transition

import app.history4.AppStateItem

import ir.obredex.domain.store.appnavigation.AppState

internal fun isDashboardAppState(state: AppState): Boolean =
    when (state) {
        AppState.BusinessDashboard,
        AppState.CarServicesDashboard,
        AppState.AskWeb,
        -> true

        else -> false
    }

/**
 * Checks effectiveState, not state.
 */
internal fun isDashboard(item: AppStateItem): Boolean = isDashboardAppState(item.effectiveState)
