/*
 * Matches a host containing support.balad with path /webview/, or a scheme containing balad with
 * host support; either gives an entity with no data, and anything else gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class SupportChatDeepLinkEntity : DeepLinkEntity() {

  companion object {
    fun tryToParse(intent: Intent): SupportChatDeepLinkEntity? {
      return if (
        (intent.data?.host?.contains("support.balad") == true &&
          intent.data?.path == "/webview/") ||
          (intent.data?.scheme?.contains("balad") == true &&
            intent.data?.host == "support")
      ) {
        SupportChatDeepLinkEntity()
      } else {
        null
      }
    }
  }
}
