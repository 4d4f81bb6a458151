package ir.obredex.navigation.ui.map

import android.os.Parcel
import android.os.Parcelable

/**
 * What the navigation map saves across a re-creation: the camera's tracking mode and whether the road name under
 * the location is looked up.
 */
class NavigationMapboxMapInstanceState(
    val cameraTrackingMode: Int,
    val isWayNameEnabled: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cameraTrackingMode)
        dest.writeInt(if (isWayNameEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NavigationMapboxMapInstanceState> {
        override fun createFromParcel(source: Parcel) =
            NavigationMapboxMapInstanceState(source.readInt(), source.readInt() == 1)

        override fun newArray(size: Int): Array<NavigationMapboxMapInstanceState?> = arrayOfNulls(size)
    }
}
