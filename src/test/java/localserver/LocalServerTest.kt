/*
 * Checks the local test server through the app's own client interfaces: Retrofit over HTTP for
 * sign-in and settings, and a plaintext gRPC channel for the version check. The server starts
 * before each test and stops after it, and the Retrofit base URL is the address that run's start
 * returns. The sign-in test reads the verification code from the server itself.
 */
package localserver

import app.api.AuthApi
import app.api.SettingsApi
import app.config.AppMetaGrpc
import app.config.ClientInfo
import io.grpc.ManagedChannelBuilder
import ir.obredex.domain.entity.useraccount.UserAuthRequest
import ir.obredex.domain.entity.useraccount.UserLoginRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class LocalServerTest {

    private lateinit var retrofit: Retrofit

    @Before
    fun startServer() {
        // Built for each test because the base URL comes from that run's start; the RxJava2
        // adapter gives the calls that the tests block on.
        retrofit = Retrofit.Builder()
            .baseUrl(LocalServer.start())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun signInAcceptsOnlyTheIssuedCodeAndSettingsAreStored() {
        val auth = retrofit.create(AuthApi::class.java)
        val phone = "09120000001"
        val login = auth.login(UserLoginRequest(phone)).blockingGet()
        val header = "${login.tokenType} ${login.authToken}"
        val code = LocalServer.issuedCode(phone)!!
        // Any other code of the same length: add one, pad with zeros and keep the last digits, so
        // 0999 gives 1000 and 9999 gives 0000.
        val wrong = (code.toInt() + 1).toString().padStart(code.length, '0').takeLast(code.length)

        val refused = runCatching { auth.verifyAuth(header, UserAuthRequest(phone, wrong)).blockingGet() }
        // A refused code must come back as HTTP 400; the cast fails the test if the call succeeded
        // or failed some other way.
        assertEquals(400, (refused.exceptionOrNull() as HttpException).code())
        val tokens = auth.verifyAuth(header, UserAuthRequest(phone, code)).blockingGet()
        assertEquals(phone, tokens.profile!!.phone)
        assertTrue(tokens.accessToken!!.isNotEmpty())

        val settings = retrofit.create(SettingsApi::class.java)
        settings.updateSettings(mapOf("voice_type" to "male")).blockingAwait()
        assertEquals("male", settings.getSettings().blockingGet().settings!!["voice_type"])
        // distance_unit was never updated, so metric is the value the server holds without an
        // update.
        assertEquals("metric", settings.getSettings().blockingGet().settings!!["distance_unit"])
    }

    @Test
    fun versionCheckFlagsUpdatesFromTheClientVersion() {
        val channel = ManagedChannelBuilder.forAddress(LocalServer.grpcHost(), LocalServer.grpcPort()).usePlaintext().build()
        try {
            val stub = AppMetaGrpc.newStub(channel)
            val old = stub.getVersionCheck(ClientInfo.newBuilder().setAppVersionCode(800).setAppPackageName("ir.obredex").build())
            assertTrue(old.forceUpdate && old.updateAvailable)
            assertEquals("market://details?id=ir.obredex", old.intentUrl)
            val current = stub.getVersionCheck(ClientInfo.newBuilder().setAppVersionCode(1200).build())
            assertFalse(current.forceUpdate || current.updateAvailable)
            assertEquals("127.0.0.1", current.dnsFallbackList.first().ipsList.single())
        } finally {
            // This is in finally so the channel closes even when an assertion fails.
            channel.shutdownNow()
        }
    }
}
