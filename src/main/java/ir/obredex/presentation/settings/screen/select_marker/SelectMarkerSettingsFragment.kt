/*
 * Marker selection settings screen on the base explore fragment. It supplies a title, a
 * SelectMarkerSettingsViewModel from the injected factory, and an item spacing summed from three
 * dimension resources.
 */
package ir.obredex.presentation.settings.screen.select_marker

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import markersettings.SelectMarkerSettingsViewModel
import app.resource.ColorRes
import app.resource.StringRes
import deeplink.BaseExploreFragment

class SelectMarkerSettingsFragment : BaseExploreFragment<SelectMarkerSettingsViewModel>() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override val titleResId: Int = StringRes.selectMarkerSettingsTitle

    /**
     * This is a getter, so resources are read each time the base class asks. The value is edge +
     * inner + extra, the same sum the voice and pt screens use.
     */
    override val itemSpacing: Int
        get() = resources.getDimensionPixelOffset(ColorRes.settingsEdgeSpacing) + resources.getDimensionPixelOffset(ColorRes.settingsInnerSpacing) + resources.getDimensionPixelOffset(
            ColorRes.settingsExtraSpacing
        )

    override fun createViewModel(): SelectMarkerSettingsViewModel =
        ViewModelProvider(this, factory).get(SelectMarkerSettingsViewModel::class.java)

    companion object
}
