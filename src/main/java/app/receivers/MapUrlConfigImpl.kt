/*
 * Backs every URL in MapUrlConfig with a stored override in its backing field and a getter that
 * works out the effective value on each read. Most getters go through resolveUrl, which prefers a
 * non-blank override, then the fallback unless it is the literal text "null", then the built-in
 * default. Every call here passes "null" as the fallback, so a read ends at either the override or
 * the default. ptDataProviderUrl inlines the same rule. The constructor writes the satellite
 * preference that the two style preview getters read later.
 */
package app.receivers

import ir.obredex.data.source.device.preference.MapRepresentationsPreferences

/**
 * Resolves each URL from its override if set and not blank,
 * else from the built-in default.
 */
class MapUrlConfigImpl(
    private val mapRepresentationsPrefHelper: MapRepresentationsPreferences,
) : MapUrlConfig {

    /**
     * Runs before any getter is reachable, so the style preview URLs start on the
     * isAllowedToUseHighQualitySatellite branch.
     */
    init {
        // Each construction overwrites the value held by the injected preferences object, so a
        // false stored there before this class is built becomes true.
        mapRepresentationsPrefHelper.isAllowedToUseHighQualitySatellite = true
    }

    /**
     * Takes its candidates in the order default, fallback, remote, which is the reverse of their
     * priority, so callers that pass arguments by position must keep this order. Example: a
     * remoteValue of two spaces is blank and the fallback is "null", so the default is returned.
     */
    private fun resolveUrl(default: String, fallback: String, remoteValue: String?): String {
        // isNullOrBlank treats null, empty and whitespace-only overrides alike, so each of them
        // falls through to the next candidate.
        if (!remoteValue.isNullOrBlank()) {
            return remoteValue
        }
        // Compares with the four-letter text, not a null reference. Only that exact text selects
        // the default; any other fallback, even an empty string, is returned as given.
        if (fallback.equals("null")) {
            return default
        }
        return fallback
    }

    /**
     * Each property keeps the raw override in its backing field through the default setter, and
     * its getter recomputes the result on every read. Later assignments therefore take effect at
     * once, and a blank field is never returned.
     */
    override var tileUrl: String? = null
        get() = resolveUrl(
            default = "https://tile.mapservice.example",
            fallback = "null",
            remoteValue = field
        )
    override var taxiUrl: String? = null
        get() = resolveUrl(
            default = "https://taxi.mapservice.example",
            fallback = "null",
            remoteValue = field
        )
    /**
     * This default ends with a slash, while tileBaseUrl and tilesBaseUrl use the same host without
     * one. resolveUrl returns values exactly as given and adds or removes no slash.
     */
    override var tilesUrl: String? = null
        get() = resolveUrl(
            default = "https://tiles.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var directionUrl: String? = null
        get() = resolveUrl(
            default = "https://direction.mapservice.example/navigation-v7/",
            fallback = "null",
            remoteValue = field
        )
    override var apiUrl: String? = null
        get() = resolveUrl(
            default = "https://api.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var locationUrl: String? = null
        get() = resolveUrl(
            default = "https://location.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var searchBaseUrl: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var reportageUrl: String? = null
        get() = resolveUrl(
            default = "https://reportage.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    /**
     * The default is chosen from the preference at read time, so toggling
     * isAllowedToUseHighQualitySatellite changes the result without reassigning this property.
     */
    override var stylePreviewJsonUrl: String? = null
        get() = resolveUrl(
            if (mapRepresentationsPrefHelper.isAllowedToUseHighQualitySatellite) "https://tiles.mapservice.example/dynamic/new_style_preview_vs.json" else "https://tiles.mapservice.example/dynamic/new_style_preview_gp.json",
            "null",
            field
        )
    /**
     * The day and night style defaults are fixed strings, unlike the preview ones, so the
     * satellite preference does not affect them.
     */
    override var dayStyleJsonUrl: String? = null
        get() = resolveUrl(
            default = "https://tiles.mapservice.example/dynamic/new_style_navigation_day.json",
            fallback = "null",
            remoteValue = field
        )
    override var nightStyleJsonUrl: String? = null
        get() = resolveUrl(
            default = "https://tiles.mapservice.example/dynamic/new_style_navigation_night.json",
            fallback = "null",
            remoteValue = field
        )
    /**
     * Chooses its default from the same preference as stylePreviewJsonUrl. Because init set that
     * preference to true, a read with no override returns the satellite .dat default unless other
     * code has since set the preference to false.
     */
    override var stylePreviewDatUrl: String? = null
        get() = resolveUrl(
            if (mapRepresentationsPrefHelper.isAllowedToUseHighQualitySatellite) "https://tiles.mapservice.example/dynamic/new_style_preview_vs.dat" else "https://tiles.mapservice.example/dynamic/new_style_preview.dat",
            "null",
            field
        )
    /**
     * The arguments from here through gmlMapsUrl are positional, so they depend on resolveUrl
     * keeping the order default, fallback, remote.
     */
    override var dayNavigationDatUrl: String? = null
        get() = resolveUrl(
            "https://tiles.mapservice.example/dynamic/new_style_navigation_day.dat",
            "null",
            field
        )
    override var nightNavigationDatUrl: String? = null
        get() = resolveUrl(
            "https://tiles.mapservice.example/dynamic/new_style_navigation_night.dat",
            "null",
            field
        )
    override var gmlMapsUrl: String? = null
        get() = resolveUrl(
            "https://gml.mapservice.example/maps/",
            "null",
            field
        )
    /**
     * Applies the override-or-default rule inline instead of through resolveUrl, which gives the
     * same result as a "null" fallback would. A change made to resolveUrl does not reach this
     * property.
     */
    override var ptDataProviderUrl: String? = null
        get() {
            // Reading field once into a local lets the blank check and the return see the same
            // value, and lets the non-null smart cast apply.
            val cached = field
            return if (cached.isNullOrBlank()) "https://pt-data-provider.mapservice.example/api/v1/client/" else cached
        }
    override var missingPoiUrl: String? = null
        get() = resolveUrl(
            default = "https://poi.mapservice.example/webview/missing/add/",
            fallback = "null",
            remoteValue = field
        )

    override var walkUrl: String? = null
        get() = resolveUrl(
            default = "https://walk.mapservice.example/otp/app/walk/",
            fallback = "null",
            remoteValue = field
        )
    override var tileBaseUrl: String? = null
        get() = resolveUrl(
            default = "https://tiles.mapservice.example",
            fallback = "null",
            remoteValue = field
        )
    /**
     * trendsUrl and the search version URLs sit on the search host but keep their own overrides,
     * so overriding searchBaseUrl leaves them on their defaults.
     */
    override var trendsUrl: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/trends/v1/",
            fallback = "null",
            remoteValue = field
        )
    override var parkingUrl: String? = null
        get() = resolveUrl(
            default = "https://pa.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var locationSuggestUrl: String? = null
        get() = resolveUrl(
            default = "https://loc-suggest.mapservice.example/api/v2/",
            fallback = "null",
            remoteValue = field
        )
    override var poiUrl: String? = null
        get() = resolveUrl(
            default = "https://poi.mapservice.example/v12/",
            fallback = "null",
            remoteValue = field
        )
    override var publicTransportUrl: String? = null
        get() = resolveUrl(
            default = "https://pt.mapservice.example/v2/",
            fallback = "null",
            remoteValue = field
        )
    /**
     * productUrl, missingPoiUrl and poiEditUrl share the poi host with poiUrl but resolve
     * separately, so an override of poiUrl does not change them.
     */
    override var productUrl: String? = null
        get() = resolveUrl(
            default = "https://poi.mapservice.example/product/v1/",
            fallback = "null",
            remoteValue = field
        )
    override var poiEditUrl: String? = null
        get() = resolveUrl(
            default = "https://poi.mapservice.example/webview/poi/edit/",
            fallback = "null",
            remoteValue = field
        )
    /**
     * The backing field starts as an empty string rather than null. resolveUrl counts it as blank,
     * so reads return the support default until a non-blank string is assigned.
     */
    override var supportUrl: String = ""
        get() = resolveUrl(
            "https://support.appservice.example/webview/",
            "null",
            field
        )
    /**
     * Its default equals that of searchV6Url and searchV6AltUrl, but each keeps a separate
     * override, so setting one leaves the others on the shared default.
     */
    override var searchFallbackUrl: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/v6/",
            fallback = "null",
            remoteValue = field
        )
    override var searchV1Url: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/v1/",
            fallback = "null",
            remoteValue = field
        )
    override var searchV5Url: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/v5/",
            fallback = "null",
            remoteValue = field
        )
    override var searchV6Url: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/v6/",
            fallback = "null",
            remoteValue = field
        )
    override var searchV8Url: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/v8/",
            fallback = "null",
            remoteValue = field
        )
    override var secondStageSearchUrl: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/v1/second-stage/",
            fallback = "null",
            remoteValue = field
        )
    override var exploreUrl: String? = null
        get() = resolveUrl(
            default = "https://explore.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    /**
     * Like bpoiSelectLocationUrl, carAuthUrl and collectorUrl, this default has no trailing slash,
     * while most defaults here end with one.
     */
    override var businessDashboardUrl: String? = null
        get() = resolveUrl(
            default = "https://business.appservice.example/dashboard",
            fallback = "null",
            remoteValue = field
        )

    override var bpoiSelectLocationUrl: String? = null
        get() = resolveUrl(
            default = "https://business.appservice.example/bpoi/select-location",
            fallback = "null",
            remoteValue = field
        )
    override var carAuthUrl: String? = null
        get() = resolveUrl(
            default = "https://car.appservice.example/android/auth",
            fallback = "null",
            remoteValue = field
        )
    override var reverseGeocodingUrl: String? = null
        get() = resolveUrl(
            default = "https://reverse-geocoding.mapservice.example/v1/",
            fallback = "null",
            remoteValue = field
        )
    override var reportUrl: String? = null
        get() = resolveUrl(
            default = "https://report.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var tilesBaseUrl: String? = null
        get() = resolveUrl(
            default = "https://tiles.mapservice.example",
            fallback = "null",
            remoteValue = field
        )
    override var airPollutionUrl: String? = null
        get() = resolveUrl(
            default = "https://airpollution.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var collectorUrl: String? = null
        get() = resolveUrl(
            default = "https://collector.mapservice.example/log/v1",
            fallback = "null",
            remoteValue = field
        )
    /**
     * Starts from an empty string like supportUrl, so the first read returns the ask default.
     */
    override var askUrl: String = ""
        get() = resolveUrl(
            default = "https://ask.appservice.example/",
            fallback = "null",
            remoteValue = field
        )

    override var trafficStoriesUrl: String? = null
        get() = resolveUrl(
            default = "https://traffic-stories.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var liveLocationUrl: String? = null
        get() = resolveUrl(
            default = "https://live-location-share.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
    override var searchV6AltUrl: String? = null
        get() = resolveUrl(
            default = "https://search.mapservice.example/v6/",
            fallback = "null",
            remoteValue = field
        )
    override var gatewayUrl: String? = null
        get() = resolveUrl(
            default = "https://gateway.example/",
            fallback = "null",
            remoteValue = field
        )
    /**
     * Shares its default with publicTransportUrl, but each reads only its own override.
     */
    override var ptRouteUrl: String? = null
        get() = resolveUrl(
            default = "https://pt.mapservice.example/v2/",
            fallback = "null",
            remoteValue = field
        )
    /**
     * An override is checked only for blankness: any non-blank text, even one that is not a URL,
     * is returned by this getter and by every other getter here.
     */
    override var servicesUrl: String? = null
        get() = resolveUrl(
            default = "https://services.mapservice.example/",
            fallback = "null",
            remoteValue = field
        )
}
