/*
 * Maps a pair of strings, a maneuver type and a modifier, to a notification icon id.
 * findManeuverType matches exactly and case-sensitively in a nested when, first on the type and
 * then on the modifier, and returns null when no icon fits. toManeuverType turns that null into a
 * logged UnknownManeuverException and the straight icon.
 */
package maneuver

import app.resource.ids.NotificationIcons
import ir.obredex.navigation.ui.instruction.maneuver.UnknownManeuverException
import app.reports.CrashLogger

object ManeuverMapper {

    // Unknown maneuvers are reported and shown with the straight icon.
    @JvmStatic
    fun toManeuverType(
        maneuverType: String?,
        modifier: String?,
    ): Int {
        // For example, ("turn", "slight left") gives ic_turn_slight_left with nothing logged,
        // while ("merge", "uturn") finds no match, is logged, and gives ic_straight.
        return findManeuverType(maneuverType, modifier) ?: run {
            CrashLogger.getInstance().exception(UnknownManeuverException(maneuverType, modifier))
            NotificationIcons.ic_straight
        }
    }

    private fun findManeuverType(maneuverType: String?, modifier: String?): Int? {
        // Four types always yield an icon, because their inner when falls back to a generic one:
        // roundabout, fork, depart and arrive. So ("roundabout", "exit_9") gives ic_roundabout
        // without a log. Turn, off ramp, merge, continue, end of road, a null type and any
        // unlisted type can return null. A null modifier takes the else branch of its type. Most
        // modifiers are whole phrases with spaces, such as "sharp left", but roundabout exits use
        // underscores from "exit_1" to "exit_8". Both "uturn" and "uturn left" map to ic_uturn.
        return when (maneuverType) {
            "turn" -> when (modifier) {
                "straight" -> NotificationIcons.ic_straight
                "uturn left" -> NotificationIcons.ic_uturn
                "uturn right" -> NotificationIcons.ic_uturn_right
                "uturn" -> NotificationIcons.ic_uturn
                "left" -> NotificationIcons.ic_turn_left
                "right" -> NotificationIcons.ic_turn_right
                "sharp left" -> NotificationIcons.ic_turn_sharp_left
                "sharp right" -> NotificationIcons.ic_turn_sharp_right
                "slight left" -> NotificationIcons.ic_turn_slight_left
                "slight right" -> NotificationIcons.ic_turn_slight_right
                else -> null
            }
            "off ramp" -> when (modifier) {
                "left" -> NotificationIcons.ic_off_ramp_left
                "right" -> NotificationIcons.ic_off_ramp_right
                "slight left" -> NotificationIcons.ic_off_ramp_slight_left
                "slight right" -> NotificationIcons.ic_off_ramp_slight_right
                else -> null
            }
            "roundabout" -> when (modifier) {
                "exit_1" -> NotificationIcons.ic_roundabout_exit_1
                "exit_2" -> NotificationIcons.ic_roundabout_exit_2
                "exit_3" -> NotificationIcons.ic_roundabout_exit_3
                "exit_4" -> NotificationIcons.ic_roundabout_exit_4
                "exit_5" -> NotificationIcons.ic_roundabout_exit_5
                "exit_6" -> NotificationIcons.ic_roundabout_exit_6
                "exit_7" -> NotificationIcons.ic_roundabout_exit_7
                "exit_8" -> NotificationIcons.ic_roundabout_exit_8
                else -> NotificationIcons.ic_roundabout
            }
            "fork" -> when (modifier) {
                "left" -> NotificationIcons.ic_fork_left
                "right" -> NotificationIcons.ic_fork_right
                "slight left" -> NotificationIcons.ic_fork_slight_left
                "slight right" -> NotificationIcons.ic_fork_slight_right
                "straight" -> NotificationIcons.ic_fork_straight
                else -> NotificationIcons.ic_fork
            }
            "merge" -> when (modifier) {
                "straight" -> NotificationIcons.ic_straight
                "left" -> NotificationIcons.ic_merge_left
                "right" -> NotificationIcons.ic_merge_right
                "slight left" -> NotificationIcons.ic_merge_slight_left
                "slight right" -> NotificationIcons.ic_merge_slight_right
                else -> null
            }
            "continue" -> when (modifier) {
                "straight" -> NotificationIcons.ic_straight
                "uturn" -> NotificationIcons.ic_uturn
                "uturn left" -> NotificationIcons.ic_uturn
                "uturn right" -> NotificationIcons.ic_uturn_right
                else -> null
            }
            "end of road" -> when (modifier) {
                "left" -> NotificationIcons.ic_end_of_road_left
                "right" -> NotificationIcons.ic_end_of_road_right
                else -> null
            }
            "depart" -> when (modifier) {
                "left" -> NotificationIcons.ic_depart_left
                "right" -> NotificationIcons.ic_depart_right
                else -> NotificationIcons.ic_depart
            }
            "arrive" -> when (modifier) {
                "left" -> NotificationIcons.ic_arrive_left
                "right" -> NotificationIcons.ic_arrive_right
                else -> NotificationIcons.ic_arrive
            }
            else -> null
        }
    }
}
