/*
 * Declares an empty interface for the network package, with no members.
 */
package app.network

interface AirLineDataSource
