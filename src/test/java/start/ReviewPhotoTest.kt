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
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.poi.PoiDetailsFragment
import app.binding.ImageGalleryFragment
import app.ui.binding.CardProgressBinding
import app.ui.binding.ConstraintFrameImageBinding
import app.ui.binding.PostCardBinding
import app.ui.binding.TabbedListBinding
import app.imageupload.UploadImageFragment
import app.ui.binding.ToolbarScreenBinding
import app.ui.binding.ToolbarSearchBinding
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

// E12 / E3: a photo picked from the gallery on a place's review screen is uploaded (POST review/photo), goes with the
// review, and the place's photos on its sheet show it; a photo added from the sheet's photos row (POST photo, then
// photo/submit/{place}) becomes one of the place's photos, and a tap on it opens the gallery.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class ReviewPhotoTest {

    @After
    fun stopServer() = LocalServer.stop()

    private fun sheet(main: FragmentActivity) = MainScreen.placeSheet(main)

    // The photos row of the sheet: the gallery list inside the sheet's list (MainScreen.views stops at the outer list).
    private fun sheetPhotos(main: FragmentActivity): Int {
        fun galleries(view: View): List<GalleryAdapter> =
            ((view as? RecyclerView)?.adapter as? GalleryAdapter)?.let { listOf(it) }
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { galleries(group.getChildAt(it)) } }
                ?: emptyList()
        return sheet(main)?.let { view -> galleries(view).sumOf { it.itemCount } } ?: 0
    }

    // The gallery app's part: the picker's GET_CONTENT request answered with a JPEG the content resolver serves.


    @Test
    fun aPhotoPickedOnTheReviewScreenIsUploadedAndShowsInThePlacesPhotos() {
        val main = MainScreen.openPlaceSignedIn("p1002", "09125556677")
        assertEquals("the place has no photos yet", 0, sheetPhotos(main))
        assertTrue(MainScreen.idleUntil { sheet(main)?.findViewById<View>(ir.obredex.R.id.messageButton) != null })
        sheet(main)!!.findViewById<View>(ir.obredex.R.id.messageButton).performClick()
        assertTrue("the review screen opens", MainScreen.idleUntil {
            main.supportFragmentManager.fragments.any { it is PoiReviewFragment && it.view != null }
        })
        val screen = ToolbarSearchBinding.bind(main.supportFragmentManager.fragments.first { it is PoiReviewFragment }.requireView())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        screen.primaryButton.performClick()
        MainScreen.idle()
        MainScreen.pickFromGallery(main)

        assertTrue("the photo reaches the server", MainScreen.idleUntil { LocalServer.photos().size == 1 })
        assertTrue("the screen lists the uploaded photo", MainScreen.idleUntil { MainScreen.photoUploaded(screen.rvImages) && !screen.pbLoading.isShown })
        screen.root.findViewById<RatingBar>(ir.obredex.R.id.ratingBar).rating = 5f
        screen.input.setText("Photo of the entrance")
        screen.btnSubmitComment.performClick()

        assertTrue("the review reaches the server", MainScreen.idleUntil { LocalServer.reviews().isNotEmpty() })
        val photo = LocalServer.photos().single()
        assertEquals(LocalServer.phoneUser("09125556677"), photo["user"].asString)
        assertEquals(photo["id"].asString, LocalServer.reviews().single()["photo_tokens"].asJsonArray.single().asString)
        assertTrue("the place's photos show it", MainScreen.idleUntil { sheetPhotos(main) == 1 })
    }

    @Test
    fun photosAddedFromThePlaceSheetAreSubmittedForThePlaceAndShow() {
        val main = MainScreen.openPlaceSignedIn("p1003", "09126667788")
        assertTrue("the photos row shows its upload button", MainScreen.idleUntil { photosRow(main) != null })
        assertEquals(0, sheetPhotos(main))
        photosRow(main)!!.findViewById<View>(ir.obredex.R.id.actionButton).performClick()
        assertTrue("the add-photo screen opens", MainScreen.idleUntil {
            main.supportFragmentManager.fragments.any { it is UploadImageFragment && it.view != null }
        })
        val screen = ToolbarScreenBinding.bind(main.supportFragmentManager.fragments.first { it is UploadImageFragment }.requireView())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        screen.cancelButton.performClick()
        MainScreen.idle()
        MainScreen.pickFromGallery(main)

        assertTrue("the photo reaches the server", MainScreen.idleUntil { LocalServer.photos().size == 1 })
        assertTrue("the screen lists the uploaded photo", MainScreen.idleUntil { MainScreen.photoUploaded(screen.rvImages) && !screen.pbLoading.isShown })
        screen.btnSubmit.performClick()
        assertTrue("the screen closes once the photos are submitted", MainScreen.idleUntil {
            main.supportFragmentManager.fragments.none { it is UploadImageFragment && it.isAdded }
        })
        assertEquals(LocalServer.phoneUser("09126667788"), LocalServer.photos().single()["user"].asString)

        // The open sheet keeps what it loaded; the place opened again (its link, PlaceLinkTest's second link) shows it
        // on its preview.
        val app = RuntimeEnvironment.getApplication()
        val again = Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=p1003"))
            .setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        Robolectric.buildActivity(Class.forName(again.component!!.className).asSubclass(Activity::class.java), again).setup()
        MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(app).nextStartedActivity)
        assertTrue("the place's photos show it", MainScreen.idleUntil { sheetPhotos(main) == 1 })

        // A tap on the photo opens the gallery on it, dated as the server keeps it.
        ConstraintFrameImageBinding.bind(photosList(main)!!.getChildAt(0)).imageView.performClick()
        assertTrue("the gallery opens", MainScreen.idleUntil {
            main.supportFragmentManager.fragments.any { it is ImageGalleryFragment && it.view != null }
        })
        val gallery = PostCardBinding.bind(main.supportFragmentManager.fragments.first { it is ImageGalleryFragment }.requireView())
        assertTrue(MainScreen.idleUntil { gallery.title.text == LocalServer.photos().single()["created_date"].asString })
    }

    // The screen's list shows one photo, uploaded: its row offers delete (an upload still running offers none).
    // The photos list of the sheet, and its row (whose upload button is the row's action button).
    private fun photosList(main: FragmentActivity): RecyclerView? {
        fun find(view: View): RecyclerView? = if (view is RecyclerView && view.adapter is GalleryAdapter) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return sheet(main)?.let(::find)
    }

    private fun photosRow(main: FragmentActivity): View? = photosList(main)?.parent as View?
}
