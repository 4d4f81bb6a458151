/*
 * A phone number and verification code, which Gson writes as phone_number and code.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

class UserAuthRequest(
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("code")
    val verificationCode: String?
)
