/*
 * Settings screen for offline downloads, built on the base explore fragment with an
 * OfflineAreasViewModel from the injected factory. After the base view setup, it observes two of
 * the model's values: each title value is shown as a snackbar on the root view, and each isLoading
 * value switches the base class's progress indicator on or off.
 */
package ir.obredex.presentation.settings.screen.offline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.offline.areas.OfflineAreasViewModel
import app.resource.ColorRes
import app.resource.StringRes
import deeplink.BaseExploreFragment
import app.ui.util2.showSnackbar

class OfflineDownloadSettingsFragment : BaseExploreFragment<OfflineAreasViewModel>() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    public override val titleResId: Int = StringRes.offlineDownloadSettingsTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ends these observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.title.observe(viewLifecycleOwner) { message ->
            view.showSnackbar(message)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { enabled ->
            setProgressVisible(enabled)
        }
    }

    override val itemSpacing: Int
        get() = resources.getDimensionPixelOffset(ColorRes.settingsEdgeSpacing)

    override fun createViewModel(): OfflineAreasViewModel = ViewModelProvider(this, factory).get(OfflineAreasViewModel::class.java)

    companion object
}
