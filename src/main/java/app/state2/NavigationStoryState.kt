/*
 * Immutable snapshot of navigation stories, their conditions and the current story id; hasStories
 * is false for both a null and an empty list.
 */
package app.state2

import ir.obredex.domain.entity.evritra.NavigationStoryConditions
import ir.obredex.domain.entity.evritra.NavigationStoryEntity

data class NavigationStoryStoreState(
    val stories: List<NavigationStoryEntity>? = null,
    val storyConditions: NavigationStoryConditions? = null,
    val currentStoryId: String? = null,
) {
    val hasStories: Boolean
        get() = !stories.isNullOrEmpty()
}
