/*
 * Identifies a way by its numeric id and a direction string.
 */
package ir.obredex.domain.entity.navigation

data class WayIdEntity(
    val wayId: Long,
    val direction: String
)
