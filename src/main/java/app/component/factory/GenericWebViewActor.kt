/*
 * Turns web-view screen requests into BaladAction dispatches through the inherited dispatch, and
 * most methods send one fixed action string with a payload or null. loadCarServicesInfo is
 * asynchronous. It reads the session token on the RxJava io scheduler and passes it, on the
 * Android main thread, to CarServicesSessionObserver. That observer builds a DashboardEntity and
 * dispatches it back through the actor. openAsk runs in the coroutine scope from ScopeProvider and
 * builds the ask URL before it dispatches two actions.
 */
package app.component.factory

import analytics.DeviceInfo
import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.UserAccountApi
import app.dispatch.ScopeProvider
import android.text.TextUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity
import kotlinx.coroutines.launch
import app.reports.AskAuthUrlBuilder

/**
 * An actor (which is [BaseActionCreator]) for the web view screens.
 **/
class GenericWebViewActor(
    dispatcher: ActionDispatcher?,
    private val userAccountRepository: UserAccountApi,
    val deviceInfo: DeviceInfo,
    private val askAuthUrlBuilder: AskAuthUrlBuilder,
    private val scope: ScopeProvider
) : BaseActionCreator(dispatcher) {

    fun consumeOpenDashboardDeepLink() {
        dispatch(BaladAction("ACTION_CONSUME_OPEN_DASHBOARD_DEEP_LINK", null))
    }

    fun consumeWebViewUrl() {
        dispatch(BaladAction("ACTION_CONSUME_WEB_VIEW_URL", null))
    }

    /**
     * title becomes the entity's nextUri, and isAnonymousAllowed decides whether a user without a
     * token still gets the car services info.
     */
    fun loadCarServicesInfo(title: String?, isAnonymousAllowed: Boolean) {
        userAccountRepository
            .getSessionToken()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CarServicesSessionObserver(isAnonymousAllowed, title, this))
    }

    fun openAsk(origin: LatLngEntity?, destination: LatLngEntity?, heading: Double?, title: String) {
        // Both dispatches run inside the launched coroutine after build returns: first the URL
        // paired with the title as payload, then the open action.
        scope.scope.launch {
            val ticketUrl = askAuthUrlBuilder.build(origin, destination, heading)
            dispatch(BaladAction("ACTION_SET_ASK_URL_FOR_WEBVIEW", ticketUrl to title))
            dispatch(BaladAction("ACTION_OPEN_ASK_WEB", null))
        }

    }

    fun openBusinessDashboard() {
        dispatch(BaladAction("ACTION_OPEN_BUSINESS_DASHBOARD", null))
    }

    fun onBusinessDashboardDeepLink(baladDeepLinkEntity: OpenBaladDeepLinkEntity?) {
        dispatch(BaladAction("ACTION_OPEN_BUSINESS_DASHBOARD_DEEP_LINK_RECEIVED", baladDeepLinkEntity))
    }

    fun openCarServicesDashboard() {
        dispatch(BaladAction("ACTION_OPEN_CAR_SERVICES_DASHBOARD", null))
    }

    fun onCarServicesDeepLink(baladDeepLinkEntity: OpenBaladDeepLinkEntity?) {
        dispatch(BaladAction("ACTION_OPEN_CAR_SERVICES_DASHBOARD_DEEP_LINK_RECEIVED", baladDeepLinkEntity))
    }

    fun setBusinessDashboardUrl(webViewTitle: String) {
        dispatch(BaladAction("ACTION_SET_BUSINESS_DASHBOARD_URL_FOR_WEBVIEW", webViewTitle))
    }

    fun setCarServicesDashboardUrl(webViewTitle: String) {
        dispatch(BaladAction("ACTION_SET_CAR_SERVICES_DASHBOARD_URL_FOR_WEBVIEW", webViewTitle))
    }

    class CarServicesSessionObserver(
        private val isAnonymousAllowed: Boolean,
        private val title: String?,
        private val actor: GenericWebViewActor
    ) : SingleObserver<SessionToken> {
        override fun onSuccess(sessionToken: SessionToken) {
            // A user counts as logged in only when both accessToken and tokenType are non-empty,
            // and TextUtils.isEmpty treats null as empty.
            val isLoggedIn = !TextUtils.isEmpty(sessionToken.accessToken) &&
                !TextUtils.isEmpty(sessionToken.tokenType)
            if (isLoggedIn || isAnonymousAllowed) {
                // An anonymous caller gets an empty token. For a logged-in user, the !! below
                // throws if headerFormattedAccessToken is null.
                val formattedAccessToken = if (isLoggedIn) sessionToken.headerFormattedAccessToken else ""
                val carServicesDashboardEntity = DashboardEntity(
                    token = formattedAccessToken!!,
                    nextUri = title,
                    deviceId = actor.deviceInfo.getPublicUniqueId()
                )
                actor.dispatch(
                    BaladAction("ACTION_INFO_RETRIEVED_FOR_CAR_SERVICES", carServicesDashboardEntity)
                )
            } else {
                // Passed to onError when login is required and the user is not logged in; onError
                // then dispatches nothing.
                onError(IllegalStateException("Login required for car services, force user to log in"))
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Without a readable token an anonymous user still gets the page, with an empty token;
         * where login is required nothing is dispatched.
         */
        override fun onError(e: Throwable) {
            // This onSuccess call has all-null fields, so it counts as not logged in. Because
            // isAnonymousAllowed is true on this path, onSuccess dispatches instead of calling
            // onError again, so the two methods cannot recurse.
            if (isAnonymousAllowed) onSuccess(SessionToken(null, null, null, null))
        }
    }
}
