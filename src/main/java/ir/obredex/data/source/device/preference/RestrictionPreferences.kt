/*
 * Three independent avoid-restriction flags in a dedicated preferences file; each is false until
 * set and each is written with its own synchronous commit.
 */
package ir.obredex.data.source.device.preference

import android.content.Context

class RestrictionPreferences(context: Context) : BasePreferences(context.getSharedPreferences("restriction_pref", Context.MODE_PRIVATE)) {

    var isAvoidEvenRestriction: Boolean
        get() = preferences.getBoolean("avoid_restriction_even", false)
        set(value) = put("avoid_restriction_even", value)

    var isAvoidPollutionRestriction: Boolean
        get() = preferences.getBoolean("avoid_restriction_pollution", false)
        set(value) = put("avoid_restriction_pollution", value)

    var isAvoidDailyRestriction: Boolean
        get() = preferences.getBoolean("avoid_restriction_daily", false)
        set(value) = put("avoid_restriction_daily", value)
}
