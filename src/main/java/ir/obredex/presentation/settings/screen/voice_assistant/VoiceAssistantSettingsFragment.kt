/*
 * Settings screen for the voice assistant on top of BaseExploreFragment. It gives the base class a
 * title resource, an item spacing in pixels read from a dimension resource, and a
 * VoiceSettingsViewModel.
 */
package ir.obredex.presentation.settings.screen.voice_assistant

import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import deeplink.BaseExploreFragment
import javax.inject.Inject
import app.res.DimenRes
import app.res.StringResources
import presentation.settings.voice.VoiceSettingsViewModel

class VoiceAssistantSettingsFragment : BaseExploreFragment<VoiceSettingsViewModel>() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @StringRes
    private val layoutId: Int = StringResources.voiceAssistantSettingsTitle

    @get:Px
    override val itemSpacing: Int
        get() = resources.getDimensionPixelOffset(DimenRes.itemSpacing)

    override val titleResId: Int
        get() = layoutId

    /**
     * Uses the injected factory, so injection must have run before this is called, or the lateinit
     * access throws. The provider scopes the view model to this fragment.
     */
    override fun createViewModel(): VoiceSettingsViewModel {
        return ViewModelProvider(this, factory).get(VoiceSettingsViewModel::class.java)
    }

    companion object
}
