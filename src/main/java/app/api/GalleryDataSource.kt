/*
 * Declares an interface with no members, so it adds no calls.
 */
package app.api

interface GalleryDataSource
