/*
 * Wraps a PassageDetailItem with two callbacks, one for taps on the whole row and one for taps on
 * its action buttons. Its factory inflates the dynamite layout for BundleDetailViewHolder2.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.factory3.DynamiteActionItem
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.search.bundle.PassageDetailItem
import app.ui.binding.DynamiteBinding

class BundleDetailItem2(
    val bundleDetailItem: PassageDetailItem,
    val onPoiClick: (PassageDetailItem) -> Unit,
    val onActionClicked: (DynamiteActionItem) -> Unit
) : ListItem() {

    override val itemType: Int
        get() = LayoutRes.dynamite

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() =
        { parent ->
            val binding =
                DynamiteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BundleDetailViewHolder2(binding)
        }
}
