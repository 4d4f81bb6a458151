package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.LatLngEntity

/**
 * Search result holding a latitude/longitude
 */
data class SearchLatLngEntity(val latLngEntity: LatLngEntity) : SearchResultEntity()
