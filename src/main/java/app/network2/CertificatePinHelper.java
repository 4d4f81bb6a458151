/*
 * Installs the OkHttp client that the map SDK's HTTP module uses, with a certificate pin for host
 * "maps.example". A server-supplied pin replaces the built-in one only when its base64
 * SHA256withRSA signature verifies against a public key read from a raw resource at construction.
 * Each call to applyCertificatePin or resetPinning builds a new client from the shared builder,
 * running on a dispatcher backed by the given executor.
 */
package app.network2;

import app.api.CommonHeaders;
import logging.Logger2;
import app.res.XmlRes;

import android.content.Context;
import android.util.Base64;

import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;

import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class CertificatePinHelper {

    private PublicKey publicKey;

    private Context context;

    private String apiKey;

    private ExecutorService executor;

    private OkHttpClient.Builder clientBuilder;

    public CertificatePinHelper(
            Context context,
            CommonHeaders commonHeaders,
            ExecutorService executor,
            OkHttpClient.Builder clientBuilder) {
        this.context = context;
        this.apiKey = commonHeaders.getDeviceId();
        this.executor = executor;
        this.clientBuilder = clientBuilder;
        try {
            this.publicKey = loadPublicKey(XmlRes.public_key);
        } catch (Exception e) {
            // Without a usable key, verifySignature always returns false, so every supplied pin
            // falls back to the built-in one.
            this.publicKey = null;
        }
    }

    private OkHttpClient buildClient(CertificatePinner pinner) {
        Dispatcher dispatcher = new Dispatcher(executor);
        // At most 15 requests per host run at once on the executor; further ones queue in the
        // dispatcher.
        dispatcher.setMaxRequestsPerHost(15);
        // The same builder is reused, so every call overwrites its dispatcher and pinner before
        // building.
        return clientBuilder.dispatcher(dispatcher).certificatePinner(pinner).build();
    }

    private PublicKey loadPublicKey(int resourceId) throws Exception {
        byte[] array = readRawResource(resourceId);
        // Removes the PEM header, footer and line breaks, leaving the base64 of the DER-encoded
        // X.509 key.
        String key =
                new String(array)
                        .replace("-----BEGIN PUBLIC KEY-----\n", "")
                        .replace("-----END PUBLIC KEY-----", "")
                        .replace("\n", "");
        byte[] decoded = Base64.decode(key, Base64.DEFAULT);

        X509EncodedKeySpec spec = new X509EncodedKeySpec(decoded);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(spec);
    }

    private byte[] readRawResource(int resourceID) throws IOException {
        try (InputStream inputStream = context.getResources().openRawResource(resourceID)) {
            // The stream is read in 4000-byte chunks until read returns -1.
            byte[] b = new byte[4000];
            int i = -1;
            int start = 0;
            ByteArrayOutputStream aos = new ByteArrayOutputStream();
            while ((i = inputStream.read(b)) != -1) {
                // Only the bytes read in this pass are written; a 5200-byte file becomes 4000
                // bytes, then 1200.
                aos.write(b, start, i);
            }
            return aos.toByteArray();
        }
    }

    private boolean verifySignature(String pin, String signature) throws Exception {
        if (publicKey == null) {
            return false;
        }
        // The signature must cover exactly the bytes of the pin string as passed in.
        byte[] data = pin.getBytes();
        byte[] decodedSignatureBytes = Base64.decode(signature, Base64.DEFAULT);
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(publicKey);
        sig.update(data);
        return sig.verify(decodedSignatureBytes);
    }

    public void resetPinning() {
        // Null arguments fail the non-empty check, so the built-in pin is applied.
        applyCertificatePin(null, null);
    }

    // The given pin is used only when its signature verifies; otherwise the built-in pin is used.
    public void applyCertificatePin(String certificatePin, String signature) {
        CertificatePinner pinner;
        // Both a pin and a signature are needed before verification is even attempted.
        if (!com.mapbox.core.utils.TextUtils.isEmpty(certificatePin) && !com.mapbox.core.utils.TextUtils.isEmpty(signature)) {
            try {
                String pinValue =
                        "sha256/Oompia/9x1G9Bc1ewWlBA5wImpUmlKWho+b0pF/XUJI=";
                if (verifySignature(certificatePin, signature)) {
                    pinValue = certificatePin;
                }
                pinner = new CertificatePinner.Builder().add("maps.example", pinValue).build();
            } catch (Exception e) {
                Logger2.error(e);
                pinner =
                        new CertificatePinner.Builder()
                                .add(
                                        "maps.example",
                                        "sha256/Oompia/9x1G9Bc1ewWlBA5wImpUmlKWho+b0pF/XUJI=")
                                .build();
            }
        } else {
            pinner =
                    new CertificatePinner.Builder()
                            .add("maps.example", "sha256/Oompia/9x1G9Bc1ewWlBA5wImpUmlKWho+b0pF/XUJI=")
                            .build();
        }

        // Replaces the client for every later request made through the map SDK's HTTP module.
        HttpRequestUtil.setOkHttpClient(buildClient(pinner));
    }
}
