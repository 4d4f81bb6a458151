/*
 * Decorates a GnssMonitor so delegate failures other than CancellationException become fallbacks:
 * accepts yields false, startFunnel yields EventSink.noop, and the report methods return silently.
 */
package gnss.integrity2

import java.util.concurrent.CancellationException

public class SafeGnssMonitor(private val delegate: GnssMonitor) : GnssMonitor {
  override fun accepts(elapsedRealtimeMillis: Long): Boolean {
    return try {
      delegate.accepts(elapsedRealtimeMillis)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
      false
    }
  }

  override fun startFunnel(start: LocationFunnelStart): EventSink {
    val sink = try {
      delegate.startFunnel(start)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
      EventSink.noop
    }
    // Reference check: noop, whether from the fallback or returned by the delegate, has empty
    // bodies and is handed back unwrapped; any other sink is wrapped in SafeEventSink so its later
    // events are guarded too.
    return if (sink === EventSink.noop) {
      sink
    } else {
      SafeEventSink(sink)
    }
  }

  override fun reportSpoofingHealth(health: SpoofingCheckHealth) {
    try {
      delegate.reportSpoofingHealth(health)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun reportMailboxHealth(health: MailboxHealth) {
    try {
      delegate.reportMailboxHealth(health)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }
}
