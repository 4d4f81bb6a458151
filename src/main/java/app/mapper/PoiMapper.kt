package app.mapper

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity
import ir.obredex.domain.entity.poi.WorkingHours
import app.proto.ImageProto
import app.proto.PoiItem
import app.proto.TraitProto

/**
 * A geometry that is
 * not a Point makes the cast throw.
 */
fun PoiItem.toPoiPreview(): PoiEntity.Preview {
    return PoiEntity.Preview(
            id = id,
            name = name,
            category = category,
            images = imagesList.map { it.toImageEntity() },
            phone = phoneNumber,
            address = address,
            location = structuredGeometry.toCoordinateContainer() as Point,
            reviewCount = reviewCount,
            rateAverage = rating,
            workingHours = toWorkingHours(this),
            poiTraits = traitsList.map { it.toPoiTraitEntity() }
    )
}

/**
 * Returns null when the proto has no working hours. The weekly hours are always null here.
 */
private fun toWorkingHours(item: PoiItem) = if (item.hasWorkingHours()) WorkingHours(status = item.workingHours.status,
        statusMoreText = item.workingHours.statusDescription,
        weeklyHours = null,
        alert = item.workingHours.alert) else null

/**
 * Images built here are never marked as the owner's.
 */
fun ImageProto.toImageEntity() = ImageEntity(
        id = this.id,
        preview = this.preview,
        full = this.original,
        owner = false
)

fun TraitProto.toPoiTraitEntity() = PoiTraitEntity(name = this.name, icon = this.icon, backgroundColor = this.backgroundColor)
