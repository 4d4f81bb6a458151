/*
 * Voice selection settings screen that shows a message dialog while its VoiceSettingsViewModel
 * reports loading, and a snackbar for each voiceName value. At most one AlertDialog is held in
 * dialog: showDialog drops any previous one before building a new one whose dismiss listener
 * cancels the download. A false loading value closes the dialog with its listener still attached.
 * dropDialog removes the listener first, so replacing the dialog or tearing down the view does not
 * cancel anything.
 */
package ir.obredex.presentation.settings.screen.select_voice

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.resource.ColorRes
import app.resource.StringRes
import deeplink.BaseExploreFragment
import app.ui.util2.showSnackbar
import presentation.settings.voice.VoiceSettingsViewModel

class SelectVoiceSettingsFragment : BaseExploreFragment<VoiceSettingsViewModel>() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    public override val titleResId: Int = StringRes.selectVoiceSettingsTitle

    /**
     * Null whenever no dialog is open; it is cleared on every close path.
     */
    private var dialog: AlertDialog? = null

    override val itemSpacing: Int
        get() = resources.getDimensionPixelOffset(ColorRes.settingsEdgeSpacing) + resources.getDimensionPixelOffset(ColorRes.settingsInnerSpacing) + resources.getDimensionPixelOffset(
            ColorRes.settingsExtraSpacing
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loading.observe(viewLifecycleOwner) { enabled ->
            setDialogVisible(enabled)
        }

        viewModel.voiceName.observe(viewLifecycleOwner) { message ->
            view.showSnackbar(message)
        }
    }

    override fun createViewModel(): VoiceSettingsViewModel = ViewModelProvider(this, factory).get(VoiceSettingsViewModel::class.java)

    override fun onDestroyView() {
        // Dropping the dialog here, without its listener, keeps a view teardown such as a rotation
        // from cancelling the download.
        dropDialog()
        super.onDestroyView()
    }

    // Closes the dialog without its dismiss listener, so the download goes on.
    private fun dropDialog() {
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }

    private fun setDialogVisible(visible: Boolean) {
        if (visible) showDialog() else {
            // This dismiss keeps the listener, so closing on a false loading value also calls
            // cancelDownload.
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun showDialog() {
        // Stops a repeated true value from stacking dialogs; the old dialog closes without
        // cancelling.
        dropDialog()
        // Closing by back press or an outside tap fires this listener and cancels the download.
        dialog = AlertDialog.Builder(requireContext()).setMessage(StringRes.voiceDialogMessage).setOnDismissListener { viewModel.cancelDownload() }.create().also {
            it.show()
        }
    }

    companion object
}
