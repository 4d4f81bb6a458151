package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * Feed row for a horizontal list of bundle shortcuts; equality comes from the wrapped entity.
 */
data class ExploreFeedBundlesItem(
  val bundles: ExploreFeedHolderEntity.Bundles
) : ExploreFeedItem()
