package webview

import android.webkit.MimeTypeMap
import ir.obredex.presentation.webview.UnsupportedWebViewAcceptTypeException
import java.util.Locale

/**
 * Turns web view accept types (MIME types or file extensions) into distinct MIME types;
 * falls back to any type when none are given.
 */
fun toMimeTypes(acceptTypes: Array<String>?): Array<String> {
    // An entry may hold a comma list. For example, [".PNG, image/jpg"] becomes ["image/png",
    // "image/jpeg"].
    val normalizedTypes = (acceptTypes?.flatMap { acceptType -> acceptType.split(',') } ?: emptyList())
        .map { it.trim().lowercase(Locale.ROOT) }
        .filter { it.isNotEmpty() }

    // Null, empty, or blank-only input accepts any type.
    if (normalizedTypes.isEmpty()) return arrayOf("*/*")

    return normalizedTypes
        .map { acceptType ->
            when (acceptType) {
                "image/png", ".png" -> "image/png"
                "image/jpeg", "image/jpg", ".jpg", ".jpeg" -> "image/jpeg"
                "image/gif", ".gif" -> "image/gif"
                "image/tiff", ".tiff" -> "image/tiff"
                "*/*" -> "*/*"
                else -> when {
                    // Other extensions are looked up by MimeTypeMap. An unknown extension throws
                    // and fails the whole list.
                    acceptType.startsWith('.') -> {
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(acceptType.substring(1))
                            ?: throw UnsupportedWebViewAcceptTypeException()
                    }
                    // Anything that is neither a known type nor matches mimeTypePattern throws.
                    mimeTypePattern.matches(acceptType) -> acceptType
                    else -> throw UnsupportedWebViewAcceptTypeException()
                }
            }
        }
        .distinct()
        .toTypedArray()
}

/**
 * Turns accept types into distinct image MIME types; returns an empty array
 * when none are given or any of them is not a supported image type.
 */
fun toImageMimeTypes(acceptTypes: Array<String>?): Array<String> {
    val normalizedTypes = (acceptTypes ?: emptyArray())
        .flatMap { acceptType -> acceptType.split(',') }
        .map { it.trim().lowercase(Locale.ROOT) }
        .filter { it.isNotEmpty() }

    if (normalizedTypes.isEmpty()) return emptyArray()

    // Any non-image entry returns an empty array from the whole function, which is a non-local
    // return out of the lambda.
    val generatedTypes = normalizedTypes.map { acceptType ->
        when (acceptType) {
            "image/png", ".png" -> "image/png"
            "image/jpeg", "image/jpg", ".jpg", ".jpeg" -> "image/jpeg"
            "image/gif", ".gif" -> "image/gif"
            "image/tiff", ".tiff" -> "image/tiff"
            "image/*" -> "image/*"
            else -> return emptyArray()
        }
    }

    return generatedTypes.distinct().toTypedArray()
}

private val mimeTypePattern = Regex("""(?:[a-z0-9!#$%&'+.^_`|~-]+/(?:[a-z0-9!#$%&'+.^_`|~-]+|\*)|\*/\*)""")
