/*
 * Passes every request through the chain unchanged and returns its response. Instances come only
 * from the nested Builder, whose configuration methods return the same builder so calls can be
 * chained before build.
 */
package app.cache

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor private constructor(builder: Builder) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    class Builder(private val context: Context) {

        fun build(): CacheInterceptor {
            return CacheInterceptor(this)
        }

        fun withSettings(collector: CacheSettings): Builder {

            return this
        }

        fun withDuration(duration: Long): Builder {

            return this
        }

    }

}
