/*
 * Carries the title string resource and the intent for an update prompt, as either the optional or
 * the mandatory kind of UpdateAppBottomSheetDialogFragment.
 */
package appupdate

import android.content.Intent
import androidx.annotation.StringRes

/**
 * Sealed, so when over these two subclasses is exhaustive.
 */
sealed class UpdateAppModel(@StringRes val titleRes: Int, val intent: Intent) {
    class Optional(@StringRes titleRes: Int, intent: Intent) :
        UpdateAppModel(titleRes, intent)

    class Mandatory(@StringRes titleRes: Int, intent: Intent) :
        UpdateAppModel(titleRes, intent)
}
