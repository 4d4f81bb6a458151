package util;

import android.app.Activity;
import android.os.Build;

import app.reports.AppExtensionsKt;

/**
 * Platform helpers of the navigation screen.
 */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** The flags with FLAG_IMMUTABLE added where the platform has it. */
    public static int withPlatformFlags(int flags) {
        return AppExtensionsKt.withImmutableFlag(flags);
    }

    /** Whether finishing should also remove the task: not when the activity is the root of another app's task. */
    public static boolean shouldRemoveTask(Activity activity) {
        return activity.isTaskRoot() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
