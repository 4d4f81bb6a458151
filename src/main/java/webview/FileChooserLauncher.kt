package webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebChromeClient
import ir.obredex.presentation.webview.UnsupportedWebViewAcceptTypeException

fun launchFileChooser(
    params: WebChromeClient.FileChooserParams,
    launch: (Intent) -> Unit,
    onFailure: (RuntimeException, Array<String>) -> Unit
) {
    // Declared outside try, so onFailure gets an empty array when toMimeTypes itself throws.
    var acceptTypes = arrayOf<String>()
    try {
        acceptTypes = toMimeTypes(params.acceptTypes)
        val intent = params.createIntent()
        // The type holds the single MIME type, or */* when there are none or several. createIntent's
        // own list is removed, and the full list is added back only when there is more than one.
        intent.type = if (acceptTypes.size == 1) acceptTypes[0] else "*/*"
        intent.removeExtra(Intent.EXTRA_MIME_TYPES)
        if (acceptTypes.size > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
        }
        intent.putExtra(
            Intent.EXTRA_ALLOW_MULTIPLE,
            params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        )
        launch(intent)
    } catch (error: ActivityNotFoundException) {
        onFailure(error, acceptTypes)
    } catch (error: SecurityException) {
        onFailure(error, acceptTypes)
    } catch (error: UnsupportedWebViewAcceptTypeException) {
        onFailure(error, acceptTypes)
    }
}
