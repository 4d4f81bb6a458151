/*
 * Static helpers shared across screens, none of which keep state between calls. Most build a
 * platform Intent (share, dial, view, send logs) and start it, and several wrap the start in a
 * catch that logs through Logger2. Others drive the soft keyboard, read or change filters and
 * visibility on Mapbox style layers, decode encoded polylines into LatLng lists, convert drawables
 * and dp values, and start the Mapbox singleton.
 */
package app.module;

import app.reports.AppExtensionsKt;
import logging.Logger2;
import app.res.ColorRes;
import app.res.StringResources;
import app.ui.util2.ViewExtensionsKt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.WellKnownTileServer;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import ir.obredex.domain.entity.LatLngZoomEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Opens a fixed page in a custom tab tinted with the primary color. openTerms, openFaq,
     * openBlogPost and openUrl take the same path and differ only in the URL passed.
     */
    public static void openPrivacyPolicy(Activity activity) {
        ViewExtensionsKt.openUrlInCustomTab(activity, "https://app.example/about/privacy-policy", ColorRes.primaryColor);
    }

    public static void openTerms(Activity activity) {
        ViewExtensionsKt.openUrlInCustomTab(activity, "https://app.example/about/terms", ColorRes.primaryColor);
    }

    /**
     * readLogcat runs synchronously on the calling thread before the chooser opens. The result
     * comes back to the activity under request code 500.
     */
    public static void sendLogs(Activity activity) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "logs");
        intent.putExtra("android.intent.extra.TEXT", readLogcat());
        activity.startActivityForResult(Intent.createChooser(intent, null), 500);
    }

    public static void openBlogPost(Activity activity) {
        ViewExtensionsKt.openUrlInCustomTab(activity,
                "https://app.example/blog/%da%86%d8%b7%d9%88%d8%b1-%d8%af%d8%b1-%d8%aa%da%a9%d9%85%db%8c%d9%84-%d9%86%d9%82%d8%b4%d9%87-%d9%85%d8%b4%d8%a7%d8%b1%da%a9%d8%aa-%da%a9%d9%86%d9%85%d8%9f/",
                ColorRes.primaryColor);
    }

    public static void openFaq(Activity activity) {
        ViewExtensionsKt.openUrlInCustomTab(activity, "https://app.example/faq", ColorRes.primaryColor);
    }

    /**
     * Both deprecated checks always return false, so branches guarded by them never run.
     */
    @Deprecated
    public static boolean isNotSupported() {
        return false;
    }

    @Deprecated
    public static boolean isLegacyDevice() {
        return false;
    }

    public static void openUrl(Activity activity, String url) {
        ViewExtensionsKt.openUrlInCustomTab(activity, url, ColorRes.primaryColor);
    }

    /**
     * Shows or hides the keyboard depending on its current state, then focuses the field.
     */
    public static void toggleKeyboard(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService("input_method"))
                .toggleSoftInputFromWindow(editText.getApplicationWindowToken(), 2, 0);
        editText.requestFocus();
    }

    /**
     * The same toggle, deferred to the field's message queue so it runs after pending work on that
     * view. The input manager is looked up now and captured by the lambda.
     */
    public static void toggleKeyboardOnPost(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
        editText.post(() -> {
            imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), 2, 0);
            editText.requestFocus();
        });
    }

    /**
     * Filter setters exist only on the concrete layer classes, so the layer is matched by type. A
     * layer of any other type is left unchanged and no error is raised.
     */
    public static void setLayerFilter(Layer layer, Expression expression) {
        if (layer instanceof CircleLayer) {
            ((CircleLayer) layer).setFilter(expression);
        } else if (layer instanceof FillExtrusionLayer) {
            ((FillExtrusionLayer) layer).setFilter(expression);
        } else if (layer instanceof FillLayer) {
            ((FillLayer) layer).setFilter(expression);
        } else if (layer instanceof HeatmapLayer) {
            ((HeatmapLayer) layer).setFilter(expression);
        } else if (layer instanceof LineLayer) {
            ((LineLayer) layer).setFilter(expression);
        } else if (layer instanceof SymbolLayer) {
            ((SymbolLayer) layer).setFilter(expression);
        }
    }

    /**
     * Masks the size bits of screenLayout and accepts size class 3 (large) or 4 (xlarge). Normal
     * and small screens return false.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == 3);
        return (xlarge || large);
    }

    public static void shareLocation(Context context, LatLngZoomEntity latLngZoomEntity) {
        try {
            // Locale.ENGLISH keeps a dot as the decimal separator and ASCII digits. %f prints six
            // decimals, so latitude 35.7 becomes 35.700000.
            String shareText = String.format(Locale.ENGLISH, "%s?latitude=%f&longitude=%f&zoom=%f", "https://app.example/location", latLngZoomEntity.getLat(), latLngZoomEntity.getLng(), latLngZoomEntity.getZoom());
            String shareSubject = context.getResources().getString(StringResources.appName);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            // Any failure, including having no share target, is logged and swallowed.
            Logger2.e(e);
        }
    }

    public static void shareApp(Context context) {
        try {
            String shareSubject = context.getResources().getString(StringResources.appName);
            // Joins name, description and download link with blank lines. The market value is
            // appended directly after the link's trailing query parameter.
            String shareText = String.format(Locale.ENGLISH, "%s\n\n%s\n\n%s%s",
                    shareSubject,
                    context.getResources().getString(StringResources.appDescription),
                    "https://app.example/download?market=",
                    "myket");

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    // Decodes an encoded polyline with a precision of six decimal places.
    public static List<LatLng> decodePolyline(String encodedPolyline) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encodedPolyline.length();
        int lat = 0, lng = 0;

        // Each pass reads one latitude delta, then one longitude delta, and the running sums give
        // absolute coordinates. An empty string yields an empty list, and truncated input makes
        // charAt throw.
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 carries five data bits plus a continuation bit (0x20),
                // and chunks are packed least significant first. For example, 'A' is 65, which
                // gives 2 with no continuation.
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit marks the sign: 2 decodes to +1, while 1 ('@') decodes to ~0 = -1. So
            // "AA" decodes to the point (0.000001, 0.000001).
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Dividing by 1E6 is what fixes the six-decimal precision. Input encoded at five
            // decimals would come out ten times too small.
            LatLng p = new LatLng((((double) lat / 1E6)),
                    (((double) lng / 1E6)));
            poly.add(p);
        }
        return poly;
    }

    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus is null when nothing has focus, and the called method returns early in
        // that case.
        hideKeyboardFromView(activity.getCurrentFocus());
    }

    public static void hideKeyboardFromView(View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setLayerVisible(Layer layer, boolean visible) {
        // Hiding sets the style visibility to none, which keeps the layer in the style rather than
        // removing it.
        layer.setProperties(visible ? PropertyFactory.visibility("visible") : PropertyFactory.visibility("none"));
    }

    public static void setLayersVisibleByPrefix(List<Layer> layerList, String prefix, boolean prefixVisible) {
        for (Layer layer : layerList) {
            // The prefix match is case-sensitive, and an empty prefix matches every layer.
            if (layer.getId().startsWith(prefix)) {
                setLayerVisible(layer, prefixVisible);
            }
        }
    }

    public static boolean ensureMapboxInitialized(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        // Returns true at once if the singleton exists. Otherwise it is created with the
        // application context, the token from string resources and the Mapbox tile server.
        if (Mapbox.hasInstance())
            return true;
        try {
            Mapbox.getInstance(appContext.getApplicationContext(), appContext.getString(StringResources.mapboxAccessToken), WellKnownTileServer.Mapbox);
            return true;
        } catch (UnsatisfiedLinkError ex) {
            return false;
        }
    }

    public static void shareText(Context context, String sharedSubject, String sharedText) {
        try {
            context.startActivity(createShareIntent(context, sharedSubject, sharedText));
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public static Intent createShareIntent(Context context, String sharedSubject, String sharedText) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, sharedSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
        // The chooser title here comes from resources, unlike the literal title used in
        // shareLocation and shareApp.
        return Intent.createChooser(sendIntent, context.getString(StringResources.chooserTitle));
    }

    public static boolean isNullOrEmpty(String string) {
        // Whitespace-only strings count as non-empty.
        return (string == null) || string.equals("");
    }

    public static void dialPhone(Context context, String number) {
        try {
            // ACTION_DIAL only prefills the dialer, so the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Mirrors setLayerFilter. Layer types outside the six handled fall through to null.
     */
    public static Expression getLayerFilter(Layer layer) {
        if (layer instanceof CircleLayer) {
            return ((CircleLayer) layer).getFilter();
        } else if (layer instanceof FillExtrusionLayer) {
            return ((FillExtrusionLayer) layer).getFilter();
        } else if (layer instanceof FillLayer) {
            return ((FillLayer) layer).getFilter();
        } else if (layer instanceof HeatmapLayer) {
            return ((HeatmapLayer) layer).getFilter();
        } else if (layer instanceof LineLayer) {
            return ((LineLayer) layer).getFilter();
        } else if (layer instanceof SymbolLayer) {
            return ((SymbolLayer) layer).getFilter();
        }

        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, Integer width, Integer height) {

        // Intrinsic size wins. The passed width and height are used only when the drawable reports
        // none (zero or negative), and then they must be non-null and positive for createBitmap.
        if (drawable.getIntrinsicWidth() > 0) {
            width = drawable.getIntrinsicWidth();
        }

        if (drawable.getIntrinsicHeight() > 0) {
            height = drawable.getIntrinsicHeight();
        }

        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds match the bitmap, so the drawable fills it exactly.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public static String readLogcat() {
        StringBuilder builder = new StringBuilder();
        try {
            String command = "logcat -d";
            // logcat -d dumps the current buffer and exits, so the read loop ends at end of
            // stream.
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            try {
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line + "\n");
                }
            } finally {
                // Cleanup runs even if reading fails. An IOException leaves whatever was read so
                // far, or an empty string.
                process.destroy();
                bufferedReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = ContextCompat.getSystemService(context, ClipboardManager.class);
        // The label is only a description. The text argument is what gets pasted.
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 10 dp at density 2.625 gives 26.25 and then 26 px.
        return (int) (dp * density);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openChooserText(Context context, String text) {
        try {
            // The intent is built in AppExtensionsKt, and a failure to start it is logged.
            context.startActivity(AppExtensionsKt.createViewIntent(context,text));

        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public static void openInstagram(Context context){
        Uri uri=Uri.parse("http://instagram.com/_u/example_app");
        Intent likeIng=new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package targets the native app. If that app is absent, the catch opens the
        // web URL with whatever handler resolves it.
        likeIng.setPackage("com.instagram.android");
        try {
            context.startActivity(likeIng);
        }catch (ActivityNotFoundException e)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_app")));
        }

    }
}
