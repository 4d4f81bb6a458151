/*
 * A singleton Event with no payload that signals a shutdown.
 */
package app.location.event

object ShutdownEvent : Event
