/*
 * Declares an empty interface with no methods, properties or nested types.
 */
package app.network

interface PaApi
