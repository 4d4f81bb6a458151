/*
 * Page types whose key repeats the SerializedName string, so the same text can be used in code
 * without going through Gson.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

enum class DynamicOpenPageType(val key: String) {
    @SerializedName("product_menu")
    PRODUCT_MENU("product_menu"),
    @SerializedName("user_profile")
    USER_PROFILE("user_profile")
}
