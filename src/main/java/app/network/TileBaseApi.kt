/*
 * Declares a member-less interface that contributes only a type name.
 */
package app.network

interface TileBaseApi
