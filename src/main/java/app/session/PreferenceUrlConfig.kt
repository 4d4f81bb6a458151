/*
 * Supplies the UrlConfig URLs from in-memory overrides, with most getters passing their override
 * and a hard-coded default to resolveUrl. A setter stores the raw value and the next read resolves
 * it, so assigning null or a blank string brings the default back, and reads of the nullable vars
 * still never return null. Nothing here loads or saves the overrides. The only other input is the
 * vector map preference, which picks between two defaults for each of the preview style URLs on
 * every read.
 */
package app.session

import ir.obredex.data.source.device.preference.MapRepresentationsPrefHelper

class PreferenceUrlConfig(
    private val mapRepresentationsPrefHelper: MapRepresentationsPrefHelper
) : UrlConfig {

    /**
     * One nullable override per property, where null means unset; these private fields are written
     * only by the setters and setBusinessBpoiUrl.
     */
    private var geofenceUrlValue: String? = null
    private var spotsUrlValue: String? = null
    private var taxiAppUrlValue: String? = null
    private var v7ServiceUrlValue: String? = null
    private var reportageUrlValue: String? = null
    private var nightNavigationJsonUrlValue: String? = null
    private var nightNavigationDatUrlValue: String? = null
    private var tileBaseUrlValue: String? = null
    private var dayNavigationDatUrlValue: String? = null
    private var liveLocationShareUrlValue: String? = null
    private var gmlMapsUrlValue: String? = null
    private var carAuthUrlValue: String? = null
    private var ptDataProviderUrlValue: String? = null
    private var tilesUrlValue: String? = null
    private var searchV1UrlValue: String? = null
    private var previewStyleJsonUrlValue: String? = null
    private var searchV8UrlValue: String? = null
    private var taxiUrlValue: String? = null
    private var poiBaseUrlValue: String? = null
    private var poiProductUrlValue: String? = null
    private var trafficStoriesUrlValue: String? = null
    private var poiEditUrlValue: String? = null
    private var reverseGeocodingUrlValue: String? = null
    private var trendsUrlValue: String? = null
    private var airPollutionUrlValue: String? = null
    private var missingPoiAddUrlValue: String? = null
    private var apiUrlValue: String? = null
    private var directionUrlValue: String? = null
    private var locationSuggestUrlValue: String? = null
    private var searchV6UrlValue: String? = null
    private var exploreUrlValue: String? = null
    private var ptV2UrlValue: String? = null
    private var collectorLogUrlValue: String? = null
    private var locationUrlValue: String? = null
    private var tilesRootUrlValue: String? = null
    private var businessDashboardUrlValue: String? = null
    private var walkOtpUrlValue: String? = null
    private var paUrlValue: String? = null
    /**
     * Non-null to match the type of supportWebviewUrl.
     */
    private var supportWebviewUrlValue: String = ""
    private var searchV5UrlValue: String? = null
    private var businessBpoiSelectUrlValue: String? = null
    private var searchSecondStageUrlValue: String? = null
    private var tilesHostUrlValue: String? = null
    private var dayNavigationJsonUrlValue: String? = null
    private var searchV6GroupUrlValue: String? = null
    private var previewStyleDatUrlValue: String? = null
    private var reportUrlValue: String? = null
    private var searchBaseUrlValue: String? = null
    private var searchV6AltUrlValue: String? = null
    /**
     * Non-null to match the type of askUrl.
     */
    private var askUrlValue: String = ""

    /**
     * Runs on every construction. The preview style defaults read getIsVectorMapEnabled() on each
     * access, so the saved preference decides which preview default they pick.
     */
    init {
        mapRepresentationsPrefHelper.setVectorMapEnabled(mapRepresentationsPrefHelper.getIsVectorMapEnabled())
    }

    // A non-blank stored URL wins; otherwise the fallback, unless it is the literal "null".
    private fun resolveUrl(defaultUrl: String, fallbackUrl: String, storedUrl: String?): String {
        // Examples: a stored null or "  " gives the default, because every call here passes the
        // literal "null" as fallback; a non-blank fallback such as "x" would be returned instead
        // of the default.
        return if (storedUrl.isNullOrBlank()) {
            if (fallbackUrl == "null") defaultUrl else fallbackUrl
        } else {
            // Returned unchanged: a non-blank value is not trimmed or checked, so " x" with a
            // leading space comes back with the space.
            storedUrl
        }
    }

    /**
     * Assigning null stores null, and the next read returns the default; although the type is
     * nullable, this getter never yields null.
     */
    override var reportageUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://reportage.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = reportageUrlValue
        )
        set(value) { reportageUrlValue = value }

    /**
     * The night JSON and DAT URLs resolve from separate fields, so overriding this one leaves
     * nightNavigationDatUrl on its default.
     */
    override var nightNavigationJsonUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://tiles.mapservice.example/dynamic/new_style_navigation_night.json",
            fallbackUrl = "null",
            storedUrl = nightNavigationJsonUrlValue
        )
        set(value) { nightNavigationJsonUrlValue = value }

    /**
     * Read-only with no setter, so unlike nightNavigationJsonUrl it cannot be overridden through
     * UrlConfig.
     */
    override val nightNavigationDatUrl: String
        get() = resolveUrl(
            defaultUrl = "https://tiles.mapservice.example/dynamic/new_style_navigation_night.dat",
            fallbackUrl = "null",
            storedUrl = nightNavigationDatUrlValue
        )

    /**
     * Resolved from its own field and independent of tilesUrl, tilesRootUrl and tilesHostUrl,
     * whose defaults sit on a different host.
     */
    override var tileBaseUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://tile.mapservice.example",
            fallbackUrl = "null",
            storedUrl = tileBaseUrlValue
        )
        set(value) { tileBaseUrlValue = value }

    /**
     * Paired with dayNavigationJsonUrl but resolved separately, so changing one does not move the
     * other.
     */
    override val dayNavigationDatUrl: String
        get() = resolveUrl(
            defaultUrl = "https://tiles.mapservice.example/dynamic/new_style_navigation_day.dat",
            fallbackUrl = "null",
            storedUrl = dayNavigationDatUrlValue
        )

    override val liveLocationShareUrl: String
        get() = resolveUrl(
            defaultUrl = "https://live-location-share.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = liveLocationShareUrlValue
        )

    override val gmlMapsUrl: String
        get() = resolveUrl(
            defaultUrl = "https://gml.mapservice.example/maps/",
            fallbackUrl = "null",
            storedUrl = gmlMapsUrlValue
        )

    override var carAuthUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://car.mapportal.example/android/auth",
            fallbackUrl = "null",
            storedUrl = carAuthUrlValue
        )
        set(value) { carAuthUrlValue = value }

    /**
     * Skips resolveUrl but matches it with a "null" fallback: takeUnless turns a null or blank
     * override into null, and the elvis then supplies the default. For example, "  " gives the
     * default and "a" gives "a".
     */
    override var ptDataProviderUrl: String?
        get() = ptDataProviderUrlValue.takeUnless { it.isNullOrBlank() }
            ?: "https://pt-data-provider.mapservice.example/api/v1/client/"
        set(value) { ptDataProviderUrlValue = value }

    /**
     * Ends in a slash, unlike tilesRootUrl and tilesHostUrl, which share its host; all three
     * resolve from separate fields.
     */
    override var tilesUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://tiles.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = tilesUrlValue
        )
        set(value) { tilesUrlValue = value }

    override var searchV1Url: String?
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/v1/",
            fallbackUrl = "null",
            storedUrl = searchV1UrlValue
        )
        set(value) { searchV1UrlValue = value }

    /**
     * A non-blank override wins whatever the vector map setting is; only the default depends on
     * that setting, and the non-vector JSON default uses a different file name from the non-vector
     * DAT default in previewStyleDatUrl.
     */
    override var previewStyleJsonUrl: String?
        get() = resolveUrl(
            defaultUrl = if (mapRepresentationsPrefHelper.getIsVectorMapEnabled()) {
                "https://tiles.mapservice.example/dynamic/new_style_preview_vs.json"
            } else {
                "https://tiles.mapservice.example/dynamic/new_style_preview_gp.json"
            },
            fallbackUrl = "null",
            storedUrl = previewStyleJsonUrlValue
        )
        set(value) { previewStyleJsonUrlValue = value }

    override var searchV8Url: String?
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/v8/",
            fallbackUrl = "null",
            storedUrl = searchV8UrlValue
        )
        set(value) { searchV8UrlValue = value }

    /**
     * Independent of taxiAppUrl, whose default sits under this host's path but resolves from its
     * own field.
     */
    override var taxiUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://taxi.mapservice.example",
            fallbackUrl = "null",
            storedUrl = taxiUrlValue
        )
        set(value) { taxiUrlValue = value }

    /**
     * Follows any poiBaseUrl override, so an override ending in "/api/" gives "/api/v12/". The
     * base must end in a slash, since one ending in "api" would give "apiv12/".
     */
    override val poiV12Url: String
        // The POI base URL with the v12 path appended.
        get() = poiBaseUrl?.let { "${it}v12/" } ?: "https://poi.mapservice.example/v12/"

    /**
     * poiProductUrl, poiEditUrl and missingPoiAddUrl default to paths on this host but read their
     * own fields, so they do not follow a poiBaseUrl override; only poiV12Url does.
     */
    override var poiBaseUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://poi.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = poiBaseUrlValue
        )
        set(value) { poiBaseUrlValue = value }

    override var poiProductUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://poi.mapservice.example/product/v1/",
            fallbackUrl = "null",
            storedUrl = poiProductUrlValue
        )
        set(value) { poiProductUrlValue = value }

    override var trafficStoriesUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://traffic-stories.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = trafficStoriesUrlValue
        )
        set(value) { trafficStoriesUrlValue = value }

    override var poiEditUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://poi.mapservice.example/webview/poi/edit/",
            fallbackUrl = "null",
            storedUrl = poiEditUrlValue
        )
        set(value) { poiEditUrlValue = value }

    override val reverseGeocodingUrl: String
        get() = resolveUrl(
            defaultUrl = "https://reverse-geocoding.mapservice.example/v1/",
            fallbackUrl = "null",
            storedUrl = reverseGeocodingUrlValue
        )

    override var trendsUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/trends/v1/",
            fallbackUrl = "null",
            storedUrl = trendsUrlValue
        )
        set(value) { trendsUrlValue = value }

    override var airPollutionUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://airpollution.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = airPollutionUrlValue
        )
        set(value) { airPollutionUrlValue = value }

    override var missingPoiAddUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://poi.mapservice.example/webview/missing/add/",
            fallbackUrl = "null",
            storedUrl = missingPoiAddUrlValue
        )
        set(value) { missingPoiAddUrlValue = value }

    /**
     * v7ServiceUrl defaults to a path on this host but has its own field, so overriding apiUrl
     * leaves it unchanged.
     */
    override var apiUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://api.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = apiUrlValue
        )
        set(value) { apiUrlValue = value }

    override var directionUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://direction.mapservice.example/navigation-v7/",
            fallbackUrl = "null",
            storedUrl = directionUrlValue
        )
        set(value) { directionUrlValue = value }

    override var locationSuggestUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://loc-suggest.mapservice.example/api/v2/",
            fallbackUrl = "null",
            storedUrl = locationSuggestUrlValue
        )
        set(value) { locationSuggestUrlValue = value }

    /**
     * searchV6Url, searchV6GroupUrl and searchV6AltUrl share one default but resolve from three
     * fields, and only searchV6GroupUrl has a setter.
     */
    override val searchV6Url: String
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/v6/",
            fallbackUrl = "null",
            storedUrl = searchV6UrlValue
        )

    override var exploreUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://explore.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = exploreUrlValue
        )
        set(value) { exploreUrlValue = value }

    override var ptV2Url: String?
        get() = resolveUrl(
            defaultUrl = "https://pt.mapservice.example/v2/",
            fallbackUrl = "null",
            storedUrl = ptV2UrlValue
        )
        set(value) { ptV2UrlValue = value }

    /**
     * This default has no trailing slash, and neither do the defaults of carAuthUrl,
     * businessDashboardUrl, businessBpoiSelectUrl, taxiUrl, tileBaseUrl, tilesRootUrl and
     * tilesHostUrl, so a path appended to any of them needs a slash added.
     */
    override val collectorLogUrl: String
        get() = resolveUrl(
            defaultUrl = "https://collector.mapservice.example/log/v1",
            fallbackUrl = "null",
            storedUrl = collectorLogUrlValue
        )

    override var locationUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://location.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = locationUrlValue
        )
        set(value) { locationUrlValue = value }

    override var businessDashboardUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://business.mapportal.example/dashboard",
            fallbackUrl = "null",
            storedUrl = businessDashboardUrlValue
        )
        set(value) { businessDashboardUrlValue = value }

    override var walkOtpUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://walk.mapservice.example/otp/router/walk/",
            fallbackUrl = "null",
            storedUrl = walkOtpUrlValue
        )
        set(value) { walkOtpUrlValue = value }

    /**
     * Same default host as tilesHostUrl, but read-only and backed by a separate field.
     */
    override val tilesRootUrl: String
        get() = resolveUrl(
            defaultUrl = "https://tiles.mapservice.example",
            fallbackUrl = "null",
            storedUrl = tilesRootUrlValue
        )

    override var paUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://pa.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = paUrlValue
        )
        set(value) { paUrlValue = value }

    /**
     * The setter takes a non-null String, so a blank assignment is the way to return reads to the
     * default.
     */
    override var supportWebviewUrl: String
        get() = resolveUrl(
            defaultUrl = "https://support.mapportal.example/webview/",
            fallbackUrl = "null",
            storedUrl = supportWebviewUrlValue
        )
        set(value) { supportWebviewUrlValue = value }

    override var searchV5Url: String?
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/v5/",
            fallbackUrl = "null",
            storedUrl = searchV5UrlValue
        )
        set(value) { searchV5UrlValue = value }

    override val businessBpoiSelectUrl: String
        get() = resolveUrl(
            defaultUrl = "https://business.mapportal.example/bpoi/select-location",
            fallbackUrl = "null",
            storedUrl = businessBpoiSelectUrlValue
        )

    /**
     * Writes the backing field for the read-only businessBpoiSelectUrl; passing null or a blank
     * string makes the next read return the default again.
     */
    override fun setBusinessBpoiUrl(url: String?) {
        businessBpoiSelectUrlValue = url
    }

    /**
     * The default sits under the v1 search path but is not derived from searchV1Url, so overriding
     * searchV1Url leaves this unchanged.
     */
    override val searchSecondStageUrl: String
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/v1/second-stage/",
            fallbackUrl = "null",
            storedUrl = searchSecondStageUrlValue
        )

    override var tilesHostUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://tiles.mapservice.example",
            fallbackUrl = "null",
            storedUrl = tilesHostUrlValue
        )
        set(value) { tilesHostUrlValue = value }

    override var dayNavigationJsonUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://tiles.mapservice.example/dynamic/new_style_navigation_day.json",
            fallbackUrl = "null",
            storedUrl = dayNavigationJsonUrlValue
        )
        set(value) { dayNavigationJsonUrlValue = value }

    override var searchV6GroupUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/v6/",
            fallbackUrl = "null",
            storedUrl = searchV6GroupUrlValue
        )
        set(value) { searchV6GroupUrlValue = value }

    /**
     * Each preview default is chosen on its own read, so a JSON read and a DAT read made on either
     * side of a preference change can pick different variants.
     */
    override val previewStyleDatUrl: String
        get() = resolveUrl(
            defaultUrl = if (mapRepresentationsPrefHelper.getIsVectorMapEnabled()) {
                "https://tiles.mapservice.example/dynamic/new_style_preview_vs.dat"
            } else {
                "https://tiles.mapservice.example/dynamic/new_style_preview.dat"
            },
            fallbackUrl = "null",
            storedUrl = previewStyleDatUrlValue
        )

    override val reportUrl: String
        get() = resolveUrl(
            defaultUrl = "https://report.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = reportUrlValue
        )

    /**
     * No other URL here derives from this one: searchV1Url, searchV5Url, searchV6Url, searchV8Url
     * and trendsUrl each have their own field and ignore a searchBaseUrl override.
     */
    override var searchBaseUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = searchBaseUrlValue
        )
        set(value) { searchBaseUrlValue = value }

    override val searchV6AltUrl: String
        get() = resolveUrl(
            defaultUrl = "https://search.mapservice.example/v6/",
            fallbackUrl = "null",
            storedUrl = searchV6AltUrlValue
        )

    override var askUrl: String
        get() = resolveUrl(
            defaultUrl = "https://ask.mapportal.example/",
            fallbackUrl = "null",
            storedUrl = askUrlValue
        )
        set(value) { askUrlValue = value }

    override var geofenceUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://geofence.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = geofenceUrlValue
        )
        set(value) { geofenceUrlValue = value }

    override var spotsUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://spots.mapservice.example/",
            fallbackUrl = "null",
            storedUrl = spotsUrlValue
        )
        set(value) { spotsUrlValue = value }

    override var taxiAppUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://taxi.mapservice.example/app/",
            fallbackUrl = "null",
            storedUrl = taxiAppUrlValue
        )
        set(value) { taxiAppUrlValue = value }

    override var v7ServiceUrl: String?
        get() = resolveUrl(
            defaultUrl = "https://api.mapservice.example/v7/",
            fallbackUrl = "null",
            storedUrl = v7ServiceUrlValue
        )
        set(value) { v7ServiceUrlValue = value }
}
