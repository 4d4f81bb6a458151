/*
 * Bundles request parts: the URL, its redirected URL and optional HTML.
 */
package ir.obredex.domain.entity.deeplink

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class DeepLinkRequestEntity(
    val url: RequestBody,
    val redirectedUrl: RequestBody,
    val html: MultipartBody.Part?
)
