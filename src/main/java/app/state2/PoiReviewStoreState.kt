/*
 * Holds a POI's review data: reviews, draft, rating, images, report reasons and the last error,
 * plus image paths derived from the images.
 */
package app.state2

import androidx.core.util.Pair as ReviewsPair
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import ir.obredex.domain.entity.poi.ReportReasonEntity

/**
 * androidx Pair is imported as ReviewsPair to keep it apart from Kotlin's Pair, which ratingPair
 * uses with (null, null) as its default.
 */
data class PoiReviewStoreState(
    val reviewsPair: ReviewsPair<String, PoiReviewsEntity>? = null,
    val reviews: List<PoiReview>? = null,
    val draftReview: PoiReview? = null,
    val ratingPair: Pair<Float?, PoiReview?> = null to null,
    val poi: PoiEntity? = null,
    val showSubmitReview: Boolean = false,
    val images: List<BaladImage> = emptyList(),
    val error: BaladException? = null,
    val reportReasons: List<ReportReasonEntity>? = null
) {
    // Local paths of the review images; images without a path are skipped.
    val imagePaths: List<String>
        get() = images.mapNotNull {
            // imagePaths is declared outside the constructor, so it is recomputed on each read and
            // left out of equals and copy. This when is the lambda's result, so it must be
            // exhaustive, and a new BaladImage subtype needs its own branch here.
            when (it) {
                is PreUploadImage -> it.path
                is ImageEntity -> it.localPath
            }
        }
}
