/*
 * Wraps the Google Play services advertising-ID lookup in an RxJava Single, failing it rather than
 * emitting when the ID is missing or blank.
 */
package app.local

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single

class AdvertisingIdProvider(private val appContext: Context) {

    fun getAdvertisingId(): Single<String> =
        Single.create { emitter ->
            try {
                // This lookup blocks on the thread that subscribes, so callers should subscribe
                // off the main thread. Any exception it throws is printed and then passed on as
                // the Single's error.
                val adId = AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
                if (adId.isNullOrBlank())
                    emitter.onError(UnsupportedOperationException("adId is null or blank"))
                else
                    emitter.onSuccess(adId)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
}
