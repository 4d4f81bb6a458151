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
 * Arguments are positional, so their order must match the Preview constructor. A geometry that is
 * not a Point makes the cast throw.
 */
fun PoiItem.toPoiPreview(): PoiEntity.Preview {
    return PoiEntity.Preview(
            id,
            name,
            address,
            imagesList.map { it.toImageEntity() },
            phone,
            website,
            toCoordinateContainer(structuredGeometry) as Point,
            price,
            rating,
            toWorkingHours(this),
            null,
            null,
            null,
            traitsList.map { it.toPoiTraitEntity() },
            null,
            null,
            null
    )
}

/**
 * Returns null when the proto has no working hours. The color is always null here.
 */
private fun toWorkingHours(item: PoiItem) = if (item.hasWorkingHours()) WorkingHours(status = item.workingHours.status,
        statusDescription = item.workingHours.statusDescription,
        color = null,
        statusColor = item.workingHours.statusColor) else null

/**
 * Images built here are never marked as profile images.
 */
fun ImageProto.toImageEntity() = ImageEntity(
        id = this.id,
        original = this.preview,
        xxhdpi = this.original,
        isProfile = false
)

fun TraitProto.toPoiTraitEntity() = PoiTraitEntity(name = this.name, iconUri = this.icon, color = this.color)
