package util;

import android.content.Context;
import android.graphics.Typeface;

import app.ui.util2.ViewExtensionsKt;

/**
 * View helpers of the navigation screen.
 */
public final class ViewUtils {
    private ViewUtils() {}

    /** The theme's font, as the screen's other texts use it. */
    public static Typeface getTypeface(Context context) {
        return ViewExtensionsKt.getThemeFont(context, Typeface.NORMAL);
    }
}
