/*
 * Resolves a deep link and reports it to the server. The link is rewritten by the configured regex
 * rules. If the rewritten link fits the configured whitelist, the page is downloaded into a
 * temporary cache file. The original link, the final fetched URL and the optional page are then
 * posted. All steps block inside Single.create, so the subscribing scheduler does the network and
 * file I/O. The config is read first because the rules and the whitelist both come from it.
 */
package app.repository

import android.app.Application
import app.api.DeepLinkApi
import app.data.repository.AppConfigRepository
import app.receivers.onErrorIfActive
import app.receivers.onSuccessIfActive
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.sentry.instrumentation.file.SentryFileOutputStream
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.deeplink.DeepLinkRequestEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.regex.Pattern
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

internal class DeepLinkRepository(
    private val application: Application,
    private val deepLinkDataSource: DeepLinkApi,
    private val appConfigRepository: AppConfigRepository
) : app.data.repository.DeepLinkApi {

    override fun fetchDeepLink(url: String): Single<DeepLinkResponseEntity> {
        return Single.create {
            fetchDeepLinkResponse(url, it)
        }
    }

    private fun fetchDeepLinkResponse(url: String, it: SingleEmitter<DeepLinkResponseEntity>) {
        // With these defaults, a skipped or failed download still posts, with no HTML part and an
        // empty final URL.
        var cachedResponse = false
        var gmUrl = ""
        // Only a path is built here; the file exists on disk only once a download writes to it.
        val htmlFile = createTempHtmlFile()
        // The page is downloaded only for whitelisted links; the link is sent to the server either way
        try {
            val config = appConfigRepository.getAppConfig().blockingGet()
            val shortUrl = replaceDeepLinks(config, url)
            if (isWhitelisted(config, shortUrl)) {
                val gm = deepLinkDataSource.getUrlCall(shortUrl).execute()
                cachedResponse = downloadToFile(gm.body(), htmlFile)
                // The URL of the request behind the raw OkHttp response, which can differ from
                // shortUrl after redirects.
                gmUrl = gm.raw().request.url.toString()
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        try {
            // The original url, not the rewritten one, is sent as the short URL.
            val (shortUrlBody, finalUrlBody, htmlPart) = buildDeepLinkRequest(cachedResponse, htmlFile, url, gmUrl)
            val response = deepLinkDataSource.postGmUrl(shortUrlBody, finalUrlBody, htmlPart).blockingGet()
            it.onSuccessIfActive(response)
        } catch (e: Exception) {
            Logger.e(e)
            it.onErrorIfActive(e)
        }
        // Both try blocks catch every Exception, so this runs whether or not the post succeeded.
        deleteFileIfExists(htmlFile)
    }

    private fun buildDeepLinkRequest(
        cachedResponse: Boolean,
        htmlFile: File,
        url: String,
        gmUrl: String
    ): DeepLinkRequestEntity {
        val requestHtml: MultipartBody.Part? =
            if (cachedResponse)
                createFilePart(htmlFile)
            else
                null
        val textPlain = "text/plain".toMediaTypeOrNull()
        val shortUrl = url.toRequestBody(textPlain)
        val finalUrl = gmUrl.toRequestBody(textPlain)
        return DeepLinkRequestEntity(shortUrl, finalUrl, requestHtml)
    }

    private fun deleteFileIfExists(htmlFile: File) {
        if (htmlFile.exists()) {
            htmlFile.delete()
        }
    }

    private fun isWhitelisted(config: AppConfigEntity, shortUrl: String) =
        Pattern.compile(config.regexDeepLinkWhitelist).matcher(shortUrl).matches()

    private fun createFilePart(file: File): MultipartBody.Part {
        val requestBody = file.asRequestBody("text/plain".toMediaTypeOrNull())
        // The form field is named response.html, while the filename is the random UUID name.
        return MultipartBody.Part.createFormData("response.html", file.name, requestBody)
    }

    /**
     * Returns true whenever a body exists, even one with zero bytes; a null body returns false and
     * writes no file.
     */
    private fun downloadToFile(body: ResponseBody?, file: File): Boolean {
        if (body != null) {
            val data = ByteArray(4096)
            body.use {
                BufferedInputStream(body.byteStream(), 8192).use { input ->
                    SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { output ->
                        var count = input.read(data)
                        // read returns -1 at end of stream, and each chunk of up to 4096 bytes is
                        // written as soon as it is read.
                        while (count != -1) {
                            output.write(data, 0, count)
                            count = input.read(data)
                        }
                        output.flush()
                    }
                }
            }
            return true
        }
        return false
    }

    private fun createTempHtmlFile(): File {
        // A random UUID name keeps concurrent lookups from sharing one file in the cache
        // directory.
        return File(application.cacheDir, UUID.randomUUID().toString() + ".html")
    }

    private fun replaceDeepLinks(config: AppConfigEntity, url: String): String {
        var baladUrl = url
        // Rules run in list order, each on the previous result, so ("a","b") followed by ("b","c")
        // turns a into c.
        for (i in config.deepLinkReplacementList) {
            val (regex, replacement) = i
            baladUrl = baladUrl.replace(Regex(regex), replacement)
        }
        return baladUrl
    }

}
