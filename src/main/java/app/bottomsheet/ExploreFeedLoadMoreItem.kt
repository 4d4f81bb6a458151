/*
 * Singleton feed row with no data; every reference is the same instance.
 */
package app.bottomsheet

object ExploreFeedLoadMoreItem : ExploreFeedItem()
