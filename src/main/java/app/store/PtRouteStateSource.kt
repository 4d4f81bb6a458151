/*
 * Read-only view of transit guidance: whether it is active, its latest progress and its route.
 */
package app.store

import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

interface PtRouteStateSource {
    fun getIsGuidanceActive(): Boolean
    fun getRouteProgress(): PtRouteProgress?
    fun getPtRoute(): PtRouteEntity?
}
