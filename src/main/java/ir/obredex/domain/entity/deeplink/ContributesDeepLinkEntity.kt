/*
 * Matches intents whose URI host contains balad and whose path is exactly /contributes, keeping
 * the optional slug query parameter, which is null when absent; otherwise null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ContributesDeepLinkEntity(val slug: String?) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): ContributesDeepLinkEntity? {
            if (intent.data?.host?.contains("balad") == true
                    && intent.data?.path == "/contributes"
            )
                return ContributesDeepLinkEntity(
                    slug = intent.data?.getQueryParameter("slug")
                )
            return null
        }
    }
}
