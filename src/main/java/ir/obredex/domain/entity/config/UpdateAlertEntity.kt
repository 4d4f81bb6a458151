/*
 * Immutable value type that holds the update flags and the intent target to open.
 */
package ir.obredex.domain.entity.config

data class UpdateAlertEntity(
    val isForceUpdate: Boolean,
    val isUpdateAvailable: Boolean,
    val intentUrl: String,
    val intentPackage: String
)
