/*
 * Declares the service URLs the app reads, with var members writable and val members read-only.
 * Nullable var types let callers assign null, and the implementation decides what a later read
 * returns; PreferenceUrlConfig, for example, resolves null to a default.
 */
package app.session

interface UrlConfig {
    var reportageUrl: String?
    var nightNavigationJsonUrl: String?
    val nightNavigationDatUrl: String
    var tileBaseUrl: String?
    val dayNavigationDatUrl: String
    val liveLocationShareUrl: String
    val gmlMapsUrl: String
    var carAuthUrl: String?
    var ptDataProviderUrl: String?
    var tilesUrl: String?
    var searchV1Url: String?
    var previewStyleJsonUrl: String?
    var searchV8Url: String?
    var taxiUrl: String?
    val poiV12Url: String
    var poiBaseUrl: String?
    var poiProductUrl: String?
    var trafficStoriesUrl: String?
    var poiEditUrl: String?
    val reverseGeocodingUrl: String
    var trendsUrl: String?
    var airPollutionUrl: String?
    var missingPoiAddUrl: String?
    var apiUrl: String?
    var directionUrl: String?
    var locationSuggestUrl: String?
    val searchV6Url: String
    var exploreUrl: String?
    var ptV2Url: String?
    val collectorLogUrl: String
    var locationUrl: String?
    val tilesRootUrl: String
    var businessDashboardUrl: String?
    var walkOtpUrl: String?
    var paUrl: String?
    var supportWebviewUrl: String
    var searchV5Url: String?
    val businessBpoiSelectUrl: String
    /**
     * The only way through this interface to change businessBpoiSelectUrl, since that member is a
     * val.
     */
    fun setBusinessBpoiUrl(url: String?)
    val searchSecondStageUrl: String
    var tilesHostUrl: String?
    var dayNavigationJsonUrl: String?
    var searchV6GroupUrl: String?
    val previewStyleDatUrl: String
    val reportUrl: String
    var searchBaseUrl: String?
    val searchV6AltUrl: String
    /**
     * askUrl and supportWebviewUrl are the only vars typed non-null, so neither accepts null.
     */
    var askUrl: String
    var geofenceUrl: String?
    var spotsUrl: String?
    var taxiAppUrl: String?
    var v7ServiceUrl: String?
}
