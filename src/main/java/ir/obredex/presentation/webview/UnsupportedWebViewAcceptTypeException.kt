package ir.obredex.presentation.webview

/**
 * An IllegalArgumentException, so handlers catching that type also catch this one.
 */
class UnsupportedWebViewAcceptTypeException :
    IllegalArgumentException("Unsupported accept type")
