package app.location.event

/**
 * An input of the location integrity engine: a fix, a registration, a timer or a shutdown.
 */
interface Event
