package links

import android.content.Intent

/**
 * Tells apart the intents that carry a link: a VIEW intent with a data URI (a deep link) and a SEND
 * intent with shared text (a share link).
 */
object DeepLinkIntents {

    @JvmStatic
    fun isDeepLink(intent: Intent?): Boolean =
        intent != null && intent.action == Intent.ACTION_VIEW && intent.data != null

    @JvmStatic
    fun isShareLink(intent: Intent?): Boolean =
        intent != null && intent.action == Intent.ACTION_SEND &&
            !intent.getStringExtra(Intent.EXTRA_TEXT).isNullOrEmpty()
}
