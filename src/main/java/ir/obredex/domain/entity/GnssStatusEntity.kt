/*
 * Carries one satellite's id, constellation type and carrier-to-noise ratio, mapped by Gson and
 * passed between components as a Parcelable.
 */
package ir.obredex.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GnssStatusEntity(
    @SerializedName("svid") val svId: Int,
    @SerializedName("constellation_type") val constellationType: Int,
    @SerializedName("cnr") val carrierToNoiseRatio: Float,
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, two ints then a float, so changing
     * one order without the other mixes up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(svId)
        parcel.writeInt(constellationType)
        parcel.writeFloat(carrierToNoiseRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it, and newArray returns arrays
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<GnssStatusEntity> {
        override fun createFromParcel(parcel: Parcel): GnssStatusEntity {
            return GnssStatusEntity(parcel)
        }

        override fun newArray(size: Int): Array<GnssStatusEntity?> {
            return arrayOfNulls(size)
        }
    }
}
