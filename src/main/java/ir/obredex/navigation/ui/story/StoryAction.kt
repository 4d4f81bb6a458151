/*
 * Events the story view model emits for its observer: open a URI action, or pass a save-for-later
 * command together with its story id.
 */
package ir.obredex.navigation.ui.story

import ir.obredex.domain.entity.evritra.NavigationStoryEntity

sealed class StoryAction {
    data class Uri(val uriActionEntity: NavigationStoryEntity.Action.ActionEntity.Uri) : StoryAction()
    data class NotifyWorker(val storyId: String, val command: NavigationStoryEntity.Action.ActionEntity.Command.SaveForLater) : StoryAction()
}
