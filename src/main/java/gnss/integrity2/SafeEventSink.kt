/*
 * Wraps an EventSink so that a failing delegate cannot disturb its caller: every method forwards
 * its arguments unchanged and, if the delegate throws, swallows the error. CancellationException
 * is the one exception passed through, so cancellation still unwinds. Instances are created by
 * SafeGnssMonitor.startFunnel around each non-noop sink it returns.
 */
package gnss.integrity2

import java.util.concurrent.CancellationException

/**
 * Keeps no state of its own beyond the delegate, so each call is independent of the others.
 */
internal class SafeEventSink(private val delegate: EventSink) : EventSink {
  override fun finishRadio(elapsedRealtimeMillis: Long, outcome: String) {
    try {
      delegate.finishRadio(elapsedRealtimeMillis, outcome)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun failRadio(elapsedRealtimeMillis: Long, outcome: String) {
    try {
      delegate.failRadio(elapsedRealtimeMillis, outcome)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun recordRadioOutput(elapsedRealtimeMillis: Long, output: String) {
    try {
      delegate.recordRadioOutput(elapsedRealtimeMillis, output)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun startRadio(elapsedRealtimeMillis: Long) {
    try {
      delegate.startRadio(elapsedRealtimeMillis)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun cancelRadio(elapsedRealtimeMillis: Long) {
    try {
      delegate.cancelRadio(elapsedRealtimeMillis)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun finishHttp(elapsedRealtimeMillis: Long, outcome: String) {
    try {
      delegate.finishHttp(elapsedRealtimeMillis, outcome)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun startHttp(elapsedRealtimeMillis: Long) {
    try {
      delegate.startHttp(elapsedRealtimeMillis)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun recordHttpOutput(elapsedRealtimeMillis: Long, output: String) {
    try {
      delegate.recordHttpOutput(elapsedRealtimeMillis, output)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  override fun cancelHttp(elapsedRealtimeMillis: Long) {
    try {
      delegate.cancelHttp(elapsedRealtimeMillis)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }

  /**
   * Same pattern as the other nine methods; since the interface has no default bodies, a method
   * added to EventSink fails to compile here until it gets a matching override with this
   * try/catch.
   */
  override fun finishVerdict(elapsedRealtimeMillis: Long, verdict: String, origin: String, output: String) {
    try {
      delegate.finishVerdict(elapsedRealtimeMillis, verdict, origin, output)
    } catch (error: CancellationException) {
      throw error
    } catch (ignored: Throwable) {
      // Delegate failures are ignored.
    }
  }
}
