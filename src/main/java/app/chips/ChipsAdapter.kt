/*
 * Shows a replaceable list of chip items, one ChipsViewHolder each, and passes every holder the
 * onChipsClick callback.
 */
package app.chips

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import chips.CommuneChipsItem

class ChipsAdapter : RecyclerView.Adapter<ChipsViewHolder>() {
    private val chips = mutableListOf<CommuneChipsItem>()
    /**
     * Set this before the list is first shown, because onCreateViewHolder reads it and an unset
     * lateinit throws.
     */
    lateinit var onChipsClick: (String) -> Unit

    override fun getItemCount(): Int {
        return chips.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipsViewHolder {
        return ChipsViewHolder(parent, onChipsClick)
    }

    override fun onBindViewHolder(holder: ChipsViewHolder, position: Int) {
        holder.bind(chips[position])
    }

    fun submitChips(newItems: List<CommuneChipsItem>) {
        chips.clear()
        chips.addAll(newItems)
        // Every row is redrawn, since no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

}
