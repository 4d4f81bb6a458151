package app.ui.util2

import H.e_2
import R.D0_2
import androidx.core.view.ViewCompat
import android.view.View

/**
 * Padding is captured once, so every inset pass adds to the original values instead of piling up.
 */
fun View.preserveInsetPadding() {
    val paddingLeft = paddingLeft
    val paddingTop = paddingTop
    val paddingRight = paddingRight
    val paddingBottom = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBars = insets.f(D0_2.m_2.d())

        view.setPadding(
            paddingLeft + systemBars.a,
            paddingTop + systemBars.b,
            paddingRight + systemBars.c,
            paddingBottom + systemBars.d
        )

        D0_2.b_2(insets)
            .b(D0_2.m_2.d(), e_2.e)
            .a()
    }

    ViewCompat.requestApplyInsets(this)
}
