/*
 * Settings screen for map and layers, built on the base explore fragment: it supplies a title, an
 * item spacing read from a dimension resource, and a MapSettingsPresenter obtained through the
 * injected factory.
 */
package ir.obredex.presentation.settings.screen.map_and_layers

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import map.settings.MapSettingsPresenter
import app.resource.ColorRes
import app.resource.StringRes
import deeplink.BaseExploreFragment

class MapAndLayersSettingsFragment : BaseExploreFragment<MapSettingsPresenter>() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override val titleResId: Int = StringRes.mapAndLayersSettingsTitle

    override val itemSpacing: Int
        get() = resources.getDimensionPixelOffset(ColorRes.settingsEdgeSpacing)

    /**
     * factory is lateinit, so injection must finish before the base class calls this, or reading
     * it throws.
     */
    override fun createViewModel(): MapSettingsPresenter = ViewModelProvider(this, factory).get(MapSettingsPresenter::class.java)

    companion object
}
