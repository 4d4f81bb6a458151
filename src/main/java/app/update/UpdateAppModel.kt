/*
 * Carries an update prompt's message resource and intent. The subclass alone decides whether it is
 * mandatory or optional.
 */
package app.update

import android.content.Intent

sealed class UpdateAppModel (val messageResId: Int, val intent: Intent) {
    class MandatoryUpdate(
    messageResId: Int, intent: Intent) : UpdateAppModel(messageResId, intent)
    class OptionalUpdate(
    messageResId: Int, intent: Intent) : UpdateAppModel(messageResId, intent)
}
