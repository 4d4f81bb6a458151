/*
 * Possible rule outcomes: push an item that keeps its parent, keep the current state, or make no
 * transition.
 */
package app.navigation.transition

import app.history4.AppStateItem

sealed interface AppStateTransition {
    data class PushWithRetainedParent(
        val stateItem: AppStateItem,
    ) : AppStateTransition

    object KeepCurrentTransition : AppStateTransition

    object NoTransition : AppStateTransition
}
