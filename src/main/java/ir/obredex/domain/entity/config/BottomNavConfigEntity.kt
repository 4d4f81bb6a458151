/*
 * Gson-mapped config flag read from "explore_tab_enabled" for the explore tab.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class BottomNavConfigEntity(
    @SerializedName("explore_tab_enabled") val isExploreTabEnabled: Boolean
)
