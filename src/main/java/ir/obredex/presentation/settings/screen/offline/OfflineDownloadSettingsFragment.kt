package ir.obredex.presentation.settings.screen.offline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import offlinesettings.OfflineDownloadSettingsViewModel
import app.resource.ColorRes
import app.resource.StringRes
import app.settings.BaseListFragment
import util.ViewUtils

class OfflineDownloadSettingsFragment : BaseListFragment<OfflineDownloadSettingsViewModel>() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    public override val titleResId: Int = StringRes.offlineDownloadSettingsTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observer ends with the view and is not stacked again
        // when the view is recreated.
        viewModel.message.observe(viewLifecycleOwner) { message ->
            ViewUtils.showSnackbar(view, message)
        }

        // Progress visibility follows offlineEnabled directly: true shows it, false hides it.
        viewModel.offlineEnabled.observe(viewLifecycleOwner) { enabled ->
            setProgressVisible(enabled)
        }
    }

    override val edgeSpacing: Int
        get() = resources.getDimensionPixelOffset(ColorRes.settingsEdgeSpacing)

    /**
     * The factory must be injected before this is called.
     */
    override fun createViewModel(): OfflineDownloadSettingsViewModel = ViewModelProvider(this, factory).get(OfflineDownloadSettingsViewModel::class.java)

    companion object
}
