/*
 * Checks that the deep-link parser turns each kind of link into its matching entity, and turns
 * anything else, including an intent with no data, into the unknown entity. Each case wraps the
 * link in a view intent and passes null as the second argument.
 */
package app.deeplink4

import android.content.Intent
import android.net.Uri
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiMenuDeepLinkEntity
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    private fun parse(url: String?) =
        DeepLinkParser().parse(Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) }), null)

    @Test
    fun eachLinkGoesToItsParserAndTheRestAreUnknown() {
        // The id is the part of the slug before the first hyphen: abc-cafe gives abc.
        assertEquals(PoiMenuDeepLinkEntity("abc"), parse("https://maps.example/p/abc-cafe/menu"))
        assertEquals(PoiDeepLinkEntity("abc"), parse("https://maps.example/poi?id=abc"))
        val point = parse("geo:35.7,51.4") as LatLngZoomDeepLinkEntity
        assertEquals(35.7, point.latLngZoomEntity.lat, 1e-9)
        assertEquals(UnknownDeepLinkEntity, parse("https://example.org/page"))
        // A null url builds an intent with no data at all.
        assertEquals(UnknownDeepLinkEntity, parse(null))
    }
}
