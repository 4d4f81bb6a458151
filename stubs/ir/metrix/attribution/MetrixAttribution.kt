// Stand-in for the Metrix SDK's attribution API (an ad attribution service, not rebuilt here):
// it keeps the listeners and the push token; no attribution ever arrives.
package ir.metrix.attribution

class AttributionData(private val acquisitionAd: String?) {
    fun getAcquisitionAd(): String? = acquisitionAd
}

fun interface OnAttributionChangeListener {
    fun onAttributionChanged(attributionData: AttributionData)
}

fun interface UserIdListener {
    fun onUserIdReceived(userId: String)
}

object MetrixAttribution {

    private var attributionListener: OnAttributionChangeListener? = null
    private var userIdListener: UserIdListener? = null

    var pushToken: String? = null
        private set

    @JvmStatic
    fun setOnAttributionChangedListener(listener: OnAttributionChangeListener) {
        attributionListener = listener
    }

    @JvmStatic
    fun setUserIdListener(listener: UserIdListener) {
        userIdListener = listener
    }

    @JvmStatic
    fun setPushToken(token: String) {
        pushToken = token
    }
}
