/*
 * Describes one bundle advert banner row whose tap hands the banner back through onClick; its
 * factory builds a BundleDetailViewHolder over a LinearFrameBinding.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.search.bundle.BundleAdvertBannerItem
import app.ui.binding.LinearFrameBinding

class BundleDetailItem(
    val bundleDetailItem: BundleAdvertBannerItem,
    val onClick: (BundleAdvertBannerItem) -> Unit,
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.bundleDetailItem

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem> get() {
        return { parent ->
            val binding =
                LinearFrameBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // The parent is passed on so the holder can take its width for the aspect-ratio
            // height; the cast is unchecked.
            BundleDetailViewHolder(parent, binding) as ItemViewHolder<ListItem>
        }
    }
}
