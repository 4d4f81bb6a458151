package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listadapter.BindingViewHolder
import app.listadapter.ListItem
import app.res.LayoutRes
import app.search.bundle.BundleAdvertBannerItem
import app.ui.binding.LinearFrameBinding

/**
 * Wraps an advert banner. A click on the row passes the banner to onClick.
 */
class BundleDetailItem(
    val bundleDetailItem: BundleAdvertBannerItem,
    val onClick: (BundleAdvertBannerItem) -> Unit,
) : ListItem() {
    override val viewType: Int
        get() = LayoutRes.bundleDetailItem

    override fun createViewHolderFactory(): (ViewGroup) -> BindingViewHolder<ListItem> {
        return { parent ->
            val binding =
                LinearFrameBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // The parent is passed so the holder can size the image from its width.
            BundleDetailViewHolder(parent, binding) as BindingViewHolder<ListItem>
        }
    }
}
