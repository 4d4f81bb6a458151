package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox

data class BundleShortcutCollectionEntity(
    @SerializedName("bounding_box") val boundingBox: BoundingBox,
    @SerializedName("bundles") val results: List<BundleShortcutEntity>
) {
    /**
     * Collections with the same bounding box count as equal even when their bundle lists differ.
     * null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BundleShortcutCollectionEntity) return false
        return boundingBox == other.boundingBox
    }

    // Only the bounding box takes part in equality, so only it takes part in the hash
    override fun hashCode(): Int {
        return boundingBox.hashCode()
    }
}
