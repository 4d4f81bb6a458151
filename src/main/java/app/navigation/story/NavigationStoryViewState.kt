/*
 * Holds the navigation stories shown on screen, and the list can be null as well as empty.
 */
package app.navigation.story

import ir.obredex.domain.entity.evritra.NavigationStoryEntity

data class NavigationStoryViewState(
    val stories: List<NavigationStoryEntity>?
)
