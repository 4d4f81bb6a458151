/*
 * Holds the details of a road feedback report as a Gson-mapped data class. Every field is nullable
 * and defaults to null, so a report fills in only the fields that apply to its kind of problem.
 * Each enum constant maps to a lowercase wire string through its SerializedName.
 */
package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackDetailEntity(
    @field:SerializedName("roadName") val roadName: String? = null,
    @field:SerializedName("roadType") val roadType: List<RoadType>? = null,
    @field:SerializedName("roadClosureType") val roadClosureType: RoadClosure? = null,
    @field:SerializedName("roadSpeed") val roadSpeed: Int? = null,
    @field:SerializedName("roadDirection") val roadDirection: RoadDirection? = null,
    @field:SerializedName("roadDirectionDesc") val roadDirectionDesc: String? = null,
    @field:SerializedName("turnRestriction") val turnRestriction: List<TurnRestriction>?=null,
    @field:SerializedName("roadIssueDesc") val roadIssueDesc: String? = null
) {

    /**
     * SerializedName on each constant makes Gson write and read the quoted string instead of the
     * constant name, e.g. NotDeadend appears as not_deadend.
     */
    enum class RoadType {
        @SerializedName("track") Track,
        @SerializedName("impassable") Impassable,
        @SerializedName("private") Private,
        @SerializedName("deadend") Deadend,
        @SerializedName("not_deadend") NotDeadend;
    }

    enum class TurnRestriction {
        @SerializedName("to_right") ToRight,
        @SerializedName("to_left") ToLeft
    }

    enum class RoadDirection {
        @SerializedName("oneway") OneWay,
        @SerializedName("twoway") TwoWay
    }

    enum class RoadClosure {
        @SerializedName("temporary") Temporary,
        @SerializedName("permanent") Permanent;
    }

}
