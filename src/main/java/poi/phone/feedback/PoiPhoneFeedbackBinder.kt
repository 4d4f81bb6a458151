/*
 * Turns the feedback view model's outputs into actions on the activity: a phone string is passed
 * to AppUtils.dialPhone, a true dismiss value opens the feedback bottom sheet, and a true success
 * value shows a snackbar. The observers are attached once, from the constructor, against the
 * activity's lifecycle.
 */
package poi.phone.feedback

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.res.StringResources
import app.snackbar.CustomSnackbar
import app.module.AppUtils

class PoiPhoneFeedbackBinder(
    private val rootView: CoordinatorLayout,
    private val activity: AppCompatActivity,
    private val poiPhoneViewModel: PoiPhoneFeedbackViewModel
) {

    init {
        observeData()
    }

    private fun showMessage(message: String) {
        // The string is the request id that submitPhone emits, handed on unchanged.
        AppUtils.dialPhone(activity, message)
    }

    private fun observeData() {
        poiPhoneViewModel.phone.observe(activity, ::onMessage)
        poiPhoneViewModel.dismiss.observe(activity, ::onShowBottomSheet)
        poiPhoneViewModel.success.observe(activity, ::onSuccessChanged)
    }

    private fun onMessage(message: String) {
        showMessage(message)
    }

    private fun onShowBottomSheet(show: Boolean) {
        if (show) {
            // A new sheet is built for each true value; false, which the sheet sets through
            // clearDismiss once its view exists, is ignored.
            val bottomDialogFragment = PoiPhoneFeedbackFragment()
            bottomDialogFragment.show(
                activity.supportFragmentManager,
                "PoiPhoneFeedbackBottomSheet"
            )
        }
    }

    private fun onSuccessChanged(success: Boolean) {
        showSuccessSnackbar(success)
    }

    private fun showSuccessSnackbar(show: Boolean) {
        if (show) {
            CustomSnackbar.show(rootView, activity.getString(StringResources.feedback_submitted))
        }
    }
}
