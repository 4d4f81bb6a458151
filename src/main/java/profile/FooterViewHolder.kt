package profile

import androidx.recyclerview.widget.RecyclerView
import app.res.StringResources
import app.ui.binding.ButtonProgressBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

/**
 * The retry listener is set once here. Because holders are recycled, bind sets every view's
 * visibility on each call so no earlier state's views stay shown.
 */
internal class FooterViewHolder(
    private val binding: ButtonProgressBinding,
    onRetry: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.btnRetry.setOnClickListener { onRetry() }
    }

    fun bind(footer: FooterState) {
        when (footer) {
            FooterState.Loading -> {
                binding.pbLoading.makeVisible()
                binding.tvMessage.hideView(false)
                binding.btnRetry.hideView(false)
            }
            FooterState.EndOfList -> {
                binding.pbLoading.hideView(false)
                binding.tvMessage.makeVisible()
                binding.tvMessage.setText(StringResources.no_more_items)
                binding.btnRetry.hideView(false)
            }
            is FooterState.Error -> {
                binding.pbLoading.hideView(false)
                binding.tvMessage.makeVisible()
                binding.tvMessage.text = footer.message
                binding.btnRetry.makeVisible()
            }
        }
    }
}
