/*
 * Wraps PendingIntent.getService behind one static method, and the private constructor keeps the
 * class from being instantiated.
 */
package car;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import util.CollectionUtils;

/**
 * Pending intents to the car app service.
 */
public final class PendingIntentFactory {
    private PendingIntentFactory() {}

    public static PendingIntent create(Context context, int requestCode, Intent intent, int flags) {
        // The caller's flags reach getService only after withPlatformFlags.
        return PendingIntent.getService(context, requestCode, intent, CollectionUtils.withPlatformFlags(flags));
    }
}
