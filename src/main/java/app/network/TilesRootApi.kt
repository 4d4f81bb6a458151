/*
 * Declares an interface without members, usable only as a type.
 */
package app.network

interface TilesRootApi
