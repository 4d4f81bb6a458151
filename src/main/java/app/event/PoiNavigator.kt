package app.event

import androidx.fragment.app.FragmentManager

/**
 * The screen whose fragment manager holds the map's fragments.
 */
interface PoiNavigator {
    val navigationFragmentManager: FragmentManager
}
