/*
 * Extracts a coordinate and optional zoom from view intents in many URL formats: exampleapp fav
 * shortcuts, obredex.ir links, Google, OpenStreetMap, Apple, Yandex and Waze URLs, plus a regex
 * fallback for geo, navigation and web URIs. parseLatLng tries the private parsers in a fixed
 * order and returns the first hit paired with a LocationDeepLinkAction. Each parser catches its
 * own exceptions, so a malformed number or a missing host, path or parameter gives null and lets
 * the next parser run. parseUrlFragment separately decodes a slash-separated zoom/lat/lng or
 * lat/lng string.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import android.os.Build

import ir.obredex.domain.entity.LatLngZoomEntity

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * All members live in the companion, so callers use them without an instance, and no state is kept
 * between calls.
 */
class DeepLinkUtils {
    companion object {
        private fun getShortcutLatLang(intent: Intent): LatLngZoomEntity? {
            if (intent.scheme != null && intent.scheme == "exampleapp" && intent.data!!.host != null && intent.data!!.host == "fav") {
                try {
                    val parts = intent.data!!.lastPathSegment!!.split(",")
                    return LatLngZoomEntity(parts[0].toDouble(), parts[1].toDouble())
                } catch (e: Exception) {
                    // The stack trace is only logged; returning null lets parseLatLng move on to
                    // the next parser.
                    e.printStackTrace()
                    return null
                }
            }
            return null
        }

        /**
         * Fallback for google.navigation, geo, http and https URIs: the whole data string is
         * scanned with four regexes in order, and groups 1 and 2 of the first one that finds a
         * match are lat and lng. A null scheme or data string throws inside the try and returns
         * null.
         */
        private fun legacyParse(intent: Intent): LatLngZoomEntity? {
            try {
                val scheme = intent.scheme!!
                val url = intent.dataString!!
                if (scheme == "google.navigation" || scheme == "geo" || scheme == "http" || scheme == "https") {
                    val patternList = ArrayList<Pattern>()
                    // daddr= is tried first, so a destination pair beats an earlier bare pair,
                    // e.g. saddr=1.5,2.5&daddr=3.5,4.5 gives 3.5, 4.5.
                    patternList.add(Pattern.compile("daddr=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)"))
                    // Every pattern needs a decimal point in both numbers, so geo:35.7,51.4
                    // matches but geo:35,51 matches none and returns null.
                    patternList.add(Pattern.compile("(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)(\\?q=(.*))?"))
                    patternList.add(Pattern.compile("(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)(\\?z=(.*))?"))
                    patternList.add(Pattern.compile("q=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)"))
                    // matcher keeps the last pattern tried, and isFind keeps its groups from being
                    // read when no pattern found anything.
                    var matcher: Matcher? = null
                    var isFind = false
                    for (pattern in patternList) {
                        matcher = pattern.matcher(url)
                        if (matcher.find()) {
                            isFind = true
                            break
                        }
                    }
                    if (isFind && matcher != null) {
                        val lat = matcher.group(1).toDouble()
                        val lng = matcher.group(2).toDouble()
                        return LatLngZoomEntity(lat, lng)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return null
        }

        /**
         * Reads the ll parameter of a maps.apple.com URI as lat,lng, e.g. ll=35.7,51.4; anything
         * but exactly two parts returns null.
         */
        private fun parseApple(intent: Intent): LatLngZoomEntity? {
            try {
                if (intent.data!!.host!!.contains("maps.apple.com")) {
                    val latlng = intent.data!!.getQueryParameter("ll")
                    // A missing or empty ll returns null at once, because Apple links have no
                    // other form here.
                    if (latlng == null || latlng.isEmpty()) {
                        return null
                    } else {
                        val gpsArray = latlng.split(",")
                        if (gpsArray.size == 2) {
                            val latitude = gpsArray[0].toDouble()
                            val longitude = gpsArray[1].toDouble()
                            return LatLngZoomEntity(latitude, longitude)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return null
        }

        /**
         * Handles obredex.ir links in two shapes: /location with query parameters, which selects
         * the point, and /viewport with path segments, which only moves the camera.
         */
        private fun parseBaladLocation(intent: Intent): Pair<LatLngZoomEntity, LocationDeepLinkAction>? {
            try {
                if (intent.data!!.host!!.contains("obredex.ir")) {
                    if (intent.data!!.path!!.startsWith("/location")) {
                        // A missing latitude or longitude throws on !! and is caught as null,
                        // while an absent or non-numeric zoom only leaves zoom null.
                        val latitude = intent.data!!.getQueryParameter("latitude")!!.toDouble()
                        val longitude = intent.data!!.getQueryParameter("longitude")!!.toDouble()
                        val zoom = intent.data!!.getQueryParameter("zoom")?.toDoubleOrNull()

                        val location = LatLngZoomEntity(
                            lat = latitude,
                            lng = longitude,
                            zoom = zoom
                        )

                        return Pair(
                            location,
                            LocationDeepLinkAction.OPEN_POINT_SELECTED
                        )
                    } else if (intent.data!!.path!!.startsWith("/viewport")) {
                        // Segments are read from the end: /viewport/15/35.7/51.4 splits to "", 15,
                        // 35.7, 51.4, giving zoom 15, lat 35.7 and lng 51.4. /viewport/35.7/51.4
                        // takes the leading empty part as zoom, giving null. A single segment
                        // makes the index negative, and the exception returns null.
                        val splitted = intent.data!!.path!!.replace("/viewport", "").split("/")
                        val zoom = splitted[splitted.size - 3].toDoubleOrNull()
                        val latitude = splitted[splitted.size - 2].toDouble()
                        val longitude = splitted[splitted.size - 1].toDouble()

                        val location = LatLngZoomEntity(
                            lat = latitude,
                            lng = longitude,
                            zoom = zoom
                        )

                        return Pair(
                            location,
                            LocationDeepLinkAction.CHANGE_CAMERA_VIEWPORT
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return null
        }

        private fun parseGoogle(intent: Intent): LatLngZoomEntity? {
            try {
                if (intent.data!!.host!!.contains("google.com")) {
                    val latlng = intent.data!!.getQueryParameter("ll")
                    val zoom = intent.data!!.getQueryParameter("z")

                    // When ll is present but does not split into exactly two parts, the code falls
                    // through to the path-segment form.
                    if (latlng != null && latlng.isNotEmpty()) {
                        val gpsArray = latlng.split(",")
                        if (gpsArray.size == 2) {
                            val latitude = gpsArray[0].toDouble()
                            val longitude = gpsArray[1].toDouble()
                            return LatLngZoomEntity(
                                lat = latitude,
                                lng = longitude,
                                zoom = zoom?.toDoubleOrNull()
                            )
                        }
                    }

                    val lastPathSegment = intent.data!!.lastPathSegment

                    if (lastPathSegment != null && lastPathSegment.isNotEmpty()) {
                        // E.g. a last segment @35.7,51.4,15z gives lat 35.7, lng 51.4 and zoom 15.
                        // A third part that stays non-numeric after removing z leaves zoom null,
                        // but a non-numeric lat or lng throws and returns null.
                        val gpsArray = lastPathSegment.replace("@", "").split(",")

                        if (gpsArray.size >= 2) {
                            val latitude = gpsArray[0].toDouble()
                            val longitude = gpsArray[1].toDouble()
                            val zoomFromLastPathSegment =
                                if (gpsArray.size > 2) gpsArray[2].replace("z", "")
                                    .toDoubleOrNull() else null

                            return LatLngZoomEntity(
                                lat = latitude,
                                lng = longitude,
                                zoom = zoomFromLastPathSegment
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return null
        }

        /**
         * Reads the fragment of an openstreetmap.org URI with map= removed. Three slash-separated
         * parts are zoom/lat/lng, e.g. #map=15/35.7/51.4, and two are lat/lng. A URI with no
         * fragment throws on !! and returns null.
         */
        private fun parseOpenStreetMap(intent: Intent): LatLngZoomEntity? {
            try {
                val uri = intent.data!!
                val url = intent.dataString!!
                if (uri.host!!.contains("openstreetmap.org")) {
                    val latlong = uri.fragment!!.replace("map=", "")
                    val gpsArray = latlong.split("/")
                    if (gpsArray.size == 2) {
                        val latitude = gpsArray[0].toDouble()
                        val longitude = gpsArray[1].toDouble()
                        return LatLngZoomEntity(latitude, longitude)
                    } else if (gpsArray.size == 3) {
                        val zoom = gpsArray[0].toDouble()
                        val latitude = gpsArray[1].toDouble()
                        val longitude = gpsArray[2].toDouble()
                        return LatLngZoomEntity(latitude, longitude, zoom)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return null
        }

        /**
         * Wraps getShortcutLatLang so that its data and host checks, which sit outside that
         * method's own try, cannot throw into parseLatLng.
         */
        private fun parseShortcut(intent: Intent): LatLngZoomEntity? {
            try {
                return getShortcutLatLang(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Matches a waze scheme in any letter case, or a host containing waze.com. Both !! calls
         * run before this check, so a URI without a host throws and returns null.
         */
        private fun parseWaze(intent: Intent): LatLngZoomEntity? {
            try {
                val scheme = intent.data!!.scheme!!
                val host = intent.data!!.host!!
                if (scheme.equals("waze", true) || host.contains("waze.com")) {
                    // ll is preferred, read as lat,lng with the zoom parameter as optional zoom.
                    val latlng = intent.data!!.getQueryParameter("ll")
                    val zoom = intent.data!!.getQueryParameter("zoom")

                    if (latlng != null && latlng.isNotEmpty()) {
                        val gpsArray = latlng.split(",")
                        if (gpsArray.size == 2) {
                            val latitude = gpsArray[0].toDouble()
                            val longitude = gpsArray[1].toDouble()
                            return LatLngZoomEntity(
                                lat = latitude,
                                lng = longitude,
                                zoom = zoom?.toDoubleOrNull()
                            )
                        }
                    }

                    // The latlng parameter is used only when ll is missing, empty or not exactly
                    // two parts; it shares the same zoom parameter.
                    val fallbackLatlng = intent.data!!.getQueryParameter("latlng")
                    val fallbackZoom = intent.data!!.getQueryParameter("zoom")

                    if (fallbackLatlng != null && fallbackLatlng.isNotEmpty()) {
                        // There is no part-count check here: a single value throws on index 1 and
                        // returns null, and extra parts are ignored.
                        val gpsArray = fallbackLatlng.split(",")
                        val latitude = gpsArray[0].toDouble()
                        val longitude = gpsArray[1].toDouble()
                        return LatLngZoomEntity(
                            lat = latitude,
                            lng = longitude,
                            zoom = fallbackZoom?.toDoubleOrNull()
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return null
        }

        /**
         * Yandex ll puts longitude first, so ll=51.4,35.7 yields lat 35.7 and lng 51.4, with z as
         * optional zoom; a missing or empty ll returns null at once.
         */
        private fun parseYandex(intent: Intent): LatLngZoomEntity? {
            try {
                if (intent.data!!.host!!.contains("yandex.com")) {
                    val latlng = intent.data!!.getQueryParameter("ll")
                    val zoom = intent.data!!.getQueryParameter("z")

                    if (latlng == null || latlng.isEmpty()) {
                        return null
                    } else {
                        val gpsArray = latlng.split(",")
                        if (gpsArray.size == 2) {
                            val latitude = gpsArray[1].toDouble()
                            val longitude = gpsArray[0].toDouble()
                            return LatLngZoomEntity(
                                lat = latitude,
                                lng = longitude,
                                zoom = zoom?.toDoubleOrNull()
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return null
        }

        /**
         * Order matters because URLs overlap: an https google.com link holding a decimal pair
         * would also satisfy legacyParse, so the format-specific parsers run first and the regex
         * fallback last. Only obredex.ir viewport links yield CHANGE_CAMERA_VIEWPORT. A null
         * intent or no match returns null.
         */
        fun parseLatLng(intent: Intent?): Pair<LatLngZoomEntity, LocationDeepLinkAction>? {
            if (intent == null) return null
            val parsedShortcutLatLang = parseShortcut(intent)
            if (parsedShortcutLatLang != null) {
                return Pair(
                    parsedShortcutLatLang,
                    LocationDeepLinkAction.OPEN_POINT_SELECTED
                )
            }
            val parsedBaladLocation = parseBaladLocation(intent)
            if(parsedBaladLocation != null) {
                return parsedBaladLocation
            }
            val parsedGoogleLatLang = parseGoogle(intent)
            if (parsedGoogleLatLang != null) {
                return Pair(
                    parsedGoogleLatLang,
                    LocationDeepLinkAction.OPEN_POINT_SELECTED
                )
            }
            val parsedOpenstreetmapLatLang = parseOpenStreetMap(intent)
            if (parsedOpenstreetmapLatLang != null) {
                return Pair(
                    parsedOpenstreetmapLatLang,
                    LocationDeepLinkAction.OPEN_POINT_SELECTED
                )
            }
            val parsedAppleLatLang = parseApple(intent)
            if (parsedAppleLatLang != null) {
                return Pair(
                    parsedAppleLatLang,
                    LocationDeepLinkAction.OPEN_POINT_SELECTED
                )
            }
            val parseYandexLatLang = parseYandex(intent)
            if (parseYandexLatLang != null) {
                return Pair(
                    parseYandexLatLang,
                    LocationDeepLinkAction.OPEN_POINT_SELECTED
                )
            }
            val parseWazeLatLang = parseWaze(intent)
            if (parseWazeLatLang != null) {
                return Pair(parseWazeLatLang, LocationDeepLinkAction.OPEN_POINT_SELECTED)
            }
            val legacyParsedLatLang = legacyParse(intent)
            // Only regex-fallback matches depend on the API level: below 22 they open the
            // navigation preview, and from 22 up they select the point like every other parser.
            return if (legacyParsedLatLang != null) {
                Pair(
                    legacyParsedLatLang,
                    if (Build.VERSION.SDK_INT < 22) LocationDeepLinkAction.OPEN_NAVIGATION_PREVIEW else LocationDeepLinkAction.OPEN_POINT_SELECTED
                )
            } else null
            //could not parse the requested url
        }

        /**
         * Splits on slashes: three parts are zoom/lat/lng, e.g. 15/35.7/51.4, and two are lat/lng
         * with no zoom; any other count returns null. No map= prefix is stripped, so
         * map=15/35.7/51.4 fails on its first part, and any non-numeric part, zoom included, is
         * caught as null.
         */
        fun parseUrlFragment(fragment: String) : LatLngZoomEntity? {
            return try {
                val locationFragments = fragment.split('/')
                if(locationFragments.size == 3){
                    LatLngZoomEntity(
                        lat = locationFragments[1].toDouble(),
                        lng = locationFragments[2].toDouble(),
                        zoom = locationFragments[0].toDouble()
                    )
                }else if(locationFragments.size == 2) {
                    LatLngZoomEntity(
                        lat = locationFragments[0].toDouble(),
                        lng = locationFragments[1].toDouble()
                    )
                }else
                    null
            }catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
