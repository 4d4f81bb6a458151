/*
 * Walks navigation along the route's first step with fixes made from points at most 80 m apart,
 * and after each fix reads the report view model's banner state. The local `next()` and
 * `askedUntil()` share one point iterator and one clock that moves 2 s per fix, so every question
 * is reached further along the same walk. The order matters: one fix first, then a wait for the
 * pulled reports, then the police question answered "yes", then the accident question left to
 * expire.
 */
package start

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import app.store.NavigationReportStore
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import ir.obredex.navigation.ui.questionnaire.LanraToView
import ir.obredex.navigation.ui.report.NavigationReportState
import ir.obredex.navigation.ui.report.NavigationReportViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// E6: during navigation the server's questionnaires along the route are asked as the fixes reach them; a "yes" reaches
// the server as an upvote of that report; one whose time to answer has run out is no longer shown and takes no answer.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class QuestionnaireTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun anAnswerReachesTheServerAndAnExpiredQuestionnaireIsNotShown() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1004")
        val (nav, _) = MainScreen.startNavigation(main)
        val store = MainScreen.component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
        val reports = MainScreen.component("pickedLocationStateHolderProvider") as NavigationReportStore
        // Reads the private `reportViewModel` field by reflection to watch `bannerState` directly.
        val viewModel = nav.javaClass.getDeclaredField("reportViewModel").apply { isAccessible = true }.get(nav) as NavigationReportViewModel
        assertTrue(MainScreen.idleUntil { store.state.navigationProgress != null })
        // The step geometry is a polyline at precision 6.
        val firstStep = PolylineUtils.decode(store.state.navigationProgress!!.routeProgress.directionsRoute().legs()!![0].steps()!![0].geometry()!!, 6)
        // Each segment is cut into ceil(distance / 80 m) parts, at least 1, and yields the end
        // point of each part. For example, a 200 m segment gives ceil(2.5) = 3 points at 1/3, 2/3
        // and its end. The step's very first point is never fed.
        val points = firstStep.zipWithNext().flatMap { (from, to) ->
            val parts = maxOf(1, Math.ceil(TurfMeasurement.distance(from, to, "meters") / 80.0).toInt())
            (1..parts).map { i -> from.latitude() + (to.latitude() - from.latitude()) * i / parts to
                from.longitude() + (to.longitude() - from.longitude()) * i / parts }
        }.iterator()
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Each fix takes `clock` as its time and `clock` × 1,000,000 as its elapsed nanoseconds,
        // then moves `clock` on by 2000 ms.
        var clock = System.currentTimeMillis()
        fun next() {
            // Throws once the points run out; `askedUntil` checks `hasNext` before calling.
            val point = points.next()
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = point.first; longitude = point.second
                accuracy = 5f; time = clock; elapsedRealtimeNanos = clock * 1_000_000; clock += 2000
            }
                        // `feedFix` waits until navigation progress reports this very fix, so each
                        // fix is handled before the next one is made.
                        assertTrue(MainScreen.feedFix(fix) {
                store.state.navigationProgress?.rawLocation?.let { it.latitude == fix.latitude && it.longitude == fix.longitude } == true
            })
        }
        val banner = MainScreen.allViews(nav.window.decorView).first { it.id == ir.obredex.R.id.lanraToView } as LanraToView
        // Feeds fixes one at a time and returns the first questionnaire state whose banner text
        // matches, passing over any other question. It fails if the step ends first.
        fun askedUntil(text: String): NavigationReportState.Questionnaire {
            while (points.hasNext()) {
                next()
                val state = viewModel.bannerState.value
                if (state is NavigationReportState.Questionnaire && state.banner.text == text) return state
            }
            throw AssertionError("not asked: $text")
        }
        next()
        // The pull, started with the route, asks again every few seconds of the app's clock.
        assertTrue(MainScreen.idleUntil {
            // Each poll moves the main looper's clock on by 1 s, so the pull's timer can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            reports.state.stepReportsMap?.isNotEmpty() == true
        })

        askedUntil("Is the police still there?")
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Is the police still there?", banner.questionText)
        val yes = banner.findViewById<Button>(ir.obredex.R.id.btnBanner1)
        assertEquals(listOf("Yes", "No"), listOf(yes, banner.findViewById<Button>(ir.obredex.R.id.btnBanner2)).map { it.text.toString() })
        yes.performClick()
        assertTrue(MainScreen.idleUntil { LocalServer.navigationReports().size == 1 })
        val answer = LocalServer.navigationReports()[0]
        // The upvote must carry this questionnaire's cluster id.
        assertEquals("q-fatemi-police", answer.get("cluster_id").asString)
        assertEquals(1, answer.get("source").asInt)
        assertEquals(View.GONE, banner.visibility)

        askedUntil("Is the accident still there?")
        assertEquals(View.VISIBLE, banner.visibility)
        // Moves the clock on by 6 s so the accident question's time to answer runs out; the next
        // fix then finds it hidden and no banner shown in the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        next()
        assertEquals(View.GONE, banner.visibility)
        assertNull(reports.state.showingReportBannerEntity)
        // An answer sent after expiry is given about 2 s of polling, and the server must still
        // hold only the earlier answer.
        viewModel.sendReportAction("t")
        repeat(20) { MainScreen.idle(); Thread.sleep(100) }
        assertEquals(1, LocalServer.navigationReports().size)
    }

}
