package app.reports

object LocalFileValidator {
    /**
     * Short links that the server answers with a redirect to the full map address.
     */
    @JvmStatic
    fun isRedirectUrl(url: String): Boolean =
        url.startsWith("https://goo.gl/") || url.startsWith("https://maps.app.goo.gl/")

    /**
     * A request asks for download progress by sending the trace header with the value "true".
     */
    @JvmStatic
    fun isEnabled(headerValue: String?): Boolean = headerValue.toBoolean()

    /**
     * A text counts as valid when it holds at least one character.
     */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
