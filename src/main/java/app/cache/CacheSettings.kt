/*
 * Keeps an enabled flag from the constructor as mutable private state.
 */
package app.cache

import android.content.Context

class CacheSettings
constructor(context: Context, enabled: Boolean, retentionPeriod: RetentionPeriod) {

    private var enabled = enabled

}
