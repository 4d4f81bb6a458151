/*
 * Parses a recommendation with Gson and reads it through the PoiEntity type. The nested rating's
 * score 4.5 and count 12 must come back as rateAverage 4.5f and reviewCount 12.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class PoiRecommendEntityTest {

    @Test
    fun aParsedRatingGivesTheAverageAndTheReviewCount() {
        val json = """{"token":"p1","name":"Azadi Cafe","url_title":"azadi-cafe","thumbnail":"","rating":{"score":4.5,"count":12}}"""
        val poi: PoiEntity = Gson().fromJson(json, PoiRecommendEntity::class.java)

        assertEquals(4.5f, poi.rateAverage)
        assertEquals(12, poi.reviewCount)
    }
}
