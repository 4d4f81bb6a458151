/*
 * Reads the stored session token off the main thread and, back on the main thread, turns it into
 * an action for the business screens. One method sends a dashboard request keyed by the given
 * uuid; the other sends the data needed to add a business at a point. Each call starts its own
 * subscription, and nothing is dispatched when the token is incomplete or the read fails.
 */
package app.business

import app.data.repository.ActionDispatcher
import analytics.UserAccountRepository
import android.text.TextUtils
import app.action.BaladAction
import app.action.UseCase
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.poi.business.AddBusinessEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity

class BusinessActionCreator(dispatcher: ActionDispatcher,
                            private val userAccountRepository: UserAccountRepository) : UseCase(dispatcher) {


    fun fetchDashboard(uuid: String) {
        userAccountRepository.getSessionToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<SessionToken> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(t: SessionToken) {
                // Both the access token and its type must be non-empty; if either is empty or
                // null, the call ends here and no action is dispatched.
                if (TextUtils.isEmpty(t.accessToken) || TextUtils.isEmpty(t.tokenType)) {
                    /* Login required to add missing place, force user to log in */
                    return
                }
                val header = t.headerFormattedAccessToken!!
                val dashboardEntity = DashboardEntity(token = header, businessJwt = uuid)

                // The uuid is passed through unchanged as the businessJwt field, next to the
                // formatted header.
                execute(BaladAction("ACTION_INFO_RETRIEVED_FOR_BUSINESS_DASHBOARD", dashboardEntity))
            }

            override fun onError(e: Throwable) {}

        })
    }

    fun prepareAddBusiness(latLngEntity: LatLngEntity?) {
        userAccountRepository.getSessionToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<SessionToken> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(t: SessionToken) {
                if (TextUtils.isEmpty(t.accessToken) || TextUtils.isEmpty(t.tokenType)) {
                    /* Login required to add missing place, force user to log in */
                    return
                }
                val header = t.headerFormattedAccessToken
                // A null latLngEntity still dispatches the action, with null latitude and
                // longitude.
                val addBusinessEntity=AddBusinessEntity(latLngEntity?.latitude, latLngEntity?.longitude, header!!)
                execute(BaladAction("ACTION_DATA_PROVIDED_FOR_ADD_BUSINESS", addBusinessEntity))
            }

            override fun onError(e: Throwable) {}

        })
    }


}
