/*
 * Base for contribution records, with every property open so subclasses such as
 * CommentContribution can override it with narrower types. Only user_review and views_text carry
 * explicit JSON names; the other fields map under their property names.
 */
package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview

open class Contribution(
    open val id: String,
    open val title: String,
    open val icon: String?,
    open val status: ContributionStatus,
    open val date: String,
    open val type: String,
    open val description: String?,
    open val poi: PoiEntity.Preview?,
    @SerializedName("user_review") open val userReview: PoiReview? = null,
    open val images: List<ImageEntity>? = null,
    @SerializedName("views_text") open val viewsText: String?
) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    companion object {
        const val PLACE = "place"
        /**
         * These two strings equal ContributeMoreType.RATE_REVIEW and UPLOAD_IMAGE, so one value
         * matches in both sets.
         */
        const val POI_REVIEW = "poi_review"
        const val POI_PHOTO = "poi_photo"
    }
}
