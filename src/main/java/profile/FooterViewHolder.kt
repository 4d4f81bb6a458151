/*
 * Renders the list footer for a FooterState by toggling a progress bar, a title text and a retry
 * button. The retry callback is attached once at construction, so rebinding to a new state changes
 * only visibility and text.
 */
package profile

import androidx.recyclerview.widget.RecyclerView
import app.res.StringResources
import app.ui.binding.ButtonProgressBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

internal class FooterViewHolder(
    private val binding: ButtonProgressBinding,
    onRetry: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.actionButton.setOnClickListener { onRetry() }
    }

    /**
     * Every branch sets all three views, because a recycled holder keeps whatever the previous
     * state left visible; the button appears only for Error, whose message becomes the title text.
     */
    fun bind(footer: FooterState) {
        when (footer) {
            FooterState.Loading -> {
                binding.progressBar.makeVisible()
                binding.titleText.hideView(false)
                binding.actionButton.hideView(false)
            }
            FooterState.EndOfList -> {
                binding.progressBar.hideView(false)
                binding.titleText.makeVisible()
                binding.titleText.setText(StringResources.no_more_items)
                binding.actionButton.hideView(false)
            }
            is FooterState.Error -> {
                binding.progressBar.hideView(false)
                binding.titleText.makeVisible()
                binding.titleText.text = footer.message
                binding.actionButton.makeVisible()
            }
        }
    }
}
