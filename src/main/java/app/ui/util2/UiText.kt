/*
 * Holds text as a string resource with format arguments, resolved later against a Context, or as a
 * literal string.
 */
package app.ui.util2

import android.content.Context
import androidx.annotation.StringRes

sealed class UiText {
    data class Res(
        @StringRes private val resId: Int,
        private val args: List<Any> = emptyList(),
    ) : UiText() {
        fun resolve(context: Context): String {
            return context.getString(resId, *args.toTypedArray())
        }
    }

    data class Raw(val text: String) : UiText()
}
