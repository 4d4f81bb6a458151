/*
 * Closed set of navigation history states: idle, loading, empty, or an Item wrapping one
 * NavigationHistoryEntity.
 */
package app.navigation.history

import ir.obredex.domain.entity.NavigationHistoryEntity

sealed class NavigationHistoryState {
    object Idle : NavigationHistoryState()

    object Loading : NavigationHistoryState()

    object Empty : NavigationHistoryState()

    class Item(val entity: NavigationHistoryEntity) : NavigationHistoryState()
}
