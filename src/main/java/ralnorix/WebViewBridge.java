/*
 * Exposes methods to JavaScript running in a WebView through @JavascriptInterface, each forwarding
 * to the WebViewCallback given at construction and doing nothing when that callback is null.
 * WebView calls these methods on its own background thread rather than the main thread, so
 * callback implementations that touch views must switch to the main thread themselves.
 */
package ralnorix;

import android.webkit.JavascriptInterface;

public class WebViewBridge {
    private WebViewCallback callback;

    public WebViewBridge(WebViewCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onSuccess(String message) {
        if (callback != null) callback.onSuccess(message);
    }

    @JavascriptInterface
    public void onBackClick() {
        if (callback != null) callback.onBack();
    }

    @JavascriptInterface
    public void openFavorite() {
        if (callback != null) callback.openFavorites();
    }

    /**
     * Forwards the GeoJSON text and coordinates unchanged to showPoi2; nothing is parsed or
     * checked here.
     */
    @JavascriptInterface
    public void showPoi(String geoJson, double lat, double lng) {
        if (callback != null) callback.showPoi2(geoJson, lat, lng);
    }

    @JavascriptInterface
    public void onPictureClick() {
        if (callback != null) callback.onPictureSelected();
    }

    @JavascriptInterface
    public void onLocationClick(double lat, double lng) {
        if (callback != null) callback.onLocationSelected(lat, lng);
    }

    @JavascriptInterface
    public void openKeyboard() {
        if (callback != null) callback.showKeyboard();
    }

    @JavascriptInterface
    public void onError(String message) {
        if (callback != null) callback.onError(message);
    }

    @JavascriptInterface
    public void closePage() {
        if (callback != null) {
            callback.close();
        }
    }


    /**
     * The JavaScript-facing names differ from these callback names: openFavorite goes to
     * openFavorites, onPictureClick to onPictureSelected, onBackClick to onBack, and openKeyboard
     * to showKeyboard.
     */
    public interface WebViewCallback {
        void close();

        void openFavorites();

        void onLocationSelected(double latitude, double longitude);

        void onPictureSelected();

        void showPoi2(String geoJson, double latitude, double longitude);

        void showKeyboard();

        void onSuccess(String message);

        void onError(String message);

        void onBack();
    }
}
