/*
 * Checks the off-route status as a suspend call returning a domain Result, and exposes a threshold
 * of 210 through a companion named OffRouteConstants.
 */
package app.data.repository

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity

interface OffRouteRepository {

    suspend fun checkOffRoute(requestEntity: NavigationRequestEntity): Result<NavigationOffRouteResultEntity>

    companion object OffRouteConstants {
        val threshold = 210
    }
}
