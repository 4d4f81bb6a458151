/*
 * Binds a private, editable category named Cafes, types a new name and clicks inside the second
 * option. It then expects both the last reported item and showingItem to equal a copy with the new
 * name and isPublic true.
 */
package ir.obredex.presentation.favorite.category

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import ir.obredex.R
import app.savedplaces.ui.SavedPlaceCategoryHeaderSectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Editing a category's name and making it public reach the category screen as the edited copy of the shown item.
@RunWith(RobolectricTestRunner::class)
class EditSavedPlaceCategoryHeaderSectionViewTest {

    @Test
    fun editsReportTheEditedCopyOfTheShownCategory() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = EditSavedPlaceCategoryHeaderSectionView(activity)
        val reported = mutableListOf<SavedPlaceCategoryHeaderSectionItem>()
        view.onSomethingChanged = { reported += it }
        // The starting item is private, so the public flag in the expected copy can only come from
        // the click below.
        view.bind(SavedPlaceCategoryHeaderSectionItem("Cafes", "", isPublic = false, isEditable = true))

        view.findViewById<EditText>(R.id.radio_name_input).setText("Cafes downtown")
        // The click goes to the container view nested inside the second option, not to the option
        // view itself.
        view.findViewById<View>(R.id.radio_second_option).findViewById<View>(R.id.container).performClick()

        val edited = SavedPlaceCategoryHeaderSectionItem("Cafes downtown", "", isPublic = true, isEditable = true)
        // Only the last report is checked, so the reports made along the way may hold partial
        // edits.
        assertEquals(edited, reported.last())
        assertEquals(edited, view.showingItem)
    }
}
