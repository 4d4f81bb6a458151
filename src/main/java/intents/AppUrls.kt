package intents

import android.net.Uri

/**
 * True for links in the app's own deep-link scheme (balad://...), which the app opens itself.
 */
fun String.isAppUrl(): Boolean {
    return try {
        Uri.parse(this).scheme == "balad"
    } catch (e: Exception) {
        false
    }
}
