package ir.obredex.navigation.ui.instruction.maneuver

/** Indicates that an unknown maneuver has been requested. */
class UnknownManeuverException(maneuverType: String?, maneuverModifier: String?) :
        IllegalArgumentException(
                "maneuver is unknown. maneuverType=$maneuverType maneuverModifier=$maneuverModifier"
        )
