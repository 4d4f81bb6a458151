/*
 * Fetches the session token on the io scheduler and, on the main thread, turns it into a
 * dispatched action for either the business dashboard or adding a business. Both request methods
 * follow the same path: read the token, stop if it is incomplete, build an entity carrying the
 * header-formatted token, and send it through the inherited dispatch. Errors and disposables are
 * ignored, so a failed token read dispatches nothing and the subscription cannot be cancelled from
 * here.
 */
package app.business.action

import android.text.TextUtils
import app.action.BaseActionCreator
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.UserAccountApi
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.poi.business.AddBusinessEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity

/**
 * Holds no request state of its own; each call starts a fresh one-shot subscription to the token
 * source.
 */
class BusinessActionCreator(
    dispatcher: ActionDispatcher,
    private val userAccountRepository: UserAccountApi
) : BaseActionCreator(dispatcher) {
    /**
     * Dispatches ACTION_INFO_RETRIEVED_FOR_BUSINESS_DASHBOARD with the token and placeId as
     * nextUri; a null placeId is passed through unchanged.
     */
    fun requestDashboard(placeId: String?) {
        userAccountRepository.getSessionToken().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SessionToken> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(sessionToken: SessionToken) {
                    // Both accessToken and tokenType must be non-empty; otherwise this returns and
                    // nothing is dispatched.
                    if (TextUtils.isEmpty(sessionToken.accessToken) || TextUtils.isEmpty(sessionToken.tokenType)) {
                        return
                    }
                    // The non-null assertion throws NullPointerException if the formatted token is
                    // null, even when both raw parts are non-empty.
                    val accessToken: String = sessionToken.headerFormattedAccessToken!!
                    val dashboardEntity =
                        DashboardEntity(token = accessToken, nextUri = placeId)
                    dispatch(
                        BaladAction(
                            "ACTION_INFO_RETRIEVED_FOR_BUSINESS_DASHBOARD",
                            dashboardEntity
                        )
                    )
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Dispatches ACTION_DATA_PROVIDED_FOR_ADD_BUSINESS; a null businessLatLng still dispatches,
     * with null latitude and longitude in the entity.
     */
    fun requestAddBusiness(businessLatLng: LatLngEntity?) {
        userAccountRepository.getSessionToken().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SessionToken> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(sessionToken: SessionToken) {
                    // This is the same guard as in requestDashboard: an incomplete token ends the
                    // call without dispatching.
                    if (TextUtils.isEmpty(sessionToken.accessToken) || TextUtils.isEmpty(sessionToken.tokenType)) {
                        return
                    }
                    val accessToken: String = sessionToken.headerFormattedAccessToken!!
                    val addBusinessEntity = AddBusinessEntity(
                        businessLatLng?.latitude,
                        businessLatLng?.longitude,
                        accessToken
                    )
                    dispatch(
                        BaladAction(
                            "ACTION_DATA_PROVIDED_FOR_ADD_BUSINESS",
                            addBusinessEntity
                        )
                    )
                }

                override fun onError(e: Throwable) {
                }
            })
    }

}
