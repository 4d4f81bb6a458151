/*
 * Holds the latest navigation progress, the last Skipped and Failed location results from
 * NavigationProgressTracker, and the continuity session state.
 */
package app.state2

import app.data.repository.NavigationProgressTracker
import app.state.NavigationContinuitySessionState
import ir.obredex.domain.entity.navigation.NavigationProgressEntity

/**
 * Every field is nullable and starts as null, so the default instance carries no progress.
 */
data class NavigationProgressStoreState(
    val navigationProgress: NavigationProgressEntity? = null,
    val updateLocationSkipped: NavigationProgressTracker.LocationResult2.Skipped? = null,
    val updateLocationFailed: NavigationProgressTracker.LocationResult2.Failed? = null,
    val continuity: NavigationContinuitySessionState? = null,
)
