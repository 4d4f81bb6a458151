/*
 * Wraps the Google Play services advertising-ID lookup in an RxJava Single that succeeds with a
 * non-blank identifier and fails otherwise.
 */
package app.data.local

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single

class AdvertisingIdProvider(private val appContext: Context) {

    fun getAdvertisingId(): Single<String> {
        return Single.create { emitter ->
            try {
                // The blocking lookup runs only when the Single is subscribed, on whatever
                // scheduler the caller picks.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                val adId = adInfo.id
                if (!adId.isNullOrBlank()) {
                    emitter.onSuccess(adId)
                } else {
                    // A null or blank id becomes an error, so subscribers only receive a usable
                    // value.
                    emitter.onError(UnsupportedOperationException("adId is null or blank"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }
}
