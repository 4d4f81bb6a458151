/*
 * Works with Mapbox bounding boxes and points. It writes a box as a west,south,east,north query
 * string, tests whether one box lies inside another or holds a point, checks coordinate ranges,
 * and parses coordinate text into a LatLngEntity. The containsPoint extension delegates to the
 * object method, so both agree.
 */
package app.reports

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity

fun BoundingBox.containsPoint(point: Point): Boolean = GeoUtils2.containsPoint(this, point)

object GeoUtils2 {
  @JvmStatic
  fun toQueryString(boundingBox: BoundingBox): String {
    return boundingBox.west().toString() + "," + boundingBox.south() + "," + boundingBox.east() +
      "," + boundingBox.north()
  }

  @JvmStatic
  fun isInside(mainBox: BoundingBox, checkingBox: BoundingBox): Boolean {
    // Strict comparisons: a box touching any edge of mainBox is not inside.
    return checkingBox.west() > mainBox.west() &&
      checkingBox.north() < mainBox.north() &&
      checkingBox.east() < mainBox.east() &&
      checkingBox.south() > mainBox.south()
  }

  @JvmStatic
  fun containsPoint(box: BoundingBox, point: Point): Boolean {
    val lng = point.longitude()
    val lat = point.latitude()
    // Inclusive edges; a box with west greater than east contains no point.
    return lng >= box.west() &&
      lng <= box.east() &&
      lat >= box.south() &&
      lat <= box.north()
  }

  @JvmStatic
  fun isValidPoint(point: Point?): Boolean {
    if (point == null) {
      return false
    }
    return point.latitude() >= -90 && point.latitude() <= 90 &&
      point.longitude() >= -180 && point.longitude() <= 180

  }


  @JvmStatic
  fun parseLatLng(query: String): LatLngEntity? {
    val latLngString = query.trim()
    if (latLngString.isEmpty())
      return null
    // Both ends must be digits, so signs or trailing punctuation are rejected before the regex
    // runs.
    if (!latLngString.get(0).isDigit() || !latLngString.get(latLngString.length-1).isDigit())
      return null
    // regex for number
    val number = "(\\d|[۰-۹]|[٠-٩])"
    val floatNumber = "$number+(\\.$number+)?"
    val separator = "(,|،|\\s)"
    val space = "\\s*"
    val patternStr = "^($space$floatNumber)$space$separator$space($floatNumber$space)$"
    val match = Regex(patternStr).find(latLngString)
      ?: return null
    try {
      val startIndex = 1
      val lat = match.groups[startIndex]!!.value.normalizeDigits.toDouble()
      // Group 6 is the second number, after groups for the first number, its digits, fraction and
      // separator; "35.7, 51.4" gives lat 35.7, lng 51.4.
      val endIndex = startIndex + 5
      val lng = match.groups[endIndex]!!.value.normalizeDigits.toDouble()
      // only coordinates inside this fixed bounding box are accepted
      if (lng !in 44.10922..63.31663 ||
        lat !in 25.07823..39.713)
        return null
      return LatLngEntity(lat, lng)
    } catch (e: Exception) {
      return null
    }

  }
}
