/*
 * Holds the offline navigation areas and the connectivity state, which starts as the disconnected
 * state.
 */
package app.state2

import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

data class OfflineNavigationStoreState(
    val navigationOfflineEntities: List<OfflineNavigationAreaEntity> = emptyList(),
    val connectivityState: ConnectivityStateEntity = ConnectivityStateEntity.getDisconnectedState(),
)
