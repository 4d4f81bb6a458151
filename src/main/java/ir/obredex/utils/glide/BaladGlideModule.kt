/*
 * Makes Glide load GlideUrl requests through OkHttp.
 */
package ir.obredex.utils.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import network.DefaultOkHttpClientFactory
import network.OkHttpClientProvider

import com.bumptech.glide.load.model.GlideUrl

import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

class BaladGlideModule : AppGlideModule() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        // Uses the shared client from OkHttpClientProvider, or a newly created one when that
        // returns null.
        val client = OkHttpClientProvider.get()
            ?: DefaultOkHttpClientFactory.create(context)
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }
}
