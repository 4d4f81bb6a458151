package app.state2

import ir.obredex.domain.entity.evritra.EvriTraConditions
import ir.obredex.domain.entity.evritra.EvriTraEntity

data class EvriTraStoreState(
    val stories: List<EvriTraEntity>? = null,
    val storyConditions: EvriTraConditions? = null,
    val currentStoryId: String? = null,
) {
    /**
     * False for both a null list and an empty one.
     */
    val hasStories: Boolean
        get() = !stories.isNullOrEmpty()
}
