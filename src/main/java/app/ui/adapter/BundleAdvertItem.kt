/*
 * Wraps one bundle advert banner as a list row: it names the bundle_advert layout and builds a
 * BundleAdvertViewHolder, which reads bundleDetailItem on each bind and passes it to onClick when
 * the row is tapped.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BundleAdvertBinding
import app.resource.R
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.search.bundle.BundleAdvertBannerItem

class BundleAdvertItem(
    val bundleDetailItem: BundleAdvertBannerItem,
    val onClick: (BundleAdvertBannerItem) -> Unit
) : BaseItem() {

    override val layoutId: Int
        get() = R.layout.bundle_advert

    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent ->
            val binding = BundleAdvertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BundleAdvertViewHolder(parent, binding)
        }
}
