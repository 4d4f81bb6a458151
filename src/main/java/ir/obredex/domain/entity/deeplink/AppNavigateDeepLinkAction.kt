/*
 * Lists every navigation target a parsed deep link can resolve to, as a closed sealed hierarchy,
 * so a `when` over it can be exhaustive. Targets that need input carry it as data class fields,
 * such as tokens, ids or parsed entities. Targets with no input are singleton objects.
 */
package ir.obredex.domain.entity.deeplink

sealed class AppNavigateDeepLinkAction {
    /**
     * The slug is nullable, so whatever handles this action must be able to open the page without
     * one.
     */
    data class OpenContributesPage(val slug: String?) : AppNavigateDeepLinkAction()
    object OpenContributeTab: AppNavigateDeepLinkAction()
    object OpenNotificationsPage : AppNavigateDeepLinkAction()
    object OpenUnknownPage : AppNavigateDeepLinkAction()
    object OpenSupportChatPage : AppNavigateDeepLinkAction()
    data class OpenPoiFacilitiesPage(val poiToken: String) :
        AppNavigateDeepLinkAction()
    data class OpenLatLngZoom(
        val latLngZoom: LatLngZoomDeepLinkEntity
    ) : AppNavigateDeepLinkAction()
    data class OpenBundle(val bundleDeepLinkEntity: BundleDeepLinkEntity) :
        AppNavigateDeepLinkAction()
    data class OpenSearchSubmit(val searchSubmitDeepLinkEntity: SearchSubmitDeepLinkEntity) :
        AppNavigateDeepLinkAction()
    data class OpenPoi(val poiToken: String) : AppNavigateDeepLinkAction()
    data class OpenPoiProductMenu(val poiToken: String) : AppNavigateDeepLinkAction()
    data class OpenCommuneMessagePage(val conversationId: String) : AppNavigateDeepLinkAction()
    /**
     * This nested sealed group holds four targets with no input, and a `when` can match OpenBalad
     * as one branch or match each object separately.
     */
    sealed class OpenBalad : AppNavigateDeepLinkAction() {
        object OpenAppState : OpenBalad()
        object OpenAddEditMissingPlace : OpenBalad()
        object OpenBusinessDashboard : OpenBalad()
        object OpenCarServicesDashboard : OpenBalad()
    }
    /**
     * Only poiName may be null here, so a handler always gets poiId but must cope with a missing
     * name.
     */
    data class OpenAddPoiReview(val poiId: String, val poiName: String?) : AppNavigateDeepLinkAction()
    data class OpenPoiQuestion(val poiQuestionId: String) :
        AppNavigateDeepLinkAction()
    data class OpenProfile(val profileId: String?) : AppNavigateDeepLinkAction()

}
