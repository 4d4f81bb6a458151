/*
 * Parses a response holding two representations, keyed by the normal and satellite constants of
 * MapRepresentationEntity, so each JSON key fills one field.
 */
package ir.obredex.domain.entity.layers

import com.google.gson.annotations.SerializedName

data class MapRepresentationsResponseEntity(
    @SerializedName(MapRepresentationEntity.MAP_REPRESENTATION_NORMAL) val normalRepresentation: MapRepresentationEntity,
    @SerializedName(MapRepresentationEntity.MAP_REPRESENTATION_SATELLITE) val satelliteRepresentation: MapRepresentationEntity
)
