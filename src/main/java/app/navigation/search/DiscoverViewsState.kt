/*
 * Holds the discover list type value that decides which result views show.
 */
package app.navigation.search

import ir.obredex.domain.entity.discover.DiscoverListType

data class DiscoverViewsState constructor(
    @DiscoverListType.SearchListDef val listType: Int = 0
)
