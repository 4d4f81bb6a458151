/*
 * Builds TLS pieces: a trust manager factory over a key store holding a bundled root certificate
 * plus the system's accepted issuers, and an SSLContext initialized from a given factory. It also
 * holds the API-level check that the channel builder runs before applying a supplied SSL context.
 */
package app.di3

import android.content.Context
import android.os.Build
import app.reports.AppLogger
import app.res.XmlRes
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TlsUtils {
    @JvmStatic
    fun createSslContext(
        trustManagerFactory: TrustManagerFactory,
        logger: AppLogger?,
    ): SSLContext? {
        // Only trust managers are supplied; the null key managers and random source fall back to
        // the provider defaults. Either failure logs a fixed message without its cause and returns
        // null, and a null logger skips logging.
        return try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            sslContext
        } catch (e: NoSuchAlgorithmException) {
            logger?.logError(Throwable("Failed to prepare secure communication environment."))
            null
        } catch (e: KeyManagementException) {
            logger?.logError(Throwable("Failed to prepare secure communication environment."))
            null
        }
    }

    // Trusts the bundled root certificate in addition to the system's accepted issuers.
    @JvmStatic
    fun createTrustManagerFactory(context: Context): TrustManagerFactory {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val inputStream = context.resources.openRawResource(XmlRes.isrg_root_x1)
        // use closes the raw resource stream even if parsing throws; parse failures propagate to
        // the caller.
        val isrgRootCa = inputStream.use(certificateFactory::generateCertificate)

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // load(null, null) creates an empty store, which must happen before any entry can be
            // set.
            load(null, null)
            setCertificateEntry("isrg_root_x1", isrgRootCa)
        }

        val defaultTrustManager = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm(),
        ).apply {
            // The cast selects the KeyStore overload, and null makes the factory use the system's
            // default trust store.
            init(null as KeyStore?)
        }

        (defaultTrustManager.trustManagers[0] as X509TrustManager)
            .acceptedIssuers
            .forEachIndexed { index, cert ->
                keyStore.setCertificateEntry(index.toString(), cert)
            }

        // The store now holds the bundled root under its name plus each system issuer under its
        // index. For example, 150 system issuers give 151 entries with aliases 0 to 149 besides
        // the named one, and the numeric aliases cannot clash with it.
        return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(keyStore)
        }
    }

    @JvmStatic
    fun isLegacyDevice(): Boolean {
        // API level 24 (Android 7.0) and below count as legacy.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
    }
}
