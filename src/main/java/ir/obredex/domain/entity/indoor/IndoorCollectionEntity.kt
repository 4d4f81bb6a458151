/*
 * Holds a Gson-parsed indoor feature collection, whose bounding box and feature list can be set
 * only inside this class.
 */
package ir.obredex.domain.entity.indoor

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox

class IndoorCollectionEntity {

    @SerializedName("bbox") var boundingBox: BoundingBox? = null
        private set
    @SerializedName("features") var indoorsDetail: List<IndoorDetailsEntity>? = null
        private set

    /**
     * Equality compares only the bounding box, so collections with different feature lists but
     * equal bboxes count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is IndoorCollectionEntity) {
            return false
        }
        return boundingBox == other.boundingBox
    }

    companion object {
        /**
         * NULL is a shared instance with both fields null, exposed to Java as a static field.
         */
        @JvmField
        val NULL = IndoorCollectionEntity()
    }
}
