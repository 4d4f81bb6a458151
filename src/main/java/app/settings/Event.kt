package app.settings

/**
 * Wraps a settings row's callback; rows compare equal while they hold the same callback.
 */
data class Event<out T>(val value: T)
