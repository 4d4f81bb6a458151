/*
 * Drives a signed-in user through one place's sheet to send a review and then a photo to the local
 * server, and then opens the drawer's contributions screen to read back what it lists. The two
 * private helpers find views inside the place sheet, which may be absent until shown, so every
 * lookup sits inside a MainScreen.idleUntil poll. The steps must run in order: the review is
 * confirmed on the server before the photo starts, and the photo screen has closed before the
 * drawer opens. The contributions list is looked up again on each read, because the shown fragment
 * changes with the tab.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.imageupload.UploadImageFragment
import app.injection2.ContributionsFragment
import app.poi.PoiDetailsFragment
import app.ui.binding.TabbedListBinding
import app.ui.binding.ToolbarScreenBinding
import app.ui.binding.ToolbarSearchBinding
import com.google.android.material.tabs.TabLayout
import ir.obredex.R
import ir.obredex.imagepicker.ImagePickerActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import poi.gallery.GalleryAdapter
import raldatia.PoiReviewFragment
import java.io.ByteArrayOutputStream
import java.time.Duration

// E12: a review and a photo sent for a place from its sheet (two kinds of contribution) reach the server, and the
// drawer's my contributions lists each under its own tab, titled with the place.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class MyContributionsTest {

    /**
     * JUnit runs this after each test, whether it passed or failed, so the local server is stopped
     * every time.
     */
    @After
    fun stopServer() = LocalServer.stop()

    /**
     * Returns whatever MainScreen.placeSheet gives; callers treat null as "not shown yet".
     */
    private fun sheet(main: FragmentActivity) = MainScreen.placeSheet(main)

    /**
     * The photos row is the parent of the first list in the sheet whose adapter is a
     * GalleryAdapter; null if the sheet or that list is missing.
     */
    private fun photosRow(main: FragmentActivity): View? {
        // Depth-first: checks the view itself, then each child in order, and the first match wins;
        // a view that is not a ViewGroup and not a matching list gives null.
        fun find(view: View): RecyclerView? = if (view is RecyclerView && view.adapter is GalleryAdapter) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // `as View?` keeps a null parent null instead of throwing.
        return sheet(main)?.let(::find)?.parent as View?
    }


    @Test
    fun aReviewAndAPhotoShowInMyContributions() {
        // The second argument is the signed-in user's phone number.
        val main = MainScreen.openPlaceSignedIn("p1003", "09127778899")

        // a review: rating and text on the review screen
        assertTrue(MainScreen.idleUntil { sheet(main)?.findViewById<View>(R.id.messageButton) != null })
        // The `!!` cannot fail here, because the poll above only passes once the button exists.
        sheet(main)!!.findViewById<View>(R.id.messageButton).performClick()
        // Binding needs the fragment's view, so the test waits until the view is created and not
        // merely until the fragment is added.
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.fragments.any { it is PoiReviewFragment && it.view != null } })
        // `first` takes the first PoiReviewFragment in the manager's list, the same one the poll
        // above saw.
        val review = ToolbarSearchBinding.bind(main.supportFragmentManager.fragments.first { it is PoiReviewFragment }.requireView())
        review.root.findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        review.input.setText("Slow service at lunch")
        review.btnSubmitComment.performClick()
        // The server records the review asynchronously, so the test polls until at least one
        // arrives before moving on to the photo.
        assertTrue(MainScreen.idleUntil { LocalServer.reviews().isNotEmpty() })

        // a photo: the sheet's photos row, picked from the gallery and submitted for the place
        assertTrue(MainScreen.idleUntil { photosRow(main) != null })
        photosRow(main)!!.findViewById<View>(R.id.actionButton).performClick()
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.fragments.any { it is UploadImageFragment && it.view != null } })
        val upload = ToolbarScreenBinding.bind(main.supportFragmentManager.fragments.first { it is UploadImageFragment }.requireView())
        // Grants the camera permission before the chooser is dismissed, so the next step does not
        // stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        upload.cancelButton.performClick()
        MainScreen.idle()
        MainScreen.pickFromGallery(main)
        // All three must hold together: exactly one photo stored on the server, the picked image
        // marked uploaded in the list, and the progress bar gone. Submitting before then could
        // send an incomplete upload.
        assertTrue(MainScreen.idleUntil { LocalServer.photos().size == 1 && MainScreen.photoUploaded(upload.rvImages) && !upload.pbLoading.isShown })
        upload.btnSubmit.performClick()
        // Submitting closes the upload screen; waiting for no added UploadImageFragment keeps the
        // drawer from opening over it.
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.fragments.none { it is UploadImageFragment && it.isAdded } })

        // my contributions: the photo first on the photos tab (before the file's c3), the review on the reviews tab
        MainScreen.openDrawer(main)
        main.findViewById<View>(R.id.textZip).performClick()
        // Re-queried on every call: `singleOrNull` gives null while there is no
        // ContributionsFragment or more than one, and a null list counts as not ready.
        val list = { main.supportFragmentManager.fragments.filterIsInstance<ContributionsFragment>().singleOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.coordinatorList) }
        // A missing list or adapter counts as zero items, so the poll keeps waiting.
        assertTrue(MainScreen.idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
        val tabs = list()!!.rootView.findViewById<TabLayout>(R.id.coordinatorTabs)
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // forced to 1080×4000 px before the title of each child row is read.
        fun titles(): List<String> {
            val shown = list()!!
            shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            shown.layout(0, 0, 1080, 4000)
            return (0 until shown.childCount).map { shown.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        }
        // Tab 1 is the photos tab: the new photo plus one photo already on the server, so two
        // rows.
        tabs.getTabAt(1)!!.select()
        assertTrue(MainScreen.idleUntil { list()!!.adapter!!.itemCount == 2 })
        assertEquals(listOf("Milad Restaurant", "Photo of a cafe"), titles())
        tabs.getTabAt(2)!!.select()
        assertTrue(MainScreen.idleUntil { list()!!.adapter!!.itemCount == 1 })
        assertEquals(listOf("Milad Restaurant"), titles())
        // The review's text must appear in some TextView of the reviews list, not only in its
        // title.
        assertTrue(MainScreen.views(list()!!, TextView::class.java).any { it.text == "Slow service at lunch" })
    }
}
