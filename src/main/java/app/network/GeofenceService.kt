/*
 * Declares a member-less interface, used only as a type here.
 */
package app.network

interface GeofenceService
