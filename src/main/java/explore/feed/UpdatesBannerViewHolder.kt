/*
 * Shows an image banner in a feed row. Each bind stores the item and submits a load of the banner
 * URL into the row's image view, with a color placeholder shown meanwhile. Tapping the image
 * reports the item from the latest bind, so a tap before any bind would fail on the uninitialised
 * item.
 */
package explore.feed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.UpdatesBannerBinding
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import app.resource.ColorIds
import app.resource.R
import explore.feed.model.UpdatesBannerItem

class UpdatesBannerViewHolder(
    vg: ViewGroup,
    onBannerClickListener: (UpdatesBannerItem) -> Unit
) : BaseExploreViewHolder<UpdatesBannerItem>(vg, R.layout.updates_banner) {
    private val binding: UpdatesBannerBinding = UpdatesBannerBinding.bind(itemView)
    lateinit var item: UpdatesBannerItem
    /**
     * Created once per holder from the placeholder color and reused by every load request.
     */
    private val placeholder: ColorDrawable =
        ColorDrawable(ContextCompat.getColor(itemView.context, ColorIds.image_placeholder))

    init {
        binding.ivImage.setOnClickListener { handleBannerClick(onBannerClickListener, this, it) }
    }

    private fun handleBannerClick(listener: (UpdatesBannerItem) -> Unit, holder: UpdatesBannerViewHolder, view: View) {
        listener(holder.item)
    }

    override fun bind(item: UpdatesBannerItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        this.item = item
        val banner = item.banner
        val context: Context = binding.ivImage.context

        // Payloads are not inspected, so every bind, partial or full, reloads the image.
        ImageLoader.submit(
            context,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(banner.image))
                .setPlaceholderSource(PlaceholderSource.DrawableSource(placeholder))
                .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.ivImage))
                .build()
        )
    }
}
