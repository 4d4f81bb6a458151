/*
 * Makes a view pad itself by the system-bar insets, added on top of its original padding. The
 * listener returns insets with the system bars zeroed, so they are not applied again further down.
 * requestApplyInsets triggers the first pass.
 */
package app.ui.util2

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import android.view.View

fun View.preserveInsetPadding() {
    // The padding is captured once, so repeated inset passes replace the extra padding rather than
    // adding to it.
    val paddingLeft = paddingLeft
    val paddingTop = paddingTop
    val paddingRight = paddingRight
    val paddingBottom = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        view.setPadding(
            paddingLeft + systemBars.left,
            paddingTop + systemBars.top,
            paddingRight + systemBars.right,
            paddingBottom + systemBars.bottom
        )

        WindowInsetsCompat.Builder(insets)
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.NONE)
            .build()
    }

    ViewCompat.requestApplyInsets(this)
}
