/*
 * Holds one default search result that Gson fills from JSON fields named by SerializedName, and
 * turns its raw center-point array into a LatLngEntity when asked.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

data class SearchDefaultEntity(
        @SerializedName("maintext")
        val mainText: String,
        @SerializedName("subtext1")
        val subText: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("geometry")
        val geometry: Geometry,
        @SerializedName("center_point")
        val centerPointArray: List<Double>,
        @SerializedName("distance")
        val distance: String,
        @SerializedName("doc_id")
        val docId: String
) :
        SearchResultEntity() {

    // centerPointArray holds [longitude, latitude]
    fun getCenterPoint(): LatLngEntity {
        // Passes index 1 before index 0, so [51.4, 35.7] becomes LatLngEntity(35.7, 51.4); a list
        // shorter than two elements throws IndexOutOfBoundsException.
        return LatLngEntity(centerPointArray[1], centerPointArray[0])
    }

}
