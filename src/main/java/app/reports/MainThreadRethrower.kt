@file:JvmName("MainThreadRethrower")

package app.reports

import android.os.Handler
import android.os.Looper

// Rethrows [t] on the main thread, ahead of any other pending work.
fun postToMainThread(t: Throwable) {
  val handler = Handler(Looper.getMainLooper())
  // Throwing inside the callback leaves the throwable uncaught on the main looper.
  handler.postAtFrontOfQueue {
    rethrow(t)
  }

}
private fun rethrow(t: Throwable): Nothing {
  throw t
}
