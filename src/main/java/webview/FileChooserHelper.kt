/*
 * Builds the file-picker intent for a WebView file chooser request, hands it to launch and reports
 * listed failures to onFailure. Accept types are normalized first. They are then set as the
 * intent's type or as EXTRA_MIME_TYPES. Multiple selection follows the chooser mode.
 */
package webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebChromeClient
import ir.obredex.presentation.webview.UnsupportedWebViewAcceptTypeException

fun openFileChooser(
    params: WebChromeClient.FileChooserParams,
    launch: (Intent) -> Unit,
    onFailure: (RuntimeException, Array<String>) -> Unit,
) {
    // Declared outside the try so onFailure receives the normalized types, or an empty array if
    // the failure came before normalization finished.
    var acceptTypes = emptyArray<String>()
    try {
        acceptTypes = normalizeAcceptTypes(params.acceptTypes)
        val intent = params.createIntent().apply {
            // A single accept type is used directly; several fall back to a wildcard plus EXTRA_MIME_TYPES
            type = acceptTypes.singleOrNull() ?: "*/*"
            removeExtra(Intent.EXTRA_MIME_TYPES)
            if (acceptTypes.size > 1) {
                putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
            }
            putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE,
                params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE,
            )
        }
        launch(intent)
    } catch (exception: ActivityNotFoundException) {
        onFailure(exception, acceptTypes)
    } catch (exception: SecurityException) {
        onFailure(exception, acceptTypes)
    } catch (exception: UnsupportedWebViewAcceptTypeException) {
        onFailure(exception, acceptTypes)
    }
}
