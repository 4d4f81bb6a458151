/*
 * Matches intents whose data host contains a fixed substring and whose path is exactly
 * /notifications, giving an entity with no fields.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class NotificationsDeepLinkEntity : DeepLinkEntity() {
    companion object {
        fun tryToParse(intent: Intent): NotificationsDeepLinkEntity? {
            if (intent.data?.host?.contains("balad") == true && intent.data?.path == "/notifications") {
                return NotificationsDeepLinkEntity()
            }
            return null
        }
    }
}
