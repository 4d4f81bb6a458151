/*
 * Turns a concrete URL into a template string. It splits off scheme and host, optionally cuts the
 * path where a caller-supplied pattern first matches and appends that pattern, then replaces digit
 * runs with {int}. Brace placeholders in the pattern become [^/]* in the regex used for matching,
 * while the pattern text is appended to the output unchanged.
 */
package app.tracing

import java.net.URI

class UrlTemplateBuilder {
    /**
     * A blank pattern returns null, so no trimming happens at all.
     */
    private fun findMatchStart(
        regex: Regex,
        input: String,
    ): Int? =
        if (regex.pattern.isNotBlank()) regex.find(input)?.range?.start else null

    // Keeps the URL up to the match and appends the pattern in place of the matched part.
    private fun trimAtMatch(
        matchStart: Int?,
        url: String,
        tail: String,
        queryChar: String,
    ) = when {
        // With no match the full scheme-plus-path URL is kept untouched.
        matchStart == null || matchStart == 0 -> url
        else -> url.subSequence(0, matchStart).toString() + if (tail == queryChar) "" else tail
    }

    private fun String.replaceIfMatches(
        from: String,
        to: String,
        predicate: (String) -> Boolean,
    ): String = when {
        predicate(this) -> replace(from, to)
        else -> this
    }

    private fun isDotSegment(value: String): Boolean = value == "."

    private fun isPathSegment(value: String): Boolean =
        value.isNotBlank() && value.last() != '/'

    fun buildTemplate(
        pathPattern: String?,
        completeUrl: String,
    ): String {
        val (scheme, path) = splitSchemeAndPath(completeUrl)
        val queryChar = "?"
        val (escapedPath, tail) = escapePathPatternsAndTail(pathPattern, queryChar)

        val matchStart = findMatchStart(escapedPath, path)

        return path
            .let {
                trimAtMatch(
                    matchStart = matchStart?.plus(scheme.length),
                    url = "$scheme$it",
                    tail = tail,
                    queryChar = queryChar,
                )
            }
            .replaceIntegers()
    }

    private fun escapePathPatternsAndTail(
        pathPattern: String?,
        queryChar: String,
    ): Pair<Regex, String> {
        // Example: "." becomes "?", so the query is cut off, and "users/{id}" becomes
        // "/users/{id}" because it does not end in '/'; a null pattern gives an empty tail.
        val tail = pathPattern
            ?.replaceIfMatches(
                from = ".",
                to = queryChar,
            ) { isDotSegment(it) }
            ?.replaceIfMatches(
                from = pathPattern,
                to = "/$pathPattern",
            ) { isPathSegment(it) }.orEmpty()

        // Example: "/users/{id}" becomes the regex "/users/[^/]*", while the tail keeps "{id}" for
        // the output.
        val escapedPatterns = tail
            .escapeQuestionMark()
            .stripPlaceholders(replaceWith = "[^/]*")

        val pattern = escapedPatterns.toRegex()
        return pattern to tail
    }

    private fun String.escapeQuestionMark(): String = replace(
        "?",
        "\\?",
    )

    private fun String.stripPlaceholders(replaceWith: String): String = replace(
        "\\{[^}]*\\}".toRegex(
            options = setOf(RegexOption.IGNORE_CASE),
        ),
        replaceWith,
    )
        .replace("\n", "")
        .replace(" ", "")

    /**
     * Runs over the whole result, host included. The lookbehind spares digits directly after 'v',
     * so "/v2/users/42" becomes "/v2/users/{int}".
     */
    private fun String.replaceIntegers() = replace("(\\d+)(?<!v\\d{0,3})".toRegex(), "{int}")

    private fun splitSchemeAndPath(completeUrl: String): Pair<String, String> {
        // %2C is decoded to a comma and %20 is removed outright before parsing; URI.create throws
        // IllegalArgumentException on text it cannot parse.
        val urlWithOrdinaryEscaping = completeUrl
            .replace("%2C", ",", ignoreCase = true)
            .replace("%20", "", ignoreCase = true)
        val url = URI.create(urlWithOrdinaryEscaping)
        val scheme = "${url.scheme}://${url.host}"
        return scheme to urlWithOrdinaryEscaping.subSequence(scheme.length, urlWithOrdinaryEscaping.length)
            .toString()
    }
}
