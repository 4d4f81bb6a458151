/*
 * Routes a parsed deep link entity to the component that handles it. handleDeepLink drops location
 * URL links and calls the navigation action creator's consume step. It then converts the entity to
 * an AppNavigateDeepLinkAction with toNavigateAction and dispatches on that action to one of the
 * injected actors. App-state links are checked by name against a fixed list of supported states.
 * POI links are delivered one second later through a Handler, and every other call runs before
 * handleDeepLink returns.
 */
package app.deeplink3

import android.os.Handler
import commune.CommuneActor
import app.component.factory.GenericWebViewActor
import app.deeplink.DeepLinkHandler
import app.discover.action.DiscoverActor
import app.domain.MissingPlacePresenter
import app.domain.PoiActor
import app.domain.PoiFacilitiesActor
import app.domain.PoiProductMenuAction
import app.domain.PoiQuestionAction
import app.domain.PoiReviewActor
import app.location3.AppNavigationActions
import app.login.ProfileActor
import app.actions.ApiClient
import app.support.SupportChatActions
import ir.obredex.domain.entity.deeplink.AppNavigateDeepLinkAction
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.CommuneConversationDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributeTabDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributesDeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity
import ir.obredex.domain.entity.deeplink.NotificationsDeepLinkEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiAddReviewDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiFacilitiesDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiMenuDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiQuestionDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ProfileDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SupportChatDeepLinkEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Holds no mutable state; every dependency is an injected actor, and the router only chooses which
 * one to call for a given entity.
 */
class DeepLinkRouter(
    private val appNavigationActionCreator: AppNavigationActions,
    private val profileActor: ProfileActor,
    private val notificationActor: ApiClient,
    private val poiProductActor: PoiProductMenuAction,
    private val poiFacilitiesActor: PoiFacilitiesActor,
    private val poiQuestionAnswerActor: PoiQuestionAction,
    private val poiActor: PoiActor,
    private val poiReviewActor: PoiReviewActor,
    private val discoverActor: DiscoverActor,
    private val deepLinkActor: DeepLinkHandler,
    private val supportChatActor: SupportChatActions,
    private val genericWebViewActor: GenericWebViewActor,
    private val addEditMissingPlaceActor: MissingPlacePresenter,
    private val communeActor: CommuneActor
) {
    /**
     * These are the only app states an OpenAppState link may open. The first two are sent to the
     * web view actor, and SupportChat goes through appNavigationActionCreator.openAppState.
     */
    private val supportedAppStates =
        listOf(AppState.BusinessDashboard, AppState.CarServicesDashboard, AppState.SupportChat)

    /**
     * Branches are tested top to bottom and the first matching type wins, so a subtype must come
     * before any broader type it extends. Any entity matching no branch becomes OpenUnknownPage,
     * which handleDeepLink ignores without reporting anything.
     */
    private fun toNavigateAction(entity: DeepLinkEntity): AppNavigateDeepLinkAction = when (entity) {
        is LatLngZoomDeepLinkEntity -> AppNavigateDeepLinkAction.OpenLatLngZoom(entity)
        is PoiMenuDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoiProductMenu(entity.poiToken)
        is PoiFacilitiesDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoiFacilitiesPage(entity.poiToken)
        is PoiQuestionDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoiQuestion(entity.questionId)
        is PoiAddReviewDeepLinkEntity -> AppNavigateDeepLinkAction.OpenAddPoiReview(
            entity.poiId, entity.poiName
        )
        is PoiDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoi(entity.poiToken)
        is SearchSubmitDeepLinkEntity -> AppNavigateDeepLinkAction.OpenSearchSubmit(entity)
        is BundleDeepLinkEntity -> AppNavigateDeepLinkAction.OpenBundle(entity)
        is OpenBaladDeepLinkEntity.OpenAppState -> AppNavigateDeepLinkAction.OpenBalad.OpenAppState
        is OpenBaladDeepLinkEntity.OpenAddEditMissingPlace -> AppNavigateDeepLinkAction.OpenBalad.OpenAddEditMissingPlace
        is OpenBaladDeepLinkEntity.OpenBusinessDashboard -> AppNavigateDeepLinkAction.OpenBalad.OpenBusinessDashboard
        is OpenBaladDeepLinkEntity.OpenCarServices -> AppNavigateDeepLinkAction.OpenBalad.OpenCarServicesDashboard
        is ContributeTabDeepLinkEntity -> AppNavigateDeepLinkAction.OpenContributeTab
        is ProfileDeepLinkEntity -> AppNavigateDeepLinkAction.OpenProfile(entity.profileId)
        is NotificationsDeepLinkEntity -> AppNavigateDeepLinkAction.OpenNotificationsPage
        is ContributesDeepLinkEntity -> AppNavigateDeepLinkAction.OpenContributesPage(entity.slug)
        is SupportChatDeepLinkEntity -> AppNavigateDeepLinkAction.OpenSupportChatPage
        is CommuneConversationDeepLinkEntity -> AppNavigateDeepLinkAction.OpenCommuneMessagePage(
            entity.conversationId
        )
        else -> AppNavigateDeepLinkAction.OpenUnknownPage
    }

    /**
     * Must run on a thread with a Looper, because the POI branch creates a Handler with the
     * no-argument constructor. That constructor binds to the calling thread's Looper and throws if
     * the thread has none.
     */
    fun handleDeepLink(deepLinkEntity: DeepLinkEntity) {
        // location deep links are ignored here
        if (deepLinkEntity is LocationUrlDeepLinkEntity) return

        // Runs for every entity that passes the location check, including ones that later map to
        // OpenUnknownPage or are rejected as invalid app states.
        appNavigationActionCreator.consumeDeepLinkNavigation()

        val action = toNavigateAction(deepLinkEntity)
        // The when is used as an expression through the trailing .javaClass, so Kotlin requires a
        // branch for every action subtype. Adding a subtype without a branch here fails to
        // compile. A null profileId is passed on as an empty string rather than skipped.
        when (action) {
            is AppNavigateDeepLinkAction.OpenProfile -> profileActor.openGeneralProfile(
                action.profileId ?: ""
            )
            is AppNavigateDeepLinkAction.OpenContributeTab -> profileActor.openContributeTab()
            is AppNavigateDeepLinkAction.OpenNotificationsPage -> notificationActor.openNotifications()
            is AppNavigateDeepLinkAction.OpenContributesPage -> profileActor.openContributionsIfLoggedIn(
                action.slug
            )
            is AppNavigateDeepLinkAction.OpenPoiProductMenu -> poiProductActor.openProductMenu(action.poiToken)
            is AppNavigateDeepLinkAction.OpenPoiFacilitiesPage -> poiFacilitiesActor.openPoiFacilities(
                action.poiToken
            )
            is AppNavigateDeepLinkAction.OpenPoiQuestion -> poiQuestionAnswerActor.openQuestionDetailWithId(
                action.poiQuestionId
            )
            is AppNavigateDeepLinkAction.OpenAddPoiReview -> poiReviewActor.goToSubmitReviewWithPoi(
                PoiEntity.Preview(action.poiId, action.poiName),
                0
            )
            // Open POI deeplink after a 1 second delay.
            is AppNavigateDeepLinkAction.OpenPoi -> Handler().postDelayed(
                {
                    // Runs 1000 ms later on the Handler's Looper, after handleDeepLink has already
                    // returned. The token is captured in the lambda, so later calls do not cancel
                    // or replace a pending delivery.
                    poiActor.onDeepLinkReceived(action.poiToken)
                }, 1000
            )
            is AppNavigateDeepLinkAction.OpenLatLngZoom -> discoverActor.receiveLocationDeepLink(
                action.latLngZoom
            )
            is AppNavigateDeepLinkAction.OpenSearchSubmit -> discoverActor.receiveSearchSubmitDeepLink(
                action.searchSubmitDeepLinkEntity
            )
            is AppNavigateDeepLinkAction.OpenBundle -> discoverActor.receiveBundleDeepLink(action.bundleDeepLinkEntity)
            is AppNavigateDeepLinkAction.OpenSupportChatPage -> supportChatActor.openSupportChat()

            // OpenBalad actions
            is AppNavigateDeepLinkAction.OpenBalad.OpenAddEditMissingPlace -> addEditMissingPlaceActor.onAddEditDeepLinkReceived(
                deepLinkEntity as OpenBaladDeepLinkEntity.OpenAddEditMissingPlace
            )
            is AppNavigateDeepLinkAction.OpenBalad.OpenBusinessDashboard -> genericWebViewActor.onBusinessDashboardDeepLink(
                deepLinkEntity as OpenBaladDeepLinkEntity
            )
            is AppNavigateDeepLinkAction.OpenBalad.OpenCarServicesDashboard -> genericWebViewActor.onCarServicesDeepLink(
                deepLinkEntity as OpenBaladDeepLinkEntity
            )
            is AppNavigateDeepLinkAction.OpenBalad.OpenAppState -> {
                // The cast holds because toNavigateAction maps only
                // OpenBaladDeepLinkEntity.OpenAppState to this action. This action carries no
                // data, so the name has to be read back from the original entity.
                val appStateName = (deepLinkEntity as OpenBaladDeepLinkEntity.OpenAppState).appStateName
                // The name match ignores case, so "supportchat" resolves to AppState.SupportChat.
                // A name that matches no enum constant gives null.
                val appState =
                    AppState.values().firstOrNull { it.name.equals(appStateName, true) }
                // A null state is never in the list, so an unknown name is reported through
                // onInvalidDeepLink in the same way as a known but unsupported state.
                if (appState in supportedAppStates) {
                    // Only narrows the type for the when below. Any state reaching this point came
                    // from supportedAppStates and is therefore not null.
                    if (appState != null) {
                        // Example: appStateName "BusinessDashboard" is handled exactly like an
                        // OpenBusinessDashboard entity, while "SupportChat" falls through to
                        // openAppState.
                        when (appState) {
                            // Reuses the same web view call as the OpenBusinessDashboard branch
                            // above, passing the entity upcast to OpenBaladDeepLinkEntity.
                            AppState.BusinessDashboard -> genericWebViewActor.onBusinessDashboardDeepLink(
                                deepLinkEntity as OpenBaladDeepLinkEntity
                            )
                            // Mirrors the OpenCarServicesDashboard branch, so both link forms
                            // reach the car services web view through the same actor method.
                            AppState.CarServicesDashboard -> genericWebViewActor.onCarServicesDeepLink(
                                deepLinkEntity as OpenBaladDeepLinkEntity
                            )
                            else -> appNavigationActionCreator.openAppState(appState)
                        }
                    } else {}
                } else deepLinkActor.onInvalidDeepLink()
            }
            is AppNavigateDeepLinkAction.OpenCommuneMessagePage -> communeActor.startConversationById(
                action.conversationId, true
            )
            is AppNavigateDeepLinkAction.OpenUnknownPage -> {
                // Nothing to do
            }
        }.javaClass
    }
}
