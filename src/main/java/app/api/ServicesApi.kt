/*
 * An empty interface: it declares no members, so implementing it requires nothing.
 */
package app.api

interface ServicesApi
