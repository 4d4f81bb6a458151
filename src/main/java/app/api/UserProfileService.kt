/*
 * An empty interface; it adds no methods that implementers must supply.
 */
package app.api

interface UserProfileService
