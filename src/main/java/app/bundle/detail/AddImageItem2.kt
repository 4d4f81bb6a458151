package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listadapter.BindingViewHolder
import app.listadapter.ListItem
import app.res.LayoutRes
import app.ui.binding.PlaceholderFrameBinding

/**
 * Row that starts adding an image; onAddImageClick runs when the row is tapped.
 */
class AddImageItem2(val onAddImageClick: () -> Unit) : ListItem() {

    companion object {
        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
         */
        private fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
            val binding =
                PlaceholderFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddImageViewHolder2(binding)
        }
    }

    /**
     * The layout id is used as the view type, so this row never shares holders with other layouts.
     */
    override val viewType: Int get() = LayoutRes.item_add_image

    override fun createViewHolderFactory(): (ViewGroup) -> BindingViewHolder<*> =
        { parent ->
            createViewHolder(parent)
        }
}
