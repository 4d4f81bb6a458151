package ir.obredex.navigation.ui.story

import ir.obredex.domain.entity.evritra.EvriTraEntity

/**
 * UI-side commands the view model emits. There is one kind per story action that the screen must
 * carry out.
 */
sealed class StoryAction {
    data class Uri(val uriActionEntity: EvriTraEntity.Action.ActionEntity.Uri) : StoryAction()
    data class NotifyWorker(val storyId: String, val command: EvriTraEntity.Action.ActionEntity.Command.SaveForLater) : StoryAction()
}
