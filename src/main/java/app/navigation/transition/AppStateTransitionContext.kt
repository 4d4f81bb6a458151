/*
 * Input given to every TransitionRule: the current history item, the requested destination and an
 * optional payload.
 */
package app.navigation.transition

import app.history4.AppStateItem

import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.entity.appnavigation.AppScreenDestination

data class AppStateTransitionContext(
    val source: AppStateItem,
    val destination: AppScreenDestination,
    val payload: PayloadEntity?,
)
