/*
 * Single-method contract for carrying out a DynamicAction in the context of an Activity.
 */
package app.geo

import android.app.Activity
import ir.obredex.domain.entity.DynamicAction

interface DynamicActionHandler {

    fun handle(activity: Activity, dynamicAction: DynamicAction)
}
