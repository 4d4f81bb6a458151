/*
 * Holds the navigation stories, their conditions and the current story id, exposed read-only
 * through the provider's state. run reacts only to story selection and a full reset. setStories
 * and clearStories are called directly. No path in this store notifies listeners, so readers must
 * pull the state when they need it.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.NavigationStoryStoreState
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

class NavigationStoryStore(actionDispatcher: ActionDispatcher) :
    BaseRequest(actionDispatcher, 6200), NavigationStoryProvider {

    override var state: NavigationStoryStoreState = NavigationStoryStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_STORY_CHANGED" -> {
                val id: String = action.payload as String
                state = state.copy(currentStoryId = id)
            }
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // Resets every field, including stories loaded by setStories.
                state = NavigationStoryStoreState()
            }
        }
    }

    fun clearStories() {
        state = state.copy(stories = null, storyConditions = null, currentStoryId = null)
    }

    fun setStories(action: BaladAction<*>) {
        val response = action.payload as NavigationStoriesResponse
        // The first story becomes the current one. first() throws NoSuchElementException when the
        // response holds no stories.
        val id: String = response.stories.first().id
        state = state.copy(
            stories = response.stories,
            storyConditions = response.conditions,
            currentStoryId = id,
        )
    }
}
