/*
 * Binds one chip item to an inflated progress layout, setting the title, a loading indicator and a
 * dimmed, disabled state. A click on the content area sends the bound chip's text to the adapter's
 * callback.
 */
package app.chips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintProgressBinding
import app.ui.util2.setVisible
import chips.CommuneChipsItem

class ChipsViewHolder(
    vg: ViewGroup,
    private val onChipsClick: (String) -> Unit
) :
    RecyclerView.ViewHolder(
        ConstraintProgressBinding.inflate(
            LayoutInflater.from(vg.context),
            vg,
            false
        ).root
    ) {
    private val binding = ConstraintProgressBinding.bind(itemView)
    private lateinit var chips: CommuneChipsItem

    init {
        binding.contentLayout.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        onChipsClick(chips.text)
    }

    fun bind(chips: CommuneChipsItem) {
        this.chips = chips
        binding.titleText.text = chips.text
        binding.pbLoading.setVisible(chips.loading)
        binding.contentLayout.alpha = if (chips.enable) 1f else 0.5f
        // A loading chip keeps full alpha when enabled but still takes no clicks. For example,
        // enable=true and loading=true give alpha 1 and isEnabled false.
        binding.contentLayout.isEnabled = chips.enable && !chips.loading
    }
}
