/*
 * Turns an input into an Intent and parses the result code and data into an output;
 * getSynchronousResult returns null by default, meaning no immediate result.
 */
package contract

import android.content.Context
import android.content.Intent

public abstract class ActivityResultContract<I, O> {
    public class SynchronousResult<T>(public val value: T)

    public abstract fun createIntent(context: Context, input: I): Intent

    public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    @Suppress("AutoBoxing")
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

}
