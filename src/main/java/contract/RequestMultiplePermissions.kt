/*
 * Asks for several runtime permissions and gives back a map from each permission name to whether
 * it was granted. createIntent packs the names into a request-action intent, and parseResult pairs
 * the returned names with their grant codes. getSynchronousResult answers without any request when
 * every permission is already held.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

public class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    @Suppress("AutoBoxing")
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled result or missing data yields an empty map, not one with false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) return emptyMap()
        // zip stops at the shorter array, so a length mismatch drops the extra names or codes; for
        // a duplicate name, toMap keeps the last code.
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.asList().zip(result).toMap()
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            // Sizes the map for the 0.75 load factor with a minimum of 16; for example, 30 names
            // give 30/0.75+1 = 41.
            val capacity = (input.size / 0.75f + 1.0f).coerceAtLeast(16.0f).toInt()
            val map = LinkedHashMap<String, Boolean>(capacity)
                .apply {
                    input.forEach { put(it, true) }
                }
            return SynchronousResult(map)
        }
        // Null when any requested permission is not yet granted.
        return null
    }

    public companion object {
        private const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        public const val ACTION_REQUEST_PERMISSIONS: String = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"

        public fun createIntent(input: Array<String>): Intent = Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }
}
