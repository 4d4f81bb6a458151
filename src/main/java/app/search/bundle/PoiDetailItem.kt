/*
 * Wraps a PoiSearchPreviewEntity as a search item in two variants, simple and advert, which share
 * every field copied here and differ only in the advert properties and in equality. Values are
 * read once from the entity when the item is built and exposed through getX methods; buttons
 * become action items and POI badges become inline icons. toPreview rebuilds a PoiEntity.Preview
 * from the same entity.
 */
package app.search.bundle

import app.data.mapper.toBadgeModel
import app.factory3.DynamiteActionButtonItem
import app.factory3.toItems
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity
import ir.obredex.domain.entity.poi.PriceRange
import ir.obredex.domain.entity.poi.WorkingHours
import app.inlineicon.InlineIcon

sealed class PoiDetailItem(private val entity: PoiSearchPreviewEntity) :
  SearchItem(
    id = entity.id
  ) {

  fun getAddressValue(): String? = address

  fun getIdValue(): String = id

  val name: String get() = entity.name

  fun getCategoryValue(): String? = category

  fun getReviewCountValue(): Int = reviewCount
  fun getReviewRateValue(): Float = reviewRate

  fun getDistanceValue(): String? = distance

  fun getImageList(): List<ImageEntity>? = images

  fun getActionList(): List<DynamiteActionButtonItem>? = actions

  fun getOpenValue(): Boolean? = open

  fun getOpenStatusValue(): String? = openStatus

  fun getTraitList(): List<PoiTraitEntity>? = traits

  fun getBadgeList(): List<InlineIcon>? = badges

  fun getPriceRangeValue(): PriceRange? = priceRange

  fun getWorkingHoursValue(): WorkingHours? = workingHours

  override val viewType: String? = entity.viewType
  private val subtitle = buildSubtitle(entity)
  private val openStatus = entity.openStatus
  /**
   * Construction requires the feature to have a geometry; a null geometry throws here.
   */
  override val geometry: Geometry = entity.feature.geometry()!!
  private val phoneNumber = entity.phoneNumber
  private val open = entity.open
  private val images = entity.images
  private val address = entity.address
  private val reviewRate = entity.reviewRate
  private val reviewCount = entity.reviewCount
  private val category = entity.category
  private val distance = entity.distance
  private val duration = entity.duration
  private val workingHours = entity.workingHours
  private val traits = entity.traits
  private val priceRange = entity.priceRange

  // Every action routes to the POI itself
  private val actions = entity.buttons
    ?.let {
      it.toItems { _ ->
        entity.toRoutingPointEntity()
      }
    }

  /**
   * Null when the entity has no POI badges; otherwise each badge maps to one inline icon, in the
   * same order.
   */
  private val badges = entity.poiBadges?.map { it.toBadgeModel() }

  /**
   * For example category "Cafe", duration "5 min" and distance "300 m" give "Cafe | 5 min | 300
   * m".
   */
  private fun buildSubtitle(entity: PoiSearchPreviewEntity): String {
    val items = listOf(entity.category, entity.duration, entity.distance)
    return items.joinToString(" | ")
  }

  class SimpleDetailItem(private val poiSearchPreviewEntity: PoiSearchPreviewEntity) :
    PoiDetailItem(
      poiSearchPreviewEntity
    ) {
    /**
     * A simple and an advert item over the same entity are not equal, since each variant checks
     * for its own class.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SimpleDetailItem) return false

      return poiSearchPreviewEntity == other.poiSearchPreviewEntity
    }

    override fun hashCode(): Int {
      return poiSearchPreviewEntity.hashCode()
    }

    override fun toString(): String {
      return "Simple(poiSearchPreviewEntity=$poiSearchPreviewEntity)"
    }

  }


  class AdvertDetailItem(private val poiSearchPreviewEntity: PoiSearchPreviewEntity) :
    PoiDetailItem(
      poiSearchPreviewEntity
    ) {

    /**
     * Read after the base class has stored the entity, so getEntityValue is already usable here.
     */
    val searchAdvertProperties = getEntityValue().searchAdvertProperties

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AdvertDetailItem) return false

      return poiSearchPreviewEntity == other.poiSearchPreviewEntity
    }

    override fun hashCode(): Int {
      return poiSearchPreviewEntity.hashCode()
    }

    override fun toString(): String {
      return "Advert(poiSearchPreviewEntity=$poiSearchPreviewEntity)"
    }

  }

  fun getEntityValue(): PoiSearchPreviewEntity = entity

  /**
   * location casts the geometry to Point, so this works only for items whose geometry is a point.
   */
  fun toPreview(): PoiEntity.Preview = PoiEntity.Preview(
    id = id,
    name = entity.name,
    category = entity.category,
    images = entity.images,
    phone = entity.phoneNumber,
    address = address,
    location = geometry as Point,
    reviewCount = reviewCount,
    rateAverage = reviewRate,
    workingHours = workingHours,
    poiTraits = traits
  )
}
