package app.blurhash

import android.graphics.Bitmap
import android.util.LruCache
import io.reactivex.Single

/**
 * Decodes BlurHash placeholders (through the served com.vanniktech.blurhash decoder) and keeps the
 * decoded bitmaps by hash, so a hash seen before is shown without decoding again.
 */
class BlurHash {
    private val cache = LruCache<String, Bitmap>(CACHE_SIZE)

    fun getCached(hash: String): Bitmap? = cache.get(hash)

    fun decode(hash: String, width: Int, height: Int): Single<Bitmap> = Single.fromCallable {
        val bitmap = com.vanniktech.blurhash.BlurHash.decode(hash, width, height)
            ?: throw IllegalArgumentException("Invalid blur hash: $hash")
        cache.put(hash, bitmap)
        bitmap
    }

    private companion object {
        const val CACHE_SIZE = 50
    }
}
