/*
 * Fades the snackbar content in and out as the bar's ContentViewCallback. It sets alpha first so
 * each fade starts from fully hidden or fully visible.
 */
package app.snackbar

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.ContentViewCallback

class ContentAnimator(
    private val contentView: View
) : ContentViewCallback {
    override fun animateContentOut(delay: Int, duration: Int) {
        contentView.alpha = 1f
        ViewCompat.animate(contentView).alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        contentView.alpha = 0f
        ViewCompat.animate(contentView).alpha(1f).setDuration(duration.toLong())
            .setStartDelay(delay.toLong())
    }
}
