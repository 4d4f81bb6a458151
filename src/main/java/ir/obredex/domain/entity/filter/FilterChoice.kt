/*
 * A single selectable filter option that can travel through an Android Parcel. writeToParcel and
 * createFromParcel must handle fields in the same order: three required strings, then the
 * selection as an int, then two nullable strings.
 */
package ir.obredex.domain.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterChoice(
    val tabTitle: String,
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
    val subTitle: String? = null,
    val icon: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(tabTitle)
            writeString(id)
            writeString(title)
            // Selection is stored as 1 or 0, and createFromParcel treats any nonzero value as
            // selected.
            writeInt(if (isSelected) 1 else 0)
            writeString(subTitle)
            writeString(icon)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterChoice> {
        override fun createFromParcel(parcel: Parcel): FilterChoice {
            // The first three strings are asserted non-null, so a parcel with null in those slots
            // throws on read.
            return FilterChoice(
                tabTitle = parcel.readString()!!,
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                subTitle = parcel.readString(),
                icon = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FilterChoice?> {
            return arrayOfNulls(size)
        }
    }
}
