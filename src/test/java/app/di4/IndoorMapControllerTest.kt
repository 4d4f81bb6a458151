/*
 * Checks that an indoor map controller applies state the view model already holds when the
 * controller is built. The view model gets an event and the looper is idled before any views
 * exist. Then the floor chooser layout is attached, a map is brought to a loaded style, and the
 * controller is built. After one second, the map's max zoom and the chooser's visibility must
 * reflect the held state.
 */
package app.di4

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.res.AppComponent
import app.store.IntPair
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.R
import ir.obredex.presentation.indoor.IndoorViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IndoorMapControllerTest {

    // The view model outlives the activity, so a controller built for a new started activity finds a held value.
    @Test
    fun aControllerBuiltAfterTheBuildingWasLeftAppliesTheHeldState() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // An AppComponent proxy that answers null to every call.
        val flux = Proxy.newProxyInstance(
            AppComponent::class.java.classLoader, arrayOf(AppComponent::class.java)
        ) { _, _, _ -> null } as AppComponent
        val viewModel = IndoorViewModel(activity.application, flux, null)
        // The building was left: the details are null.
        viewModel.handleEvent(IntPair(2400, 3))
        // The view model finishes handling the event before the controller exists, so the
        // controller must read the held value rather than receive the change.
        shadowOf(Looper.getMainLooper()).idle()
        // The controller finds these views by id, so the card and its floor list must carry
        // cv_floor_chooser and rv_floor.
        val chooser = CardView(activity).apply {
            id = R.id.cv_floor_chooser
            addView(RecyclerView(activity).apply { id = R.id.rv_floor })
        }
        val root = FrameLayout(activity).apply { addView(chooser) }
        activity.setContentView(root)
        val map = MapView(activity).map
        map.setStyle("{}")
        // Polls up to 200 times, 10 ms apart, until the empty style has loaded.
        repeat(200) { if (map.style == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        IndoorMapController(activity, viewModel, root, map)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(22.0, map.maxZoomPreference, 0.0)
        // With no building details, the held state leaves max zoom at 22 and hides the floor
        // chooser.
        assertEquals(View.GONE, chooser.visibility)
    }
}
