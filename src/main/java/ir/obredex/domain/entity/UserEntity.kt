/*
 * Holds a user's name and image, which Gson maps to JSON keys of the same names.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

class UserEntity(
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String
)
