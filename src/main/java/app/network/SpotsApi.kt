/*
 * Declares an interface with no members for the network package.
 */
package app.network

interface SpotsApi
