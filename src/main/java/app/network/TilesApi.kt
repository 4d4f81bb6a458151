/*
 * Declares an empty interface with nothing for implementers to provide.
 */
package app.network

interface TilesApi
