package ir.metrix.attribution.webbridge;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds at most one MetrixBridgeInstance at a time. Every read or write of defaultInstance goes
 * through a class-synchronized method.
 */
public class MetrixAttributionBridge {
    private static MetrixBridgeInstance defaultInstance;

    private MetrixAttributionBridge() {
        // Prevents instantiation.
    }

    /**
     * Returns the shared instance, creating it if none exists.
     */
    public static synchronized MetrixBridgeInstance getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new MetrixBridgeInstance();
        }
        return defaultInstance;
    }

    /**
     * Returns the shared instance, creating it for the given WebView if none exists.
     *
     * @param webView Web View to register.
     */
    public static synchronized MetrixBridgeInstance registerAndGetInstance(WebView webView) {
        // If an instance already exists, webView is ignored and the old instance is returned. Use
        // setWebView to attach another WebView.
        if (defaultInstance == null) {
            defaultInstance = new MetrixBridgeInstance(webView);
        }

        return defaultInstance;
    }

    public static void setWebView(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        getDefaultInstance().setWebView(webView);
    }

    /**
     * Unregisters the shared instance and clears it.
     */
    public static synchronized void unregister() {
        if (defaultInstance != null) {
            defaultInstance.unregister();
        }
        // Cleared after unregister, so the next getter call builds a fresh instance.
        defaultInstance = null;
    }
}
