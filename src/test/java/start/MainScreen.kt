package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import ir.obredex.RaahApp
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** StartTest's way to the main screen, for the job tests: server, settings, launcher, splash, MainActivity. */
object MainScreen {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, for the work the app hands to its background threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    // A new process starts with none of these; an earlier app in this JVM left its stores in the dispatcher, its event
    // database names and its named FirebaseApp.
    fun forgetEarlierApp() {
        app.data.repository.ActionDispatcher::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.eventlog2.EventLoggerConfigs::class.java.getDeclaredField("registeredDbNames").apply { isAccessible = true }
            .let { (it.get(null) as MutableSet<*>).clear() }
        com.google.firebase.FirebaseApp.clearInstancesForTest()
    }

    /** Starts the local server and points the app at it through its own settings; returns the REST base URL. */
    fun pointAppAtLocalServer(): String {
        val server = LocalServer.start()
        app.di3.NetworkModule.grpcHost = LocalServer.grpcHost()
        app.di3.NetworkModule.grpcPort = LocalServer.grpcPort()
        app.di3.NetworkModule.grpcPlaintext = true
        (RuntimeEnvironment.getApplication() as RaahApp).appComponent.mapUrlConfig().apply {
            apiUrl = server
            tilesUrl = server
            tileUrl = server
            stylePreviewJsonUrl = server + "dynamic/new_style_preview_vs.json"
            dayStyleJsonUrl = server + "dynamic/new_style_navigation_day.json"
            nightStyleJsonUrl = server + "dynamic/new_style_navigation_night.json"
            // the services the splash's URL settings don't list
            exploreUrl = server
            poiUrl = server + "v12/"
            (this as app.receivers.MapUrlConfigImpl).gmlMapsUrl = server
            searchV8Url = server + "v8/"
            searchV5Url = server + "v5/"
            searchBaseUrl = server
            trendsUrl = server + "trends/v1/"
            locationSuggestUrl = server + "api/v2/"
            carAuthUrl = server + "android/auth"
            directionUrl = server
            walkUrl = server + "otp/app/walk/"
            ptRouteUrl = server + "pt/v2/"
            ptDataProviderUrl = server + "api/v1/client/"
            taxiUrl = server
            (this as app.receivers.MapUrlConfigImpl).tileBaseUrl = server
            reportUrl = server
            liveLocationUrl = server
            reverseGeocodingUrl = server
        }
        // the rest of the URL settings, each on the server with its default's path, so no service reaches the hosts the code names
        (RuntimeEnvironment.getApplication() as RaahApp).appComponent.mapUrlConfig().let { it as app.receivers.MapUrlConfigImpl }.apply {
            locationUrl = server
            reportageUrl = server
            stylePreviewDatUrl = server + "dynamic/new_style_preview_vs.dat"
            dayNavigationDatUrl = server + "dynamic/new_style_navigation_day.dat"
            nightNavigationDatUrl = server + "dynamic/new_style_navigation_night.dat"
            missingPoiUrl = server + "webview/missing/add/"
            parkingUrl = server
            publicTransportUrl = server + "v2/"
            productUrl = server + "product/v1/"
            poiEditUrl = server + "webview/poi/edit/"
            supportUrl = server + "webview/"
            searchFallbackUrl = server + "v6/"
            searchV1Url = server + "v1/"
            searchV6Url = server + "v6/"
            secondStageSearchUrl = server + "v1/second-stage/"
            businessDashboardUrl = server + "dashboard"
            bpoiSelectLocationUrl = server + "bpoi/select-location"
            tilesBaseUrl = server
            // a debug build's splash offers this one in its URL dialog, where UrlSettingsTest types it
            if ((RuntimeEnvironment.getApplication().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) == 0) airPollutionUrl = server
            collectorUrl = server + "log/v1"
            askUrl = server
            trafficStoriesUrl = server
            searchV6AltUrl = server + "v6/"
            gatewayUrl = server
            servicesUrl = server
        }
        return server
    }

    /** MainScreen.start() with WorkManager running the app's work, as in the app's own process. */
    fun startWithWorkManager(launch: Intent = launcher()): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Android names the app's process after its package; WorkManager runs work only in that process. An earlier
        // app in this JVM left its WorkManager (its workers, factory and server) in WorkManager's statics.
        app.applicationInfo.processName = app.packageName
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        androidx.work.WorkManager.getInstance(app)
        return start(launch)
    }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /** The start from [launch] (the launcher's intent, or a VIEW intent with a link), handed to the splash. */
    fun start(launch: Intent = launcher()): Activity {
        forgetEarlierApp()
        // Android creates the manifest's content providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val server = pointAppAtLocalServer()
        val app = RuntimeEnvironment.getApplication()
        launch.setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        idle()
        pointUrlSettingsAt(splash, server)
        // The splash goes on once its background work answers.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        idle()
        // The main screen builds its content (explore feed, chips, map layers) once the map's style, read on the
        // renderer's own thread, has loaded; a test that acts before that races the style.
        val map = main.findViewById<View>(ir.obredex.R.id.mapView) as? com.mapbox.mapboxsdk.maps.MapView
        if (map != null) idleUntil { map.map?.style != null }
        return main
    }

    // The splash's URL settings dialog (shown in logging/production builds): every URL field gets the server's
    // address in place of its scheme and host, and save writes them through the MapUrlConfig setters.
    fun pointUrlSettingsAt(activity: Activity, server: String) {
        val dialog = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.firstOrNull { it.javaClass.simpleName == "SplashSettingsDialog" } ?: return
        val root = dialog.requireView()
        editTexts(root).filter { it.text.contains("://") }
            .forEach { it.setText(server + Regex("^[a-z]+://[^/]+/?").replace(it.text, "")) }
        root.findViewById<View>(app.res.ResourceIds.saveButton).performClick()
        idle()
    }

    /** Opens the main screen's drawer and runs its slide to the end, as frames would, before an item is tapped: an item
     *  tapped while the slide still runs closes the drawer at once, and the slide left running opens it again over the
     *  screen the item opened. */
    fun openDrawer(main: ir.weldazo.MainActivity) {
        main.openNavDrawer()
        val drawer = allViews(main.window.decorView).first { it is androidx.drawerlayout.widget.DrawerLayout }
            as androidx.drawerlayout.widget.DrawerLayout
        org.junit.Assert.assertTrue(idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            drawer.computeScroll()
            drawer.isDrawerOpen(android.view.Gravity.RIGHT)
        })
    }

    // The drawer's signed-out header opens the sign-in sheet; the code the server issued signs in (LoginTest's way).
    fun signIn(main: ir.weldazo.MainActivity, phone: String) {
        openDrawer(main)
        main.findViewById<View>(ir.obredex.R.id.headerLayout).performClick()
        idle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<app.login2.LoginFragment>().single().requireView()
        sheet.findViewById<EditText>(ir.obredex.R.id.input).setText(phone)
        sheet.findViewById<View>(ir.obredex.R.id.secondaryButton).performClick()
        org.junit.Assert.assertTrue(idleUntil { LocalServer.issuedCode(phone) != null && sheet.findViewById<View>(ir.obredex.R.id.pinInput).isShown })
        sheet.findViewById<EditText>(ir.obredex.R.id.pinInput).setText(LocalServer.issuedCode(phone))
        sheet.findViewById<View>(ir.obredex.R.id.secondaryButton).performClick()
        org.junit.Assert.assertTrue(idleUntil { main.findViewById<android.widget.TextView>(ir.obredex.R.id.textEmail).text == phone })
    }

    /** The settings activity's shown page (its nav host's primary fragment). */
    fun settingsPage(activity: FragmentActivity): androidx.fragment.app.Fragment? = activity.supportFragmentManager
        .findFragmentById(ir.obredex.R.id.navHostFragment)?.childFragmentManager?.primaryNavigationFragment

    /** The row of the shown settings page's list whose title is [title], the list laid out first. */
    fun settingsRow(activity: FragmentActivity, title: String): View {
        val list = views(settingsPage(activity)!!.requireView(), androidx.recyclerview.widget.RecyclerView::class.java).first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            views(row, android.widget.TextView::class.java).any { it.text == title && it !is android.widget.CompoundButton }
        }
    }

    /** Every view under [view], itself first. */
    fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** Location granted, GPS on, the app started on [place]'s link, then one fix near Enghelab St's east end; the place's
     *  sheet is open (the clock runs on for the link's delayed opening). */
    fun startAtEnghelabWith(place: String): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        val main = start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://obredex.ir/poi?id=$place"))) as FragmentActivity
        shadowOf(locationManager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 35.7000; longitude = 51.4200; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
        val shown = idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            main.supportFragmentManager.fragments.any { it is app.poi.PoiDetailsFragment }
        }
        val state = (component("appStateSourceProvider") as app.history4.AppStateSource).getCurrentStateItem().state
        org.junit.Assert.assertTrue("no place sheet: state $state, requests ${LocalServer.requestedUrls()}", shown)
        return main
    }

    /** The ids of the places pinned on the main screen's map (search results, a category's places), in the list's order. */
    fun pins(main: Activity): List<String> = (main.findViewById<com.mapbox.mapboxsdk.maps.MapView>(app.res.ResourceIds.mapView).map
        .style!!.getSource("bundle_pins") as com.mapbox.mapboxsdk.style.sources.GeoJsonSource).features.map { it.id()!! }

    /** Centres the map on a point at zoom 15 and taps it there, running out the double-tap wait so the tap counts. */
    fun tapMap(mapView: com.mapbox.mapboxsdk.maps.MapView, point: com.mapbox.mapboxsdk.geometry.LatLng) {
        mapView.map.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(point, 15.0))
        val at = mapView.map.projection.toScreenLocation(point)
        val down = android.os.SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, at.x, at.y, 0))
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getDoubleTapTimeout() + 100L,
            java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** The place sheet's view once it shows, its lists laid out (null before). */
    fun placeSheet(main: FragmentActivity): View? {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<app.poi.PoiDetailsFragment>().firstOrNull()?.view
            ?: return null
        views(sheet, androidx.recyclerview.widget.RecyclerView::class.java).forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            it.layout(0, 0, 1080, it.measuredHeight)
        }
        return sheet
    }

    /** A place link's sheet, signed in with [phone], opened to its details. */
    fun openPlaceSignedIn(id: String, phone: String): ir.weldazo.MainActivity {
        val main = start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://obredex.ir/poi?id=$id"))) as ir.weldazo.MainActivity
        org.junit.Assert.assertTrue(idleUntil { placeSheet(main) != null })
        signIn(main, phone)
        app.ui.binding.TabbedListBinding.bind(placeSheet(main)!!).container.performClick()
        idle()
        return main
    }

    /** The upload screen's list shows one photo, uploaded (its close mark shown once the upload ends). */
    fun photoUploaded(list: androidx.recyclerview.widget.RecyclerView): Boolean {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.isShown && list.adapter!!.itemCount == 1 && list.childCount == 1 &&
            app.ui.binding.CardProgressBinding.bind(list.getChildAt(0)).ivClose.visibility == View.VISIBLE
    }

    /** Answers the photo dialog with "gallery" and the picker's GET_CONTENT request with a JPEG. */
    fun pickFromGallery(main: FragmentActivity) {
        val jpeg = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val picture = android.net.Uri.parse("content://media/external/images/media/42")
        shadowOf(main.contentResolver).registerInputStream(picture, jpeg.inputStream())
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(null, 1, 1)   // camera, gallery
        val toPicker = shadowOf(main).nextStartedActivityForResult
        org.junit.Assert.assertEquals(ir.obredex.imagepicker.ImagePickerActivity::class.java.name, toPicker.intent.component!!.className)
        val picker = Robolectric.buildActivity(ir.obredex.imagepicker.ImagePickerActivity::class.java, toPicker.intent).create().start().resume().get()
        val toGallery = shadowOf(picker).nextStartedActivityForResult
        org.junit.Assert.assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.action)
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, Intent().setData(picture))
        org.junit.Assert.assertTrue(picker.isFinishing)
        shadowOf(main).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** From [main]'s place sheet: the route card's start, with the navigation service bound as Android binds it (created,
     *  its binder handed to the connection); the finishing main screen destroyed as Android does; the navigation
     *  screen running and the service in the foreground. */
    fun startNavigation(main: FragmentActivity): Pair<ir.weldazo.NavigationActivity, ir.obredex.navigation.core.navigation.NavigationService> {
        val application = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ir.obredex.navigation.core.navigation.NavigationService::class.java).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(
            android.content.ComponentName(application, ir.obredex.navigation.core.navigation.NavigationService::class.java), service.onBind(Intent()))
        main.findViewById<View>(app.res.ResourceIds.rowSecondButton).performClick()
        val list = allViews(main.window.decorView).first { it.id == app.res.ResourceIds.steps_list && it is androidx.recyclerview.widget.RecyclerView } as androidx.recyclerview.widget.RecyclerView
        org.junit.Assert.assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        while (shadowOf(application).nextStartedActivity != null) continue
        allViews(list).first { it.id == app.res.ResourceIds.btnStart }.performClick()
        org.junit.Assert.assertTrue(idleUntil { shadowOf(application).peekNextStartedActivity() != null })
        val next = shadowOf(application).nextStartedActivity
        org.junit.Assert.assertTrue(next.toString(), next.component?.className == ir.weldazo.NavigationActivity::class.java.name)
        org.junit.Assert.assertTrue(main.isFinishing)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main)
        val nav = Robolectric.buildActivity(ir.weldazo.NavigationActivity::class.java, next).setup().visible().get()
        org.junit.Assert.assertTrue(idleUntil { shadowOf(service).lastForegroundNotification != null })
        // The first progress needs a fix: the location store's fresh one when the service starts, else the engine's next
        // one. The device's own fix again, as a GPS keeps giving it, once the navigation's location stream listens (the
        // only GPS listener here). The stream takes a fix only while it waits for one (a fix that comes while it still
        // handles the last goes out with the next fix), so the start ends once the progress shows this one, before a
        // test gives its own.
        val locationManager = application.getSystemService(android.location.LocationManager::class.java)
        locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER)?.let {
            val fix = android.location.Location(it).apply {
                time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            }
            org.junit.Assert.assertTrue(idleUntil { shadowOf(locationManager).getLocationUpdateListeners(android.location.LocationManager.GPS_PROVIDER).isNotEmpty() })
            shadowOf(locationManager).simulateLocation(fix)
            val store = component("navigationStateHolder2Provider") as app.store.NavigationStateHolder2
            org.junit.Assert.assertTrue(idleUntil { store.state.navigationProgress?.rawLocation?.time == fix.time })
        }
        return nav to service
    }

    /**
     * Gives [fix] as the device's GPS and runs the main looper until [done], its progress: the navigation's location
     * stream takes the next fix only once done with this one.
     */
    fun feedFix(fix: android.location.Location, done: () -> Boolean): Boolean {
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(fix)
        return idleUntil(done)
    }

    /** Ends [nav]'s navigation as a user does: back, then the exit dialog's "back to main". */
    fun backToMain(nav: ir.weldazo.NavigationActivity) {
        nav.onBackPressed()
        idle()
        val backToMain = nav.getString(app.resource.StringRes.backToMain)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
            .let { views(it, android.widget.TextView::class.java) }.first { it.text.toString() == backToMain }
            .performClick()
        idle()
    }

    /** What the root component's [provider] gives, as the program's classes get it injected. */
    fun component(provider: String): Any? = (RuntimeEnvironment.getApplication() as RaahApp).appComponent.let { c ->
        (c.javaClass.getDeclaredField(provider).apply { isAccessible = true }.get(c) as javax.inject.Provider<*>).get()
    }

    /** In a running navigation, taps the report button and then [kind] in the panel, which closes. */
    fun tapInReportPanel(nav: ir.weldazo.NavigationActivity, kind: String) {
        allViews(nav.window.decorView).first { it.id == ir.obredex.R.id.reportPanelButton }.performClick()
        org.junit.Assert.assertTrue(idleUntil { nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment")?.view != null })
        val panel = nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment")!!
        val list = allViews(panel.requireView()).first { it.id == ir.obredex.R.id.list } as androidx.recyclerview.widget.RecyclerView
        org.junit.Assert.assertTrue(idleUntil { list.adapter?.itemCount == 4 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { r -> views(r, android.widget.TextView::class.java).any { it.text.toString() == kind } }
        row.findViewById<View>(ir.obredex.R.id.container).performClick()
        org.junit.Assert.assertTrue(idleUntil { nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment") == null })
    }

    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun editTexts(view: View) = views(view, EditText::class.java)
}

/**
 * The app as a new process starts it, for job tests (`@Config(application = FreshApp::class)`): an earlier test's app
 * in this JVM left its app-state and camera stores, bound to that app's dispatcher, so their changes reached that
 * app's screens, not this one's.
 */
class FreshApp : RaahApp() {
    override fun onCreate() {
        MainScreen.forgetEarlierApp()
        for (type in listOf(app.history4.AppStateController::class.java, app.history4.AppStateStack::class.java,
                app.store.CameraStore::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        super.onCreate()
    }
}
