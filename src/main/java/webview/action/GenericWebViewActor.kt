/*
 * Turns web view requests (dashboards, car services, the ask page) into named BaladAction
 * dispatches through UseCase.execute. Most methods dispatch one action right away.
 * fetchCarServicesInfo first reads the session token on an IO thread and dispatches on the main
 * thread. openAsk builds a URL in a coroutine and keeps its job so that a newer call cancels an
 * older one.
 */
package webview.action

import coroutine.CoroutineScopeProvider
import android.text.TextUtils
import app.data.repository.ActionDispatcher
import analytics.UserAccountRepository
import app.action.BaladAction
import app.action.UseCase
import app.analytics.DeviceInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.ask.AskWebParameters
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import ask.AskAuthUrlBuilder

class GenericWebViewActor(dispatcher: ActionDispatcher?,
    private val userAccountRepository: UserAccountRepository, val deviceInfo: DeviceInfo,
    private val askAuthUrlBuilder: AskAuthUrlBuilder, private val scope: CoroutineScopeProvider
) : UseCase(dispatcher) {

    /**
     * Holds only the latest openAsk request; cancelling it stops an older URL from being
     * dispatched after a newer one.
     */
    private var askJob: Job? = null

    fun consumeOpenDashboardDeepLink() {
        execute(BaladAction("ACTION_CONSUME_OPEN_DASHBOARD_DEEP_LINK", null))
    }

    fun consumeWebViewUrl() {
        execute(BaladAction("ACTION_CONSUME_WEB_VIEW_URL", null))
    }

    fun fetchCarServicesInfo(userPlate: String?, forceRequireLogin: Boolean) {
        userAccountRepository.getSessionToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SessionToken> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(sessionToken: SessionToken) {
                    var authenticationToken = ""
                    // A token counts only when both access token and token type are non-empty;
                    // otherwise authenticationToken stays "".
                    val hasToken = !TextUtils.isEmpty(sessionToken.accessToken) &&
                            !TextUtils.isEmpty(sessionToken.tokenType)
                    if (hasToken) {
                        authenticationToken = sessionToken.headerFormattedAccessToken
                    }
                    // Callers must request a forced login when the user is not signed in
                    if (!hasToken && !forceRequireLogin) {
                        // Calling onError here returns at its first check, since forceRequireLogin
                        // is false, so no action is dispatched.
                        onError(IllegalStateException("Login required for car services, force user to log in"))
                        return
                    }
                    // Reached with a real token, or with "" when forceRequireLogin is true; the
                    // device identifier is sent in both cases.
                    execute(BaladAction(
                            "ACTION_INFO_RETRIEVED_FOR_CAR_SERVICES",
                            DashboardEntity(
                                authenticationToken, userPlate = userPlate, userUUID = deviceInfo.getDeviceIdentifier())
                        ))
                }

                override fun onError(e: Throwable) {
                    // Without a readable token the dashboard is opened with an empty one, only
                    // where onSuccess accepts an empty token too.
                    if (!forceRequireLogin) return
                    execute(BaladAction(
                            "ACTION_INFO_RETRIEVED_FOR_CAR_SERVICES",
                            DashboardEntity(
                                "", userPlate = userPlate, userUUID = deviceInfo.getDeviceIdentifier())
                        ))
                }
            })
    }

    fun openAsk(
        origin: LatLngEntity?,
        dest: LatLngEntity?,
        distance: Double?,
        title: String,
        webParameters: AskWebParameters
    ) {
        // Cancels the previous request first, so two quick calls dispatch only the second URL.
        askJob?.cancel()
        askJob = scope.getScope().launch {
            val uri = askAuthUrlBuilder.build(origin, dest, distance, webParameters)
            // Drop the result if this request was cancelled in the meantime
            coroutineContext.ensureActive()
            // Sets the URL and title before the open action, so the web view opens with this
            // request's values.
            execute(BaladAction("ACTION_SET_ASK_URL_FOR_WEBVIEW", uri to title))
            execute(BaladAction("ACTION_OPEN_ASK_WEB", null))
        }
    }

    fun openBusinessDashboard() {
        execute(BaladAction("ACTION_OPEN_BUSINESS_DASHBOARD", null))
    }

    fun openBusinessDashboardDeepLink(openBusinessDashboard: OpenBaladDeepLinkEntity?) {
        execute(BaladAction("ACTION_OPEN_BUSINESS_DASHBOARD_DEEP_LINK_RECEIVED",
            openBusinessDashboard))
    }

    fun openCarServicesDashboard() {
        execute(BaladAction("ACTION_OPEN_CAR_SERVICES_DASHBOARD", null))
    }

    fun openCarServicesDashboardDeepLink(openCarServicesDashboardDeepLinkEntity: OpenBaladDeepLinkEntity?) {
        execute(BaladAction("ACTION_OPEN_CAR_SERVICES_DASHBOARD_DEEP_LINK_RECEIVED",
            openCarServicesDashboardDeepLinkEntity))
    }

    fun setBusinessDashboardUrl(webViewTitle: String) {
        execute(BaladAction("ACTION_SET_BUSINESS_DASHBOARD_URL_FOR_WEBVIEW", webViewTitle))
    }

    fun setCarServicesDashboardUrl(webViewTitle: String) {
        execute(BaladAction("ACTION_SET_CAR_SERVICES_DASHBOARD_URL_FOR_WEBVIEW", webViewTitle))
    }
}
