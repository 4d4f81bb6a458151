package app.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents the app starts for links.
 */
public final class IntentBuilder {

    private IntentBuilder() {
    }

    /**
     * Opens the url in an app the user picks.
     */
    public static Intent createViewIntent(Context context, String url) {
        return Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
    }
}
