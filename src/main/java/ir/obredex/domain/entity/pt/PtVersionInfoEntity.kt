/*
 * Holds version details: API version, build date, engine version and a hint. Each is nullable and
 * read by Gson.
 */
package ir.obredex.domain.entity.pt

import com.google.gson.annotations.SerializedName

class PtVersionInfoEntity(
    @SerializedName("apiVersion")
    val apiVersion: String?,
    @SerializedName("buildDate")
    val buildDate: String?,
    @SerializedName("engineVersion")
    val engineVersion: String?,
    @SerializedName("versionHint")
    val versionHint: String?,
)
