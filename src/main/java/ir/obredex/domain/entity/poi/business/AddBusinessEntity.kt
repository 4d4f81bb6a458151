/*
 * Carries a token plus an optional coordinate pair; either coordinate may be null.
 */
package ir.obredex.domain.entity.poi.business

data class AddBusinessEntity(
    val latitude: Double?,
    val longitude: Double?,
    val token: String
)
