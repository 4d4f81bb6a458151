/*
 * Names the three ways a stop gets added, each with a title and a number.
 */
package ir.obredex.domain.entity.stop

enum class AddStopEventSource(val title: String, val value: Int) {
    MAP_LONG_CLICK("map-long-click", 0),
    NAVIGATION_STORY_ACTION_CLICK("navigation-story-action-click", 1),
    ACTIVITY_LIFECYCLE_ON_START("activity-lifecycle-on-start", 2)
}
