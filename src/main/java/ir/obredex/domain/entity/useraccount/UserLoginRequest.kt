package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

class UserLoginRequest(
    @SerializedName("phone_number")
    val phoneNumber: String?
) {

    /**
     * Gson also serializes private fields, so every login request sends this fixed os_type value.
     */
    @SerializedName("os_type")
    private val osType = "A"

}
