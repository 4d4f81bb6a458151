package ir.obredex.domain.entity.ask

import android.net.Uri
import java.net.URLDecoder

data class AskWebParameters(
    val values: List<Pair<String, String>> = emptyList(),
) {
    companion object {
        const val WEB_PARAMS = "web_params"
        val RESERVED_NAMES = setOf("token", "device_id", "location", "camera", "zoom")

        private fun parseQuery(s: String): List<Pair<String, String>> = s
            .split('&')
            .filter { it.isNotEmpty() }
            .map {
                val parts = it.split('=', limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }

        fun fromDeepLink(uri: Uri): AskWebParameters = try {
            val queryParams = parseQuery(uri.encodedQuery ?: "")

            val webParams = queryParams.filter { it.first == WEB_PARAMS }
            if (webParams.size != 1) AskWebParameters()
            else AskWebParameters(values = parseQuery(webParams.first().second))
        } catch (_: IllegalArgumentException) {
            AskWebParameters()
        }
    }

    override fun toString(): String = "AskWebParameters(count=${values.size})"
}
