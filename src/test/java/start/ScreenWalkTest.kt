package start

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.ResourceIds
import ir.obredex.R
import ir.obredex.boom.toolbar.SearchToolbar
import java.time.Duration
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// On a phone of 360 by 740 dp, from the launcher and by touch only: the drawer and its sign-in sheet, the search screen,
// a result's place sheet, the layers sheet and its layers, the saved-places and profile tabs. Each control touched is
// on the screen, larger than 0 px, and gets the touch at its centre (no other view above it takes it).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = FreshApp::class, qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun everyWayInFromTheStartTakesATouch() {
        val main = MainScreen.start() as FragmentActivity
        run(1000)

        // the drawer slides only as frames draw it
        val drawer = MainScreen.allViews(main.window.decorView).filterIsInstance<androidx.drawerlayout.widget.DrawerLayout>().single()
        fun slide() = repeat(20) { run(50); drawer.computeScroll() }
        tap(view(R.id.btn_right))
        slide()
        tap(view(R.id.headerLayout))
        slide()
        run(1000)
        listOf(R.id.input, R.id.secondaryButton).forEach { assertOnScreen(view(it)) }
        back()

        tap(view(ResourceIds.layersButton))
        run(1000)
        assertTrue(MainScreen.idleUntil { text("Traffic") != null })
        run(500)
        listOf("Traffic", "Public transport").forEach { tap((text(it)!!.parent as View).findViewById(R.id.rootView)) }
        back()

        tap(view(R.id.navigation_saved))
        run(1000)
        back()
        tap(view(R.id.navigation_profile))
        run(1000)
        assertOnScreen(view(R.id.secondaryButton))
        back()

        tap(view(R.id.search_input))
        (view(ResourceIds.searchToolbar) as SearchToolbar).searchInputView.setText("cafe")
        assertTrue(MainScreen.idleUntil { text("Eram Garden Cafe") != null })
        run(500)
        tap(text("Eram Garden Cafe")!!)
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.fragments.any { it is app.poi.PoiDetailsFragment } })
        run(1500)
        listOf("Share", "Save", "Navigate").forEach { assertOnScreen(text(it)!!) }
    }

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // the app's shown windows, the top one last
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { global ->
        global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    }.filter { it.isAttachedToWindow && it.isShown && it.width > 0 }

    private fun view(id: Int): View = windows().reversed().flatMap(MainScreen::allViews).first { it.id == id && it.isShown }

    private fun text(text: String): TextView? = windows().reversed()
        .flatMap { MainScreen.views(it, TextView::class.java) }.firstOrNull { it.isShown && it.text.toString().equals(text, true) }

    private fun assertOnScreen(view: View) {
        val at = IntArray(2).also(view::getLocationOnScreen)
        val screen = view.rootView
        val name = view.resources.getResourceEntryName(view.id.takeIf { it != View.NO_ID } ?: android.R.id.empty)
        assertTrue("$name is ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("$name at ${at.toList()} leaves the ${screen.width}x${screen.height} screen",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= screen.width && at[1] + view.height <= screen.height)
    }

    // a finger down at the view's centre, held past the tap timeout, then up: the view (or a view around or inside it)
    // shows the press, so the touch reached it
    private fun tap(view: View) {
        assertOnScreen(view)
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = view.rootView
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        run(150)
        val pressed = MainScreen.allViews(view).any { it.isPressed } ||
            generateSequence(view.parent as? View) { it.parent as? View }.any { it.isPressed }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 160, MotionEvent.ACTION_UP, x, y, 0))
        MainScreen.idle()
        assertTrue("${view.javaClass.simpleName} ${(view as? TextView)?.text ?: ""} at $x,$y did not get the touch", pressed)
    }

    private fun back() {
        val top = windows().last()
        val time = SystemClock.uptimeMillis()
        top.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        top.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        run(1000)
    }
}
