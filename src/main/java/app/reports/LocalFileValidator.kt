package app.reports

object LocalFileValidator {
    /**
     * Short links that the server answers with a redirect to the full map address.
     */
    @JvmStatic
    fun isRedirectUrl(url: String): Boolean =
        url.startsWith("https://goo.gl/") || url.startsWith("https://maps.app.goo.gl/")
}
