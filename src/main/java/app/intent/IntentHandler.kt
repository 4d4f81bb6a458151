/*
 * Declares one callback that receives an Android Intent.
 */
package app.intent

import android.content.Intent

interface IntentHandler {

    fun handleIntent(intent: Intent)

}
