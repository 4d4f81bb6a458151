/*
 * Ranks named navigation actions by their list position and tells whether a new action may follow
 * the previous one.
 */
package app.geo

object NavigationActionOrder {
    // ascending order
    val actionNames: List<String> = listOf(
        "ACTION_NAVIGATION_REPORT_MARKER_CLICKED",
        "ACTION_FASTER_ROUTE_ALERT_SHOW",
        "ACTION_NAVIGATION_STORY_SHOW",
        "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE",
        "ACTION_NAVIGATION_REPORT_SHOW",
        "ACTION_NAVIGATION_PARKING_SHOW_BANNER"
    )

    /**
     * True when the previous action is unknown or ranks later. After ACTION_NAVIGATION_STORY_SHOW
     * (index 2), ACTION_FASTER_ROUTE_ALERT_SHOW (1) may follow but ACTION_NAVIGATION_REPORT_SHOW
     * (4) may not.
     */
    fun isOrderedAfter(
            currentActionName: String,
            previousActionName: String?
    ): Boolean = (!actionNames.contains(previousActionName)
            || (actionNames.lastIndexOf(previousActionName) > actionNames.indexOf(currentActionName)))

}
