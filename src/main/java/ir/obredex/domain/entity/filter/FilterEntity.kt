/*
 * Describes one filter and its choices, parcels it field by field, and adds helpers for lists of
 * filters. A filter counts as enabled when any of its choices is selected. toMap encodes only
 * enabled filters as id-to-selected-ids entries. updateChoices returns a copy with new selection
 * flags.
 */
package ir.obredex.domain.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterEntity(
    val id: String,
    val type: FilterType,
    val tabTitle: String,
    val title: String,
    val isOnMoreFilter: Boolean,
    val visibleOnTabInEnable: Boolean,
    val isVisibleOnTab: Boolean,
    val attrs: FilterAttrs,
) : Parcelable {

    val choices: List<FilterChoice> get() = attrs.choices

    fun isEnable(): Boolean {
        return choices.any { it.isSelected }
    }

    val stringOfSelectedChoice: String
        get() {
            // Joins the tab titles of the selected choices with an Arabic comma and a space, so
            // two picks A and B give "A، B".
            return choices.filter { it.isSelected }.joinToString("\u060c ") { it.tabTitle }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            // The type is stored by enum name and restored with valueOf, so renaming a FilterType
            // constant breaks data that is already parceled.
            writeString(type.name)
            writeString(tabTitle)
            writeString(title)
            writeInt(if (isOnMoreFilter) 1 else 0)
            writeInt(if (visibleOnTabInEnable) 1 else 0)
            writeInt(if (isVisibleOnTab) 1 else 0)
            // The choices follow the three flags inline, which matches the read order in
            // createFromParcel.
            attrs.writeToParcel(dest , flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterEntity> {
        override fun createFromParcel(parcel: Parcel): FilterEntity {
            return FilterEntity(
                id = parcel.readString()!!,
                type = FilterType.valueOf(parcel.readString()!!),
                tabTitle = parcel.readString()!!,
                title = parcel.readString()!!,
                isOnMoreFilter = parcel.readInt() != 0,
                visibleOnTabInEnable = parcel.readInt() != 0,
                isVisibleOnTab = parcel.readInt() != 0,
                attrs = FilterAttrs.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FilterEntity?> {
            return arrayOfNulls(size)
        }
    }
}

fun List<FilterChoice>.toAttrs(): FilterAttrs {
    return FilterAttrs(this)
}

fun List<FilterEntity>.toMap(): Map<String, String> {
    val res = mutableMapOf<String, String>()
    filter { it.isEnable() }.forEach {
        val value = when (it.type) {
            // Multi-choice types join every selected id with commas, so selecting ids a and c
            // gives "a,c".
            FilterType.FEATURED_MULTI_CHOICE, FilterType.MULTI_CHOICE ->
                it.choices.filter {
                    it.isSelected
                }.joinToString(",") { it.id }

            // Single-value types take the first selected id; first cannot throw here because
            // isEnable has already made sure one is selected.
            FilterType.TOGGLE, FilterType.SINGLE_CHOICE ->
                it.choices.first {
                    it.isSelected
                }.id
        }
        res[it.id] = value
    }
    return res
}

fun FilterEntity.updateChoices(list: List<Pair<String, Boolean>>): FilterEntity {
    val newAttrs = choices.map { filterChoice ->
        val newIsSelected = list.find {
            it.first == filterChoice.id
        }?.second ?: filterChoice.isSelected

        filterChoice.copy(isSelected = newIsSelected)
    }.toAttrs()

    return copy(attrs = newAttrs)
}
