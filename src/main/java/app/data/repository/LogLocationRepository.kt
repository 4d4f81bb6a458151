/*
 * Inserts a list of location log entities synchronously and returns an Int.
 */
package app.data.repository

import ir.obredex.domain.entity.loglocation.LogLocationEntity

interface LogLocationRepository {
    fun insertLogLocations(locations: List<LogLocationEntity>): Int
}
