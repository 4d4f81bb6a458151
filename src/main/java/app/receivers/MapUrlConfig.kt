/*
 * Declares the URLs the app reads for its map, search, routing, business and other services. Most
 * are nullable and mutable so that an override can be assigned, and a few are read-only.
 */
package app.receivers

/**
 * Provides configurable API and tile URLs.
 * Each URL falls back to a built-in default when no override is set.
 */
interface MapUrlConfig {
    /**
     * In MapUrlConfigImpl every getter recomputes its value from the stored override, so a read
     * can still return a non-null default after null was assigned.
     */
    var tileUrl: String?
    var taxiUrl: String?
    var tilesUrl: String?
    var directionUrl: String?
    var apiUrl: String?
    var locationUrl: String?
    var searchBaseUrl: String?
    var reportageUrl: String?
    var stylePreviewJsonUrl: String?
    var dayStyleJsonUrl: String?
    var nightStyleJsonUrl: String?
    val stylePreviewDatUrl: String?
    val dayNavigationDatUrl: String?
    val nightNavigationDatUrl: String?
    val gmlMapsUrl: String?
    var ptDataProviderUrl: String?
    var missingPoiUrl: String?
    var walkUrl: String?
    val tileBaseUrl: String?
    var trendsUrl: String?
    var parkingUrl: String?
    var locationSuggestUrl: String?
    var poiUrl: String?
    var publicTransportUrl: String?
    var productUrl: String?
    var poiEditUrl: String?
    var supportUrl: String
    /**
     * supportUrl just above and askUrl are the only non-null members, so unlike the rest they
     * cannot be cleared by assigning null; assigning a blank string brings back the default.
     */
    var searchFallbackUrl: String?
    var searchV1Url: String?
    var searchV5Url: String?
    var searchV6Url: String?
    var searchV8Url: String?
    val secondStageSearchUrl: String?
    var exploreUrl: String?
    var businessDashboardUrl: String?
    var bpoiSelectLocationUrl: String?
    var carAuthUrl: String?
    val reverseGeocodingUrl: String?
    val reportUrl: String?
    var tilesBaseUrl: String?
    var airPollutionUrl: String?
    var collectorUrl: String?
    var askUrl: String
    /**
     * liveLocationUrl, searchV6AltUrl and the other val members are declared var in
     * MapUrlConfigImpl, so their overrides can be set only through that concrete type.
     */
    var trafficStoriesUrl: String?
    val liveLocationUrl: String?
    val searchV6AltUrl: String?
    var gatewayUrl: String?
    var ptRouteUrl: String?
    var servicesUrl: String?
}
