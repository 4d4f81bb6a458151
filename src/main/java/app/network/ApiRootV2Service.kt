/*
 * Declares an empty interface; implementers have nothing to override or supply.
 */
package app.network

interface ApiRootV2Service
