/*
 * Wraps a PassageSearchPreviewEntity as a SearchItem, copying its fields into properties that are
 * read through getX methods and turning its buttons into action items. Equality and hash code
 * depend only on the wrapped entity, so two items built over equal entities compare equal and hash
 * alike.
 */
package app.search.bundle

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import app.factory3.DynamiteActionButtonItem
import app.factory3.toItems
import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity

class PassageDetailItem(private val entity: PassageSearchPreviewEntity) :
  SearchItem(
    id = entity.id
  ) {
  override val viewType: String? = entity.viewType
  val title = entity.name
  /**
   * The center point doubles as the item's geometry and may be null.
   */
  override val geometry: Geometry? = entity.centerPoint
  val distance = entity.distance
  val subTitle = entity.subTitle
  private val centerPoint = entity.centerPoint
  private val images = entity.images
  val mapScreenshot = entity.mapScreenshotImage

  // Every action routes to the passage itself
  val actions = entity.buttons
    ?.let {
      it.toItems { _ ->
        entity.toRoutingPointEntity()
      }
    }
  /**
   * The id is the entity's id, passed to SearchItem at construction.
   */
  fun getIdValue(): String = id

  fun getNameValue(): String = title

  fun getActionList(): List<DynamiteActionButtonItem>? = actions

  fun getSubTitleValue(): String? = subTitle
  fun getCenterPointValue(): Point? = centerPoint

  fun getDistanceValue(): String? = distance

  fun getImageList(): List<String>? = images

  fun getMapScreenshotValue(): String? = mapScreenshot


  fun getEntityValue() = entity

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PassageDetailItem) return false

    return entity == other.entity
  }

  override fun hashCode(): Int {
    return entity.hashCode()
  }

  override fun toString(): String {
    return "BundlePassageDetailItem(entity=${entity})"
  }
}
