package ir.obredex.domain.entity.settings

/**
 * One stored setting: its key and its typed value.
 */
data class SettingsEntity<T>(
    val key: String,
    val value: T
) {
    companion object {
        const val NOT_DEFINED_KEY = "NOT_DEFINED"
        val NOT_DEFINED = SettingsEntity(NOT_DEFINED_KEY, NOT_DEFINED_KEY)
    }
}
