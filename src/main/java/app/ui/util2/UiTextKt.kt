/*
 * Converts any UiText to a String: literal text is returned as it is, resources are resolved
 * through the Context.
 */
package app.ui.util2

import android.content.Context

fun UiText.resolveText(context: Context): String {
    return when (this) {
        is UiText.Raw -> text
        is UiText.Res -> resolve(context)
    }
}
