/*
 * Rule that applies when the current state is a dashboard and the destination is direct: it pushes
 * the mapped state as a new item whose parent is that dashboard, and carries the payload along.
 */
package app.navigation.transition

import app.history4.AppStateItem

import ir.obredex.domain.entity.appnavigation.AppScreenDestination

internal object DirectDestinationRule : TransitionRule {
    override fun resolve(context: AppStateTransitionContext): AppStateTransition? {
        // Checks state, not effectiveState.
        if (!isDashboardAppState(context.source.state)) {
            return null
        }
        val destination = context.destination as? AppScreenDestination.DirectDestination ?: return null
        return AppStateTransition.PushWithRetainedParent(
            stateItem =
                AppStateItem.createWithParentAndPayload(
                    state = toAppState(destination),
                    parentState = context.source.state,
                    payload = context.payload,
                ),
        )
    }
}
