/*
 * Connects deep-link view-model state to the activity's views. The loading flag toggles the
 * loading view, and each error message is posted as a long snackbar tooltip through the navigation
 * view model. The close button inside the loading view asks the view model to close the deep link.
 * Both observers follow the activity's lifecycle.
 */
package app.deeplink2

import android.view.View
import app.mapscreen.NavigationViewModel
import app.res.ResourceIds
import com.google.android.material.snackbar.Snackbar
import app.ui.util2.setVisible as changeVisibility
import ir.weldazo.MainActivity

class DeepLinkBinder(mainActivity: MainActivity, deepLinkLoadingView: View, homeViewModel: NavigationViewModel, deepLinkViewModel: DeepLinkViewModel) {

    init {
        deepLinkViewModel.loading.observe(mainActivity) {
            deepLinkLoadingView.changeVisibility(it)
        }

        deepLinkViewModel.errorMessage.observe(mainActivity) {
            homeViewModel.postTooltip(it, null, Snackbar.LENGTH_LONG)
        }

        deepLinkLoadingView.findViewById<View>(ResourceIds.deep_link_close).setOnClickListener {
            onCloseClick(deepLinkViewModel, it)
        }
    }

    private fun onCloseClick(viewModel: DeepLinkViewModel, view: View) {
        viewModel.closeDeepLink()
    }
}
