/*
 * Carries out a DynamicAction in the given activity by switching on its type. A message is shown
 * as a styled toast, while the browser and web-view types hand data to AppUtils helpers. Every
 * other type is ignored.
 */
package app.geo

import android.app.Activity
import app.module.AppUtils
import app.toast.Toaster
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.DynamicActionType

class DefaultDynamicActionHandler : DynamicActionHandler {

    override fun handle(activity: Activity, dynamicAction: DynamicAction) {
        with(dynamicAction) {
            when (type) {

                DynamicActionType.SHOW_MESSAGE -> {

                    // The blank check is what keeps the non-null assertion below from failing.
                    if (!data.isNullOrBlank()) {
                        Toaster.showStyledToast(
                            activity,
                            data!!,
                            false
                        )
                    }
                }

                DynamicActionType.OPEN_BROWSER -> {
                    AppUtils.openChooserText(activity, data)
                }

                DynamicActionType.OPEN_WEB_VIEW -> {
                    AppUtils.openUrl(activity, data)
                }

                else -> Unit
            }
        }
    }
}
