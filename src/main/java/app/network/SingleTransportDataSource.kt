/*
 * Declares an empty interface, so it adds no behaviour to implementers.
 */
package app.network

interface SingleTransportDataSource
