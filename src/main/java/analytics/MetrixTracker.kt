/*
 * Forwards analytics and attribution calls to the Metrix SDK, and each public method returns early
 * when AppUtils reports a legacy device. registerAttributes first installs two listeners that copy
 * the acquisition ad name and the Metrix user id into custom user attributes whenever the SDK
 * reports them. It then sets device attributes. The two event methods differ only in which SDK
 * event call they make, and nothing here checks labels against MetrixEventNames.
 */
package analytics

import app.module.AppUtils

import android.content.Context
import android.provider.Settings

import ir.metrix.analytics.MetrixAnalytics
import ir.metrix.attribution.AttributionData
import ir.metrix.attribution.MetrixAttribution
import ir.metrix.attribution.OnAttributionChangeListener
import ir.metrix.attribution.UserIdListener

class MetrixTracker(
    private val context: Context,
    private val deviceInfo: DeviceInfo
) {

    fun registerAttributes() {
        if (AppUtils.isLegacyDevice()) return
        MetrixAttribution.setOnAttributionChangedListener(AttributionListener())
        MetrixAttribution.setUserIdListener(MetrixUserIdListener())
        // The listeners are set before this block, so they stay registered even if reading an
        // attribute throws; the exception is only printed and the remaining attributes are
        // skipped.
        try {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            MetrixAnalytics.User.setCustomAttribute("android_id", androidId)
            val isTablet = AppUtils.isTablet(context)
            MetrixAnalytics.User.setCustomAttribute("is_tablet", isTablet)
            MetrixAnalytics.User.setCustomAttribute("device_id", deviceInfo.getPublicUniqueId())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackEvent(event: String) {
        if (AppUtils.isLegacyDevice()) return
        MetrixAnalytics.newEvent(event)
    }

    fun trackEventByName(event: String) {
        if (AppUtils.isLegacyDevice()) return
        MetrixAnalytics.newEventByName(event)
    }

    private class AttributionListener : OnAttributionChangeListener {
        override fun onAttributionChanged(attributionData: AttributionData) {
            val adName = attributionData.getAcquisitionAd()
            // With no acquisition ad, nothing is written and any earlier stored ad name stays as
            // it was.
            if (adName != null) {
                MetrixAnalytics.User.setCustomAttribute("metrix_ad_name", adName)
            }
        }
    }

    private class MetrixUserIdListener : UserIdListener {
        override fun onUserIdReceived(userId: String) {
            MetrixAnalytics.User.setCustomAttribute("metrix_user_id", userId)
        }
    }

    /**
     * On legacy devices the token is dropped, not kept for later.
     */
    fun updatePushToken(token: String) {
        if (AppUtils.isLegacyDevice()) return
        MetrixAttribution.setPushToken(token)
    }
}
