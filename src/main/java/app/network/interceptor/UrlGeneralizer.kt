package app.network.interceptor

import java.net.URI

/**
 * This class is used strictly for grouping [okhttp3.Request] objects for the sentry Reporting
 *
 * In short: Request objects can include dynamic values in their path, this class transforms
 * all dynamic values to a static form so that the original request url can be mapped to a
 * subcategory, for example: a request to "/api/items/42" made for the route "api/items/{id}"
 * is transformed to "/api/items/{id}", and remaining integers are replaced with "{int}"
 */
class UrlGeneralizer {

    private fun truncateAt(index: Int?, s: String, replacement: String): String {
        return when (index) {
            null, 0 -> s
            else -> s.subSequence(0, index)
                .toString() + (replacement.takeIf { it != "?" } ?: "")
        }
    }

    private fun findMatchStart(m: Regex, s: String): Int? {
        // A blank pattern, as from a null route, gives no match and leaves the URL untruncated.
        return m.takeIf { it.pattern.isNotBlank() }?.find(s)?.range?.start
    }

    private fun replaceIntegers(s: String): String {
        // Digit runs become {int} unless they follow a "v" with at most three digits. For example,
        // "/v2/items/42" becomes "/v2/items/{int}".
        return s.replace("(\\d+)(?<!v\\d{0,3})".toRegex(), "{int}")
    }

    private fun buildPathPattern(s: String?): Pair<Regex, String> {

        val pathSuffix = if (s == null) ""
        else {
            // A route of "." becomes "?", which matches the start of the query string. The URL is
            // cut there and nothing is appended.
            s.replaceIf(".", "?", isCurrentDirectory)
                .replaceIf(s, "/$s", isValidPathSegment)
        }

        // For example, route "items/{id}" gives suffix "/items/{id}" and pattern "/items/[^/]*".
        // Each template parameter matches one path segment.
        return Regex(
            pathSuffix.escapeQuestionMark()
                .stripTemplateParams("[^/]*")
        ) to pathSuffix
    }

    private companion object {
        fun String.escapeQuestionMark() = this.replace("?", "\\?")
        fun String.stripTemplateParams(replacement: String) =
            this.replace("\\{[^}]*\\}".toRegex(RegexOption.IGNORE_CASE), replacement)
                .replace("\n", "")
                .replace(" ", "")

        fun splitSchemeAndHost(url: String): Pair<String, String> {
            val cleanedUrl = url
                .replace("%2C", ",", ignoreCase = true)
                .replace("%20", "", ignoreCase = true)
            val uri = URI.create(cleanedUrl)
            val prefix = "${uri.scheme}://${uri.host}"
            return prefix to cleanedUrl.subSequence(prefix.length, cleanedUrl.length).toString()
        }

        fun String.replaceIf(
            search: String,
            replace: String,
            predicate: (s: String) -> Boolean
        ) =
            if (predicate(this)) this.replace(search, replace) else this

        val isCurrentDirectory: (String) -> Boolean = { it == "." }
        val isValidPathSegment: (String) -> Boolean = { !it.isBlank() && it.last() != '/' }
    }

    fun generalize(routePath: String?, completeUrl: String): String {

        val (scheme, urlPathPart) = splitSchemeAndHost(completeUrl)

        val (routePathPattern, pathSuffix) = buildPathPattern(routePath)

        // find where the route appears within the request url
        val dynamicPartPosition = findMatchStart(routePathPattern, urlPathPart)

        // keep the url up to the match and append the route path
        val truncated = truncateAt(
            if (dynamicPartPosition == null) null else dynamicPartPosition + scheme.length,
            scheme + urlPathPart,
            pathSuffix
        )

        // replace the integer values with static markers
        return replaceIntegers(truncated)
    }
}
