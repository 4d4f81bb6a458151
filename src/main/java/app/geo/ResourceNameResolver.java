/*
 * Maps a resource id to its entry name through the Context's Resources; an unknown id makes
 * getResourceEntryName throw NotFoundException.
 */
package app.geo;

import android.content.Context;

public class ResourceNameResolver {
    private final Context context;

    public ResourceNameResolver(Context context) {
        this.context = context;
    }

    public String getResourceName(int resourceId) {
        return context.getResources().getResourceEntryName(resourceId);
    }
}
