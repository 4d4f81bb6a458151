package util;

import android.app.Activity;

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

    /** Whether finishing should also remove the task: only when the activity is the task's root. */
    public static boolean shouldRemoveTask(Activity activity) {
        return activity.isTaskRoot();
    }
}
