/*
 * Parcelable wrapper around a list of filter choices. writeToParcel writes the list size and then
 * each choice in order. createFromParcel reads that count and rebuilds exactly that many choices
 * through FilterChoice's creator, so both sides must keep the same order.
 */
package ir.obredex.domain.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterAttrs(val choices: List<FilterChoice>) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FilterAttrs> {
        override fun createFromParcel(parcel: Parcel): FilterAttrs {
            val size = parcel.readInt()
            return FilterAttrs(List(size) {FilterChoice.CREATOR.createFromParcel(parcel)})
        }

        override fun newArray(size: Int): Array<FilterAttrs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(choices.size)
        choices.forEach { it.writeToParcel(dest , flags) }
    }
}
