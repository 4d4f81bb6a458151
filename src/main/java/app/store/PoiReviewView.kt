/*
 * Read-only access to the POI review screen's state: the POI, the rating and selected review,
 * draft images, loaded reviews, report reasons, the last error and the whole PoiReviewStoreState.
 */
package app.store

import androidx.core.util.Pair as ReviewsPair
import app.state2.PoiReviewStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity

interface PoiReviewView {
    fun getPoi(): PoiEntity?
    fun getRating(): Float?
    fun getImages2(): List<BaladImage>
    fun getImageIds(): List<String>
    /**
     * Pairs a String key with the most recently received PoiReviewsEntity page.
     */
    fun getReviews(): ReviewsPair<String, PoiReviewsEntity>?
    fun getDraftReview(): PoiReview?
    fun getReportReasons(): List<ReportReasonEntity>?
    fun getError(): BaladException?
    fun getState(): PoiReviewStoreState
    fun getSelectedReview(): PoiReview?
}
