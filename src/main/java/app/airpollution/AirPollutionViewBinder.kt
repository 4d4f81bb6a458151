/*
 * Binds an AirPollutionView to its view model, with the activity as lifecycle owner: each non-null
 * node is pushed into the view, a false visibility fades the view out, and a click opens
 * AirPollutionFragment as a bottom sheet.
 */
package app.airpollution

import android.view.View
import airpollution.AirPollutionFragment
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import ir.obredex.presentation.airpollution.AirPollutionView
import ir.weldazo.MainActivity

class AirPollutionViewBinder(
    mainActivity: MainActivity,
    airPollutionView: AirPollutionView,
    airPollutionViewModel: AirPollutionViewModel
) {

    init {
        with(airPollutionViewModel) {
            nodeLiveData.observe(mainActivity) { bindNode(airPollutionView, it) }
            visibleLiveData.observe(mainActivity) { bindVisibility(airPollutionView, it) }
        }

        with(airPollutionView) {
            setOnClickListener {
                onViewClicked(mainActivity, it)
            }
        }
    }

    private fun bindNode(view: AirPollutionView, node: AirPollutionNodeEntity?) {
        if (node != null) {
            view.bind(node)
        }
    }

    private fun bindVisibility(view: AirPollutionView, isVisible: Boolean) {
        // A true value does nothing here, so this binder never makes the view visible again.
        if (!isVisible) {
            view.fadeOut()
        }
    }

    private fun onViewClicked(activity: MainActivity, v: View) {
        AirPollutionFragment().show(activity.supportFragmentManager, "AirPollutionBottomSheet")
    }
}
