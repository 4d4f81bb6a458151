package stories

import ir.obredex.domain.entity.evritra.NavigationStoryEntity

/**
 * The stories shown during navigation; null when there are none to show.
 */
data class StoriesState(val stories: List<NavigationStoryEntity>?)
