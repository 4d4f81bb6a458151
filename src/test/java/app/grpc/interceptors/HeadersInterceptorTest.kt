/*
 * Checks that the gRPC headers interceptor copies the common headers into each call's metadata as
 * they stand when that call starts. A fake channel records the metadata passed to start. A mutable
 * headers source is changed between two calls, and each recorded call must carry the values
 * current at its own start.
 */
package app.grpc.interceptors

import app.api.CommonHeaders
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.InputStream
import okhttp3.Headers
import org.junit.Assert.assertEquals
import org.junit.Test

class HeadersInterceptorTest {

    /**
     * Builds headers and params from values on every read, so changing values between calls
     * changes what the interceptor sees.
     */
    private class MutableHeaders(var values: Map<String, String>) : CommonHeaders {
        override val headers: Headers get() = Headers.Builder().apply { values.forEach { (k, v) -> add(k, v) } }.build()
        override val params: Map<String, String> get() = values
        override val deviceId = ""
        override val appVersionName = ""
        override val market = ""
    }

    /**
     * Turns strings into bytes and back; it exists only so a MethodDescriptor can be built, since
     * no message is ever sent.
     */
    private val marshaller = object : MethodDescriptor.Marshaller<String> {
        override fun stream(value: String): InputStream = ByteArrayInputStream(value.toByteArray())
        override fun parse(stream: InputStream): String = stream.readBytes().decodeToString()
    }
    /**
     * A unary method with a made-up name; the interceptor only needs some descriptor to wrap.
     */
    private val method = MethodDescriptor.newBuilder(marshaller, marshaller)
        .setType(MethodDescriptor.MethodType.UNARY).setFullMethodName("svc/Call").build()

    private val sent = mutableListOf<Metadata>()
    /**
     * Each call it creates records the headers passed to start and ignores everything else, so
     * sent holds one Metadata per started call.
     */
    private val channel = object : Channel() {
        override fun authority() = "test"
        override fun <Q, R> newCall(m: MethodDescriptor<Q, R>, o: CallOptions) = object : ClientCall<Q, R>() {
            override fun start(listener: Listener<R>, headers: Metadata) { sent += headers }
            override fun request(n: Int) {}
            override fun cancel(message: String?, cause: Throwable?) {}
            override fun halfClose() {}
            override fun sendMessage(message: Q) {}
        }
    }

    /**
     * Key.of lowercases the name, so the lookup matches whatever case the interceptor wrote.
     */
    private fun Metadata.value(key: String) = get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER))

    @Test
    fun everyCallCarriesTheHeadersAsTheyAreWhenItStarts() {
        val input = MutableHeaders(mapOf("Device-Id" to "d1", "App-Session" to "s1"))
        val interceptor = HeadersInterceptor(input)

        interceptor.interceptCall(method, CallOptions.DEFAULT, channel).start(object : ClientCall.Listener<String>() {}, Metadata())
        // The values change after the first call has started, so only the second call may carry d2
        // and s2.
        input.values = mapOf("Device-Id" to "d2", "App-Session" to "s2")
        interceptor.interceptCall(method, CallOptions.DEFAULT, channel).start(object : ClientCall.Listener<String>() {}, Metadata())

        assertEquals(listOf("d1", "s1"), listOf(sent[0].value("Device-Id"), sent[0].value("App-Session")))
        assertEquals(listOf("d2", "s2"), listOf(sent[1].value("Device-Id"), sent[1].value("App-Session")))
    }
}
