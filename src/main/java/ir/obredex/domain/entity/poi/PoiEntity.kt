/*
 * Models a point of interest in two shapes that Gson fills from JSON: a lighter Preview and a
 * fuller Details, both under one sealed base so callers can handle either through the shared
 * properties. The base constructor's properties are marked transient, so Gson skips those backing
 * fields and reads only each subclass's own annotated fields. Because the base properties are open
 * and the subclasses override them, reading a shared property on either subclass returns the
 * subclass value. Either shape can be turned into a routing point, and a Preview can also be built
 * locally from just an id, or an id, point and name.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.DynamicQuestionEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogPreviewEntity
import ir.obredex.domain.entity.poi.facilities.PoiCostEntity
import ir.obredex.domain.entity.poi.facilities.PoiFeatureEntity
import ir.obredex.domain.entity.poi.facilities.PoiFeaturesPreviewEntity
import ir.obredex.domain.entity.poi.facilities.PoiSummaryFacilitiesEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionAnswerEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import ir.obredex.domain.entity.taster.TasterWidget

/**
 * Holds the properties common to both shapes and satisfies HasPoiBadgeCollection through
 * poiBadges. Subclasses pass only some of their values up, so base fields that are not passed,
 * such as commentHint, hasMenu and buttons, stay null. Reads still return the subclass values
 * because those properties are overridden. priceRange is overridden and passed up only by Details,
 * so on a Preview it always reads the base null. buttons is a var, so it can be reassigned after
 * deserialization through the subclass setter.
 */
sealed class PoiEntity(
    @Transient open val id: String,
    @Transient open val name: String? = null,
    @Transient open val category: String? = null,
    @Transient open val images: List<ImageEntity>? = null,
    @Transient open val phone: String? = null,
    @Transient open val address: String? = null,
    @Transient open val location: Point? = null,
    @Transient open val reviewCount: Int? = null,
    @Transient open val rateAverage: Float? = null,
    @Transient open val workingHours: WorkingHours? = null,
    @Transient open val topExtraField: PoiFieldEntity? = null,
    @Transient open val middleExtraField: PoiFieldEntity? = null,
    @Transient open val bottomExtraField: PoiFieldEntity? = null,
    @Transient open val poiTraits: List<PoiTraitEntity>? = null,
    @Transient override val poiBadges: List<PoiBadgeEntity>? = null,
    @Transient open val ptInfo: PtPoiInfoEntity? = null,
    @Transient open val commentHint: String? = null,
    @Transient open val hasMoreImages: Boolean? = null,
    @Transient open val hasMenu: Boolean? = null,
    @Transient open var buttons: List<Button>? = null,
    @Transient open val priceRange: PriceRange? = null,
) : HasPoiBadgeCollection {

    /**
     * Lighter form of a POI whose JSON keys partly differ from Details: the phone comes from
     * phone_number and the rating from rate, where Details reads phone and review_rate. Cost is
     * its only field beyond the shared ones. As a data class, equals, hashCode and copy cover
     * every constructor property, so two previews with the same id but different names or images
     * are not equal.
     */
    data class Preview(
            @SerializedName("id") override val id: String,
            @SerializedName("name") override val name: String? = null,
            @SerializedName("category") override val category: String? = null,
            @SerializedName("images") override val images: List<ImageEntity>? = null,
            @SerializedName("phone_number") override val phone: String? = null,
            @SerializedName("address") override val address: String? = null,
            @SerializedName("geometry") override val location: Point? = null,
            @SerializedName("review_cnt") override val reviewCount: Int? = null,
            @SerializedName("rate") override val rateAverage: Float? = null,
            @SerializedName("working_hours") override val workingHours: WorkingHours? = null,
            @SerializedName("top_extra_field") override val topExtraField: PoiFieldEntity? = null,
            @SerializedName("middle_extra_field") override val middleExtraField: PoiFieldEntity? = null,
            @SerializedName("bottom_extra_field") override val bottomExtraField: PoiFieldEntity? = null,
            @SerializedName("traits") override val poiTraits: List<PoiTraitEntity>? = null,
            @SerializedName("badges") override val poiBadges: List<PoiBadgeEntity>? = null,
            @SerializedName("pt_info") override val ptInfo: PtPoiInfoEntity? = null,
            @SerializedName("comment_placeholder") override val commentHint: String? = null,
            @SerializedName("has_more_images") override val hasMoreImages: Boolean? = null,
            @SerializedName("has_menu") override val hasMenu: Boolean? = null,
            @SerializedName("cost") val cost: PoiCostEntity? = null,
            @SerializedName("buttons") override var buttons: List<Button>? = null
    ) : PoiEntity(
            id,
            name,
            category,
            images,
            phone,
            address,
            location,
            reviewCount,
            rateAverage,
            workingHours,
            topExtraField,
            middleExtraField,
            bottomExtraField,
            poiTraits,
            poiBadges,
            ptInfo,
            hasMoreImages = hasMoreImages
    ) {
        // Builds previews locally rather than from JSON. Every property not named is left at its
        // default null.
        companion object {
            /**
             * For example, fromId("42") gives a Preview whose id is "42" and whose name, location,
             * images, rating and all other properties are null.
             */
            fun fromId(id: String): Preview {
                return Preview(id)
            }

            /**
             * Both point and name may be null. They are passed by name, so every other property,
             * including category and images, keeps its default null.
             */
            fun fromIdPointName(id: String, point: Point?, name: String?): Preview {
                return Preview(id, location = point, name = name)
            }
        }
    }

    /**
     * Full form of a POI. It adds the user's review, generic rows from fields, review sources and
     * top reviews, the question and answer, charts, the menu, cost, features, visiting entries,
     * posts, taster data and widgets to the shared properties. The main_traits key fills
     * summaryFacilities, while poiTraits still comes from traits. Unlike Preview, it reads
     * price_range and passes it up as priceRange. Equality as a data class spans all of these
     * properties, so two Details with the same id but, say, different topReviews are not equal.
     */
    data class Details(
            @SerializedName("id") override val id: String,
            @SerializedName("name") override val name: String? = null,
            @SerializedName("category") override val category: String? = null,
            @SerializedName("images") override val images: List<ImageEntity>? = null,
            @SerializedName("phone") override val phone: String? = null,
            @SerializedName("address") override val address: String? = null,
            @SerializedName("geometry") override val location: Point? = null,
            @SerializedName("review_cnt") override val reviewCount: Int? = null,
            @SerializedName("review_rate") override val rateAverage: Float? = null,
            @SerializedName("working_hours") override val workingHours: WorkingHours? = null,
            @SerializedName("user_review") val userReview: PoiReview? = null,
            @SerializedName("fields") val poiRowEntities: List<PoiFieldEntity>? = null,
            @SerializedName("review_sources") val reviewSources: PoiReviewSources? = null,
            @SerializedName("top_reviews") val topReviews: List<PoiReview>? = null,
            @SerializedName("review_notice") val reviewNotice: String? = null,
            @SerializedName("reviews_overview") val reviewsOverview: ReviewsOverview? = null,
            @SerializedName("question") val dynamicQuestion: DynamicQuestionEntity? = null,
            @SerializedName("top_extra_field") override val topExtraField: PoiFieldEntity? = null,
            @SerializedName("middle_extra_field") override val middleExtraField: PoiFieldEntity? = null,
            @SerializedName("bottom_extra_field") override val bottomExtraField: PoiFieldEntity? = null,
            @SerializedName("traits") override val poiTraits: List<PoiTraitEntity>? = null,
            @SerializedName("badges") override val poiBadges: List<PoiBadgeEntity>? = null,
            @SerializedName("pt_info") override val ptInfo: PtPoiInfoEntity? = null,
            @SerializedName("comment_placeholder") override val commentHint: String? = null,
            @SerializedName("main_traits") val summaryFacilities: PoiSummaryFacilitiesEntity? = null,
            @SerializedName("question_answer") val questionAnswer: PoiQuestionAnswerEntity? = null,
            @SerializedName("chart") val chart: PoiChartsWrapperEntity? = null,
            @SerializedName("has_more_images") override val hasMoreImages: Boolean? = null,
            @SerializedName("has_menu") override val hasMenu: Boolean? = null,
            @SerializedName("buttons") override var buttons: List<Button>? = null,
            @SerializedName("google_poi_info") val googleMapRateEntity: PoiRateOnGoogleMapEntity? = null,
            @SerializedName("menu") val menu: PoiCatalogPreviewEntity? = null,
            @SerializedName("cost") val cost: PoiCostEntity? = null,
            @SerializedName("features") val features: PoiFeaturesPreviewEntity? = null,
            @SerializedName("visiting") val visiting: List<PoiFeatureEntity>? = null,
            @SerializedName("posts") val postsPreviewDetail: PoiPostsPreviewDetails? = null,
            @SerializedName("taster") val taster: PoiTasterEntity? = null,
            @SerializedName("widgets") val widgets: List<TasterWidget>? = null,
            @SerializedName("price_range") override val priceRange: PriceRange? = null,
    ) : PoiEntity(
            id,
            name,
            category,
            images,
            phone,
            address,
            location,
            reviewCount,
            rateAverage,
            workingHours,
            topExtraField,
            middleExtraField,
            bottomExtraField,
            poiTraits,
            poiBadges,
            ptInfo,
            hasMoreImages = hasMoreImages,
            priceRange = priceRange
    )

    /**
     * Hands the instance itself to RoutingPointEntity.Poi. Because this is defined on the sealed
     * base, a Preview and a Details can both be used as a routing point without conversion.
     */
    fun toRoutingPointEntity(): RoutingPointEntity.Poi {
        return RoutingPointEntity.Poi(this)
    }
}
