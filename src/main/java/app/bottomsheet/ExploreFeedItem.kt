/*
 * Closed base type for feed rows, so when expressions over its subclasses can be exhaustive.
 */
package app.bottomsheet

sealed class ExploreFeedItem
