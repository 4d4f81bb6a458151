/*
 * Draws a saved-place row in one of two states and routes its taps. With an entity, bind shows the
 * title, the address and the options icon. With null it shows a placeholder and a fixed
 * empty-place title, and it hides the icon and the address. A row tap always passes the current
 * entity, possibly null, to clickListener, while the options icon passes it to clickOptionListener
 * only when it is non-null.
 */
package app.savedplaces2

import android.view.View
import app.adapter.BaseViewHolder
import app.binding.OptionsItemBinding
import app.resource.StringRes
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceOptionsViewHolder(
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit,
    private val binding: OptionsItemBinding
) :
    BaseViewHolder<SavedPlaceOptionsItem>(binding) {
    private lateinit var item: SavedPlaceOptionsItem

    companion object {
        private fun onClick(holder: SavedPlaceOptionsViewHolder, v: View) {
            holder.clickListener(holder.item.entity)
        }

        private fun onOptionsClick(holder: SavedPlaceOptionsViewHolder, v: View) {
            // The entity is read at click time rather than at bind time, so it can be null here if
            // it was cleared after bind; in that case this throws instead of calling the listener.
            if (holder.item.entity == null) {
                throw IllegalStateException("If item.entity is null, ivOptions should be GONE. But here we clicked on it? How?")
            }
            holder.clickOptionListener(holder.item.entity!!)
        }
    }

    init {
        binding.root.setOnClickListener { view -> onClick(this, view) }
        binding.ivOptions.setOnClickListener { view -> onOptionsClick(this, view) }
    }

    override fun bind(item: SavedPlaceOptionsItem) {
        this.item = item
        // Both branches set all three visibilities, so a recycled holder that switches between the
        // filled and empty states keeps no stale visibility.
        if (item.entity != null) {
            binding.placeholder.visibility = View.GONE
            binding.ivOptions.visibility = View.VISIBLE
            binding.titleText.text = item.entity!!.locationName
            binding.addressText.visibility = View.VISIBLE
            binding.addressText.text = item.entity!!.address
        } else {
            // getText returns a CharSequence, so any styling in the string resource is kept.
            binding.titleText.text = binding.titleText.context.getText(StringRes.emptyPlaceTitle)
            binding.ivOptions.visibility = View.GONE
            binding.addressText.visibility = View.GONE
            binding.placeholder.visibility = View.VISIBLE
        }
    }
}
