/*
 * Turns a deep link into a direct screen destination. Only OpenAskBalad maps, to AskWeb with its
 * web parameters; every other link gives null.
 */
package app.navigation2

import ir.obredex.domain.entity.appnavigation.AppScreenDestination
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity

object DeepLinkMapper {
    fun toDestination(deepLink: DeepLinkEntity): AppScreenDestination.DirectDestination? = when (deepLink) {
        is OpenBaladDeepLinkEntity.OpenAskBalad -> AppScreenDestination.AskWeb(deepLink.webParameters)
        else -> null
    }
}
