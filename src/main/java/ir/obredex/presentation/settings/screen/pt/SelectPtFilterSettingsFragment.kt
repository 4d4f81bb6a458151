/*
 * Settings list screen backed by a SelectPtFilterSettingsViewModel from the injected factory, with
 * its edge spacing summed from three dimension resources. Once the base view is set up, it watches
 * filterEnabled and shows a toast with the atLeastOnePt message whenever a false value arrives.
 */
package ir.obredex.presentation.settings.screen.pt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ptsettings.SelectPtFilterSettingsViewModel
import app.resource.ColorRes
import app.resource.StringRes
import app.settings.BaseListFragment
import sharedresource.SharedStringRes
import toast.showToast

class SelectPtFilterSettingsFragment : BaseListFragment<SelectPtFilterSettingsViewModel>() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    public override val titleResId: Int = StringRes.selectPtFilterSettingsTitle

    /**
     * This is a getter, so the sum is recomputed on each read as edge + inner + extra; for
     * example, 16 + 8 + 4 px gives 28 px.
     */
    override val edgeSpacing: Int
        get() = resources.getDimensionPixelOffset(ColorRes.settingsEdgeSpacing) + resources.getDimensionPixelOffset(ColorRes.settingsInnerSpacing) + resources.getDimensionPixelOffset(
            ColorRes.settingsExtraSpacing
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.filterEnabled.observe(viewLifecycleOwner) { enabled ->
            if (!enabled) {
                showToast(requireContext(), SharedStringRes.atLeastOnePt, true)
            }
        }
    }

    override fun createViewModel(): SelectPtFilterSettingsViewModel = ViewModelProvider(this, factory).get(SelectPtFilterSettingsViewModel::class.java)
}
