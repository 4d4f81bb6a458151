/*
 * Feeds parseLatLng ACTION_VIEW intents built from map links in several formats and checks the
 * parsed latitude, longitude, zoom and action. The assertPoint helper destructures the non-null
 * result into a point and an action. It compares coordinates within 1e-9 and zoom exactly, so a
 * link without zoom must give null. Links without usable coordinates, a null intent and a
 * four-part fragment give null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkUtilsTest {

    private fun parse(url: String) = DeepLinkUtils.parseLatLng(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    private fun assertPoint(url: String, lat: Double, lng: Double, zoom: Double?, action: LocationDeepLinkAction) {
        // The double-bang makes a null result fail here, before any field is compared.
        val (point, parsedAction) = parse(url)!!
        assertEquals(lat, point.lat, 1e-9)
        assertEquals(lng, point.lng, 1e-9)
        assertEquals(zoom, point.zoom)
        assertEquals(action, parsedAction)
    }

    @Test
    fun mapLinksOfEachFormatGiveTheirPointZoomAndAction() {
        // The viewport path puts zoom before latitude and longitude, and it is the only format
        // here that gives CHANGE_CAMERA_VIEWPORT.
        assertPoint("https://obredex.ir/viewport/15/35.7/51.4", 35.7, 51.4, 15.0, LocationDeepLinkAction.CHANGE_CAMERA_VIEWPORT)
        assertPoint("https://obredex.ir/location?latitude=35.7&longitude=51.4", 35.7, 51.4, null, LocationDeepLinkAction.OPEN_POINT_SELECTED)
        assertPoint("https://www.google.com/maps/@35.7,51.4,15z", 35.7, 51.4, 15.0, LocationDeepLinkAction.OPEN_POINT_SELECTED)
        // Yandex puts longitude first.
        assertPoint("https://yandex.com/maps/?ll=51.4,35.7&z=12", 35.7, 51.4, 12.0, LocationDeepLinkAction.OPEN_POINT_SELECTED)
        assertPoint("https://www.openstreetmap.org/#map=15/35.7/51.4", 35.7, 51.4, 15.0, LocationDeepLinkAction.OPEN_POINT_SELECTED)
        // The z parameter of a geo link is not taken as zoom, so zoom stays null.
        assertPoint("geo:35.7,51.4?z=11", 35.7, 51.4, null, LocationDeepLinkAction.OPEN_POINT_SELECTED)
    }

    @Test
    fun linksWithoutCoordinatesGiveNull() {
        assertNull(parse("https://obredex.ir/viewport/abc"))
        assertNull(parse("https://example.org/page"))
        assertNull(DeepLinkUtils.parseLatLng(null))
        // parseUrlFragment reads zoom/lat/lng, so four parts give null while three give zoom 15.
        assertNull(DeepLinkUtils.parseUrlFragment("1/2/3/4"))
        assertEquals(15.0, DeepLinkUtils.parseUrlFragment("15/35.7/51.4")!!.zoom)
    }
}
