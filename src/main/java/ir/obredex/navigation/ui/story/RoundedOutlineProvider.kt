/*
 * Gives a view an outline with 8dp rounded corners whose top edge sits one radius above the view,
 * so only the bottom corners appear rounded.
 */
package ir.obredex.navigation.ui.story

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.ui.util.DensityUtils

class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        view.apply {
            with(DensityUtils.dpToPx(8)) {
                outline.setRoundRect(
                    0,
                    -this,
                    width,
                    height,
                    this.toFloat()
                )
            }
        }
    }
}
