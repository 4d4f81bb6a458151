/*
 * Forum settings from JSON; login_required tells whether posting needs a login.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class ForumConfig(
    @SerializedName("login_required")
    val isLoginRequired: Boolean,
)
