/*
 * Models profile items as a sealed class with two Gson-mapped variants, info and stat, each with a
 * type string and a size.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

sealed class GeneralProfileItemEntity{

    /**
     * String constants to compare against an item's type field; no code here chooses a subclass
     * from them.
     */
    companion object{
        const val STAT_TYPE = "stat"
        const val INFO_TYPE = "info"
    }

    data class InfoItemEntity(
        @SerializedName("title")
        val title: String,
        @SerializedName("hint")
        val hint: ProfileHintItem?,
        @SerializedName("action")
        val action: ProfileActionItem?,
        @SerializedName("type")
        override val type: String,
        @SerializedName("size")
        override val size: Int
    ) : GeneralProfileItemEntity()

    data class StatItemEntity (
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val desc: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("type")
        override val type: String,
        @SerializedName("size")
        override val size: Int
    ) : GeneralProfileItemEntity()

    /**
     * Each variant overrides these from its own JSON type and size keys, so callers can read them
     * without knowing the subclass.
     */
    abstract val type : String
    abstract val size : Int
}
