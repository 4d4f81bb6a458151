/*
 * Holds eleven broadcast action strings in a companion-level set, so they can be read without
 * creating an instance of the class.
 */
package app.data.repository

/** Application-level broadcast action identifiers. See [actionNames]. */
class BroadcastActions<S> {
  companion object {
    /**
     * setOf keeps insertion order when iterated and drops duplicates, so membership checks see
     * each name once.
     */
    val actionNames: Set<String> = setOf(
            "ACTION_CONNECTIVITY_STATE_CHANGED",
            "ACTION_LOCATION_PERMISSION_GRANTED",
            "ACTION_CAMERA_BOUND_RECEIVED",
            "ACTION_LOCATION_UPDATE",
            "ACTION_CURRENT_CAMERA_UPDATE",
            "ACTION_GNSS_STATUS_UPDATED",
            "ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE",
            "ACTION_UPDATE_ROUTE_PROGRESS",
            "ACTION_NAVIGATION_PROGRESS_CHANGED",
            "ACTION_AIR_POLLUTION_NODE_UPDATE",
            "ACTION_NAVIGATION_STORY_UPDATE_CURRENT_SPEED"
    )
  }
}
