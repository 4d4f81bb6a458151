/*
 * Wraps an untyped settings map and derives typed views from it: a list of enabled transit mode
 * names and a restriction entity built from three boolean entries.
 */
package app.state2

import ir.obredex.domain.entity.RestrictionSettingsEntity

data class SettingsStoreState(
    val allSettingsMap: Map<String, Any> = emptyMap()
) {
    fun getEnabledPtRouteModes(): ArrayList<String> {
        val arrayList = arrayListOf<String>()
        for ((key, value) in allSettingsMap) {
            // The key comparison runs first, so values of unrelated keys are never cast, but a
            // matching key holding a non-Boolean value throws.
            if (key == "KEY_PT_ROUTE_WITH_TAXI" && value as Boolean) {
                arrayList.add("taxi")
            } else if (key == "KEY_PT_ROUTE_WITH_BUS" && value as Boolean) {
                arrayList.add("bus")
            } else if (key == "KEY_PT_ROUTE_WITH_METRO" && value as Boolean) {
                arrayList.add("metro")
            }
        }
        return arrayList
    }

    fun getRestrictionSettings(): RestrictionSettingsEntity {
        // Each of the three keys must be present and hold a Boolean, because a missing key yields
        // null and casting null to Boolean throws.
        val restrictDailyAvoided = allSettingsMap["KEY_RESTRICTION_DAILY_AVOIDED"] as Boolean
        val restrictOddEvenAvoided = allSettingsMap["KEY_RESTRICTION_ODD_EVEN_AVOIDED"] as Boolean
        val restrictPollutionAvoided = allSettingsMap["KEY_RESTRICTION_POLLUTION_AVOIDED"] as Boolean
        return RestrictionSettingsEntity(
            restrictDailyAvoided,
            restrictOddEvenAvoided,
            restrictPollutionAvoided
        )
    }

}
