package ir.obredex.navigation.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * What the navigation view saves across a re-creation: the presenter's sheet modes, whether the instruction list
 * and the road name showed, the road name, and whether the voice was muted.
 */
class NavigationViewInstanceState(
    val bottomSheetBehaviorState: Int,
    val recenterButtonVisibility: Int,
    val instructionViewVisible: Boolean,
    val wayNameVisible: Boolean,
    val wayNameText: String?,
    val isMuted: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bottomSheetBehaviorState)
        dest.writeInt(recenterButtonVisibility)
        dest.writeInt(if (instructionViewVisible) 1 else 0)
        dest.writeInt(if (wayNameVisible) 1 else 0)
        dest.writeString(wayNameText)
        dest.writeInt(if (isMuted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NavigationViewInstanceState> {
        override fun createFromParcel(source: Parcel) = NavigationViewInstanceState(
            source.readInt(), source.readInt(), source.readInt() == 1, source.readInt() == 1, source.readString(),
            source.readInt() == 1
        )

        override fun newArray(size: Int): Array<NavigationViewInstanceState?> = arrayOfNulls(size)
    }
}
