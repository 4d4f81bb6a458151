/*
 * Turns dashboard action types into copies of an immutable GenericWebViewState, calling
 * sendWithCode after most steps so listeners can tell which step happened. A deep link is kept as
 * pending until the consume action clears it. Dashboard info, when it arrives, gets its token and
 * optional next and device_id values added to a base URL from MapUrlConfig and is stored as
 * dashboardEntity. A later SET_*_URL_FOR_WEBVIEW action moves that URI into pendingWebViewUrl and
 * clears dashboardEntity. So each SET for a car or business dashboard needs its own earlier
 * INFO_RETRIEVED action.
 */
package app.store

import android.net.Uri
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.receivers.MapUrlConfig
import app.state2.GenericWebViewState
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity

class DashboardStore(
    dispatcher: ActionDispatcher,
    private val servicesConfig: MapUrlConfig
) :
    BaseRequest(dispatcher, 9100), DashboardStateHolder {
    /**
     * Replaced by copy on every change; only run can assign it.
     */
    override var state = GenericWebViewState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_OPEN_CAR_SERVICES_DASHBOARD_DEEP_LINK_RECEIVED" -> {
                val entity = baladActions.payload as OpenBaladDeepLinkEntity
                state = state.copy(pendingDashboardDeepLink = entity)
                // Code 4 marks the car services deep link and 3 the business one, though both fill
                // the same pending field.
                sendWithCode(4)
            }

            "ACTION_OPEN_BUSINESS_DASHBOARD_DEEP_LINK_RECEIVED" -> {
                val entity = baladActions.payload as OpenBaladDeepLinkEntity
                state = state.copy(pendingDashboardDeepLink = entity)
                sendWithCode(3)
            }

            "ACTION_CONSUME_OPEN_DASHBOARD_DEEP_LINK" -> {
                state = state.copy(pendingDashboardDeepLink = null)
            }

            "ACTION_INFO_RETRIEVED_FOR_CAR_SERVICES" -> {
                val entity = baladActions.payload as DashboardEntity
                addTokenParams(entity, servicesConfig.carAuthUrl)
                sendWithCode(2)
            }

            "ACTION_INFO_RETRIEVED_FOR_BUSINESS_DASHBOARD" -> {
                val entity = baladActions.payload as DashboardEntity
                addTokenParams(entity, servicesConfig.businessDashboardUrl)
                sendWithCode(1)
            }

            "ACTION_SET_BUSINESS_DASHBOARD_URL_FOR_WEBVIEW" -> {
                val name = baladActions.payload as String
                // Needs dashboardEntity from an earlier INFO_RETRIEVED action; if it is null, the
                // !! throws NullPointerException.
                val dashboardUrl = state.dashboardEntity!!.dashboardUri
                state = state.copy(
                    pendingWebViewUrl = dashboardUrl,
                    pendingWebViewTitle = name,
                    dashboardEntity = null
                )
            }

            "ACTION_SET_CAR_SERVICES_DASHBOARD_URL_FOR_WEBVIEW" -> {
                val name = baladActions.payload as String
                val dashboardUrl = state.dashboardEntity!!.dashboardUri
                state = state.copy(
                    pendingWebViewUrl = dashboardUrl,
                    pendingWebViewTitle = name,
                    dashboardEntity = null
                )
            }

            "ACTION_SET_ASK_URL_FOR_WEBVIEW" -> {
                val (url, name) = baladActions.payload as Pair<Uri, String>
                state = state.copy(
                    pendingWebViewUrl = url,
                    pendingWebViewTitle = name,
                    dashboardEntity = null
                )
            }

            "ACTION_CONSUME_WEB_VIEW_URL" -> {
                // Clears URL and title together; any dashboardEntity already cleared stays null.
                state = state.copy(pendingWebViewUrl = null, pendingWebViewTitle = null)
            }
        }
    }

    private fun addTokenParams(entity: DashboardEntity, url: String?) {
        val uri = Uri.parse(url)
        val uriBuilder = uri.buildUpon()
            .appendQueryParameter("token", entity.token)
        // Null, empty and whitespace-only values are skipped, so the parameter is left out instead
        // of being sent empty.
        if (entity.nextUri.isNullOrBlank().not()) {
            uriBuilder.appendQueryParameter("next", entity.nextUri)
        }
        if (entity.deviceId.isNullOrBlank().not()) {
            uriBuilder.appendQueryParameter("device_id", entity.deviceId)
        }
        state = state.copy(
            dashboardEntity = entity.copy(
                dashboardUri = uriBuilder.build(),
                nextUri = null
            )
        )
    }
}
