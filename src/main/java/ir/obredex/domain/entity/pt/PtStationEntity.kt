/*
 * A station entity that carries nothing but its name.
 */
package ir.obredex.domain.entity.pt

class PtStationEntity(
    val name: String
)
