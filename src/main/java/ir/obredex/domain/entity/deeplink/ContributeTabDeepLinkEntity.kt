/*
 * Matches intents whose URI host contains balad and whose path is exactly
 * /contribute-recommendation, returning a field-less entity; otherwise null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ContributeTabDeepLinkEntity() : DeepLinkEntity(){

    companion object {
        fun tryToParse(intent: Intent): ContributeTabDeepLinkEntity?{
            if(intent.data?.host?.contains("balad") == true
                    && intent.data?.path == "/contribute-recommendation")
                return ContributeTabDeepLinkEntity()
            return null
        }
    }
}
