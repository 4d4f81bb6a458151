/*
 * Warning messages that expose their type as the inherited status and their optional expiry as
 * timeout. Location-status messages use priority 12 and have no expiry. Timed messages use
 * priority 50 and expire after 5000 ms unless another delay is given.
 */
package app.warning

import app.ui.util2.UiText

sealed class WarningMessage : WarningItem() {
    abstract override val text: UiText
    abstract val type: ResultType
    abstract override val priority: Int
    open val expireAfter: Long? = null
    override val status: ResultType
        get() = type
    override val timeout: Long?
        get() = expireAfter

    data class LocationStatus(
        private val textRes: Int,
        override val type: ResultType
    ) : WarningMessage() {
        override val text: UiText = UiText.Res(textRes)
        override val priority = 12
    }

    data class TimedMessage(
        override val text: UiText,
        override val type: ResultType,
        private val expireAfterMillis: Long = 5000L
    ) : WarningMessage() {
        override val expireAfter = expireAfterMillis
        override val priority = 50
    }
}
