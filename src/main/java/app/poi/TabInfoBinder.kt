/*
 * Fills a TabLayout tab from PoiDynamicTabInfo. The tab's tag is set to the anchor id, which the
 * tab-selection listener in TabsViewHolder reads back as a String. A non-blank icon URL gets an
 * inflated icon-plus-label custom view with a tinted icon. That icon loads asynchronously and uses
 * the same placeholder while loading and on error. A null or blank URL falls back to plain title
 * text.
 */
package app.poi

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.PlaceholderSource
import app.imageloading.model.ErrorSource
import app.imageloading.model.ImageCallbacks
import app.res.ColorRes
import app.res.DrawableRes
import app.ui.binding.LinearIconLabelBinding
import com.google.android.material.tabs.TabLayout

fun TabLayout.Tab.bindTabInfo(info: PoiDynamicTabInfo) {
    this.setTag(info.tabAnchorId)
    val iconUrl = info.iconUrl
    if (!iconUrl.isNullOrBlank()) {
        // Inflated without a parent; setCustomView below attaches its root to the tab.
        val tabBinding = LinearIconLabelBinding.inflate(LayoutInflater.from(this.view.context))
        tabBinding.also { binding ->
            binding.label.text = info.title
            binding.root.contentDescription = info.title
            binding.poiTabIcon.setColorFilter(ContextCompat.getColor(this.view.context, ColorRes.poiTabIconTint))
            ImageLoader.submit(
                this.view.context,
                ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(iconUrl))
                    .setPlaceholderSource(PlaceholderSource.ResourceIdSource(DrawableRes.poiTabIconPlaceholder))
                    .setErrorSource(ErrorSource.ResourceIdSource(DrawableRes.poiTabIconPlaceholder))
                    .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.poiTabIcon))
                    .build()
            )
        }
        this.setCustomView(tabBinding.root)
    } else {
        // Removes any custom view set earlier on this tab so the plain title is what shows.
        this.setCustomView(null)
        this.setText(info.title)
    }
}
