/*
 * Read-only view of an exact bundle match. Each property is a getter that reads the wrapped entity
 * on every access, so the item stores nothing of its own. Equality comes from the data class and
 * depends only on the entity.
 */
package search.items

import ir.obredex.domain.entity.search.SearchBundleExactEntity

data class SearchBundleExactItem(val searchBundleExactEntity: SearchBundleExactEntity) :
    ViewTypedItem() {

    override val viewType: String?
        get() = searchBundleExactEntity.viewType
    val bundleSlug: String
        get() = searchBundleExactEntity.bundleSlug
    val icon: String
        get() = searchBundleExactEntity.icon
    val images: List<String>
        get() = searchBundleExactEntity.images
    val mainText: String
        get() = searchBundleExactEntity.mainText
    val formattedMainText: String
        get() = searchBundleExactEntity.formattedMainText
    val shortText: String
        get() = searchBundleExactEntity.shortText
    val formattedSubText: String
        get() = searchBundleExactEntity.formattedSubText


}
