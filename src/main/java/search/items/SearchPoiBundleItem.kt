/*
 * Wraps a POI bundle search entity as a view item. Getters read the bundle's slug, icon, texts and
 * results title from the entity on every access, and equality follows the wrapped entity.
 */
package search.items

import ir.obredex.domain.entity.search.SearchPoiBundleEntity

data class SearchPoiBundleItem(val searchPoiBundleEntity: SearchPoiBundleEntity) : ViewTypedItem() {

    override val viewType: String?
        get() = searchPoiBundleEntity.viewType
    val bundleSlug: String
        get() = searchPoiBundleEntity.bundleSlug
    val icon: String?
        get() = searchPoiBundleEntity.icon
    val mainText: String
        get() = searchPoiBundleEntity.mainText
    val formattedMainText: String
        get() = searchPoiBundleEntity.formattedMainText
    val resultsTitle: String?
        get() = searchPoiBundleEntity.resultsTitle

    override fun toString(): String = "SearchPoiBundleItem(searchPoiBundleEntity=$searchPoiBundleEntity)"
}
