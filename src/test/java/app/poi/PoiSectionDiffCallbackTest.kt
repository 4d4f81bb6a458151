/*
 * Checks PoiSectionDiffCallback. Two summary items count as the same item when only the name
 * differs, but not when the image list differs. Items of different section types never match.
 * Question items with a different second value are different items, while two equal question items
 * have the same contents.
 */
package app.poi

import ir.obredex.domain.entity.DynamicQuestionEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PoiSectionDiffCallbackTest {

    private val diff = PoiSectionDiffCallback()

    /**
     * All fields derive from the id, so images with different ids are unequal.
     */
    private fun image(id: String) = ImageEntity(id, "p$id", "f$id", false)

    @Test
    fun sectionRowsAreReplacedWhenTheirIdentityChanges() {
        val poi = PoiEntity.Preview("p1", "Cafe", images = listOf(image("1")))
        // copy changes only the name, keeping id and images.
        val samePoi = poi.copy(name = "Cafe 2")
        val morePhotos = poi.copy(images = listOf(image("1"), image("2")))

        assertTrue(diff.areItemsTheSame(PoiSummaryItem(poi), PoiSummaryItem(samePoi)))
        assertFalse(diff.areItemsTheSame(PoiSummaryItem(poi), PoiSummaryItem(morePhotos)))
        assertFalse(diff.areItemsTheSame(PoiSummaryItem(poi), FacilitiesItem(poi)))

        val question = DynamicQuestionEntity("q1", "Is it open?", emptyList())
        // Same question, different second value, so they are different items.
        assertFalse(diff.areItemsTheSame(DynamicQuestionItem(question, 2), DynamicQuestionItem(question, 1)))
        assertTrue(diff.areContentsTheSame(DynamicQuestionItem(question, 2), DynamicQuestionItem(question, 2)))
    }
}
