/*
 * Summarizes a catalog preview parsed by Gson with its state, update time, counts, sample items
 * and external menu.
 */
package ir.obredex.domain.entity.poi.catalog

import com.google.gson.annotations.SerializedName

data class PoiCatalogPreviewEntity(
    @SerializedName("state") val state: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("category_count") val categoryCount: Int = 0,
    @SerializedName("item_count") val itemCount: Int = 0,
    @SerializedName("preview_items") val previewItems: List<PoiCatalogItemEntity>? = null,
    @SerializedName("external_menu") val externalMenu: PoiCatalogExternalMenuEntity? = null
) {
  /**
   * True if itemCount is positive or any preview item is present, so itemCount 0 with one preview
   * item still counts as visible.
   */
  val isVisible: Boolean
    get() = itemCount > 0 || !previewItems.isNullOrEmpty()
}
