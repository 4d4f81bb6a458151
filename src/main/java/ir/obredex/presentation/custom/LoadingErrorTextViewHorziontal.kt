/*
 * Switches between a progress bar and an error message with a clickable retry line, driven by the
 * integer states 0 (loading), 1 (error) and 2 (none). The error text is copied into the title only
 * when the error state is applied, so error must be set before setState(1); changing it later does
 * not update the screen.
 */
package ir.obredex.presentation.custom

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ProgressTextBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

class LoadingErrorTextViewHorziontal @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {

        private const val STATE_LOADING = 0
        private const val STATE_ERROR = 1
        private const val STATE_NONE = 2

    }

    private val binding = ProgressTextBinding.inflateInto(LayoutInflater.from(context), this)
    var error: String? = null

    init {
        setupListeners()
    }

    var onRetryClickListener: () -> Unit = {}

    fun setState(state: Int) {
        // Any other value matches no branch and leaves the views unchanged.
        when (state) {
            STATE_LOADING -> {
                updateErrorViews(false)
                binding.progressBar.makeVisible()
            }
            STATE_ERROR -> {
                binding.progressBar.hideView()
                updateErrorViews(true)
            }
            STATE_NONE -> {
                binding.progressBar.hideView()
                updateErrorViews(false)
            }
        }
    }

    private fun updateErrorViews(show: Boolean) {
        if (show) {
            binding.titleText.makeVisible()
            binding.subtitleText.makeVisible()
            binding.titleText.text = error
        } else {
            binding.titleText.hideView(false)
            binding.subtitleText.hideView(false)
        }
    }

    private fun setupListeners() {
        // Enable appearing and disappearing layout transitions once posted
        post {
            // If no LayoutTransition is set on this view when the posted block runs, nothing is
            // enabled.
            layoutTransition?.let {
                it.enableTransitionType(LayoutTransition.APPEARING)
                it.enableTransitionType(LayoutTransition.DISAPPEARING)
            }
        }

        binding.subtitleText.setOnClickListener {
            // The subtitle acts as the retry control; its default callback does nothing.
            onRetryClickListener()
        }
    }

}
