/*
 * Rule that keeps the current dashboard state when the destination can be previewed: a deep link
 * whose entity is not UnknownDeepLinkEntity, or any navigation preview.
 */
package app.navigation.transition

import ir.obredex.domain.entity.appnavigation.AppScreenDestination
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity

internal object PreviewDeepLinkRule : TransitionRule {
    /**
     * Anything other than a deep link or a navigation preview is not previewable.
     */
    private fun isPreviewable(destination: AppScreenDestination): Boolean =
        when (destination) {
            is AppScreenDestination.DeepLink -> destination.entity !is UnknownDeepLinkEntity
            is AppScreenDestination.NavigationPreview -> true
            else -> false
        }

    override fun resolve(context: AppStateTransitionContext): AppStateTransition? {
        if (!isDashboardAppState(context.source.state)) {
            return null
        }
        if (!isPreviewable(context.destination)) {
            return null
        }
        return AppStateTransition.KeepCurrentTransition
    }
}
