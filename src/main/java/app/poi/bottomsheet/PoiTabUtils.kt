/*
 * Configures a Material tab from a PoiTabInfo and stores the info's id in the tab's tag, which
 * PoiTabsViewHolder later reads back when tab events arrive.
 */
package app.poi.bottomsheet

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.binding.PoiTabBinding
import app.resource.AppDrawable
import app.resource.ColorIds
import com.google.android.material.tabs.TabLayout
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ErrorSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource

/**
 * Shows the tab as plain text, or as a custom view with a remote icon when the info has an icon url.
 */
fun TabLayout.Tab.bindTabInfo(info: PoiTabInfo) {
    // PoiTabsViewHolder casts this tag to String when a tab event arrives.
    tag = info.id
    val iconUrl = info.iconUrl
    if (iconUrl.isNullOrBlank()) {
        // Clears any custom view so the tab's own text label is shown.
        customView = null
        setText(info.title)
    } else {
        val binding = PoiTabBinding.inflate(LayoutInflater.from(view.context))
        binding.poiTabTitle.text = info.title
        // The custom view replaces the default label, so the title is set here as well for
        // accessibility services.
        binding.root.contentDescription = info.title
        binding.poiTabIcon.setColorFilter(ContextCompat.getColor(view.context, ColorIds.tabIconColor))
        // Requests the icon by url, with the default tab icon used both as placeholder and in a
        // transformation.
        ImageLoader.submit(
                view.context,
                ImageRequest.ImageRequestBuilder()
                        .setImageSource(ImageSource.ImageUrlSourceBuilder(iconUrl))
                        .setPlaceholderSource(ImageSourceHolder.ImageResourceSourceBuilder(AppDrawable.defaultTabIcon))
                        .transformation(PlaceholderSource.PlaceholderTransformation(AppDrawable.defaultTabIcon))
                        .setLoadInto(ImageViewTarget.ImageViewTargetBuilder(binding.poiTabIcon))
                        .build()
        )
        customView = binding.root
    }
}
