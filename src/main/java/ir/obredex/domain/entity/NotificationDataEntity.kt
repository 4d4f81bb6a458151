/*
 * Turns a notification's action and meta into an Intent to open, plus a flag that is true only for
 * the in-app case. Missing meta yields no intent, and isValid checks only the title.
 */
package ir.obredex.domain.entity

import android.content.Context
import android.content.Intent

import app.reports.createAppViewIntent
import app.reports.createMarketIntent
import app.reports.createViewIntent
import app.reports.isInternalLink

private const val ACTION_OPEN_MARKET = "open_market"

private const val ACTION_OPEN_APP = "open_app"
private const val ACTION_OPEN_LINK = "open_link"

data class NotificationDataEntity @JvmOverloads constructor(
    val id: Int? = null,
    val title: String?,
    val body: String?,
    val action: String?,
    val meta: String?,
    val imageUrl: String?,
    val permanent: Boolean = true
) {
    // Links the app can handle itself open in the app, all others as plain links.
    private val actionLinkOrApp: String
        get() {
            // The !! assumes meta is present; onOpenNotificationInAppOrNot rejects null or empty
            // meta before reading this property, and any other caller must do the same.
            return if (meta!!.isInternalLink()) ACTION_OPEN_APP else ACTION_OPEN_LINK
        }

    val isValid: Boolean
        get() = !title.isNullOrEmpty()

    fun onOpenNotificationInAppOrNot(context: Context): Pair<Boolean, Intent?> {

        if (meta.isNullOrEmpty()) return Pair(false, null)
        return when {
            // The market action is checked first; for any other action, null included, meta alone
            // decides between the in-app intent and a plain link.
            action == ACTION_OPEN_MARKET -> {
                Pair(false, context.createMarketIntent(meta))
            }
            actionLinkOrApp == ACTION_OPEN_APP -> {
                Pair(true, context.createAppViewIntent(meta))
            }
            actionLinkOrApp == ACTION_OPEN_LINK -> {
                Pair(false, context.createViewIntent(meta))
            }
            else -> Pair(false, null)
        }
    }
}
