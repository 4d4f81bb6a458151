/*
 * A frame that shows a loading spinner, a retry image or neither, as chosen by setState. The
 * inflated binding supplies both children. Clicks on the image call onRetryClickListener, which
 * does nothing until it is replaced.
 */
package ir.obredex.presentation

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageProgressBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

class LoadingErrorView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = ImageProgressBinding.inflateInto(
        LayoutInflater.from(context),
        this
    )

    var onRetryClickListener: () -> Unit = {}

    init {
        bindListeners()
    }

    private fun bindListeners() {
        // Deferred with post, so a layoutTransition assigned after construction is also
        // configured; if none is set by then, nothing happens.
        post {
            layoutTransition?.apply {
                enableTransitionType(LayoutTransition.APPEARING)
                enableTransitionType(LayoutTransition.DISAPPEARING)
            }
        }
        binding.image.setOnClickListener {
            onRetryClickListener()
        }
    }

    // 0 shows the progress bar, 1 shows the retry icon, 2 hides both.
    fun setState(state: Int) {
        // Any other value leaves both children as they are.
        when (state) {
            0 -> {
                binding.image.hideView()
                binding.progressBar.makeVisible()
            }

            1 -> {
                binding.progressBar.hideView()
                binding.image.makeVisible()
            }

            2 -> {
                binding.progressBar.hideView()
                binding.image.hideView()
            }

        }
    }

    companion object
}
