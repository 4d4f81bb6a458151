/*
 * Checks that the sheet dialog registers its bottom-sheet callbacks once and adds no more on later
 * layout passes. The test shows the dialog, forces one global layout and counts the callbacks. It
 * then forces three more layouts and expects the same count.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SheetDialogTest {

    /**
     * Reads the size of BottomSheetBehavior's private callbacks list by reflection, because the
     * behavior offers no public count.
     */
    private fun callbackCount(behavior: BottomSheetBehavior<*>): Int =
        BottomSheetBehavior::class.java.getDeclaredField("callbacks").run {
            isAccessible = true
            (get(behavior) as List<*>).size
        }

    @Test
    fun laterLayoutPassesAddNoSheetCallbacks() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SheetDialog.create(activity)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        // The first forced layout may add callbacks, so only the count after it serves as the
        // baseline.
        sheet.viewTreeObserver.dispatchOnGlobalLayout()
        val behavior = BottomSheetBehavior.from(sheet)
        val afterFirstLayout = callbackCount(behavior)

        repeat(3) { sheet.viewTreeObserver.dispatchOnGlobalLayout() }

        assertEquals(afterFirstLayout, callbackCount(behavior))
    }
}
