/*
 * Yields the view itself first, then, for a ViewGroup, every descendant depth-first.
 */
package R

import android.view.View
import android.view.ViewGroup

fun View.viewTreeSequence(): Sequence<View> {
    return sequence {
        yield(this@viewTreeSequence)

        if (this@viewTreeSequence is ViewGroup) {
            yieldAll(this@viewTreeSequence.allViews())
        }
    }
}
