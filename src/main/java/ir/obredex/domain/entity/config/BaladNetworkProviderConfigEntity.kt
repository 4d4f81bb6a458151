/*
 * Holds two network provider switches, both false unless given.
 */
package ir.obredex.domain.entity.config

data class BaladNetworkProviderConfigEntity(
    val isGeoSubmitEnabled: Boolean = false,
    val useBaladLocations: Boolean = false
)
