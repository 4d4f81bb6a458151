/*
 * Implements a gRPC NameResolver that resolves one fixed host and port through
 * DnsFallbackResolver. start stores the listener and resolves, and refresh resolves again. Each
 * outcome is handed to args.synchronizationContext and goes to whatever listener is current then,
 * so nothing arrives after shutdown.
 */
package app.dns

import logging.Logger
import io.grpc.NameResolver
import io.grpc.Status
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class DnsFallbackNameResolver(
  private val host: String,
  private val port: Int,
  private val dnsFallbackCache: DnsFallbackCache,
  private val systemDnsLookup: SystemDnsLookup,
  private val args: NameResolver.Args
) : NameResolver() {
  /**
   * Set while a lookup is in flight; a start or refresh arriving then is dropped, not queued.
   */
  private val resolving = AtomicBoolean(false)
  private var listener: NameResolver.Listener2? = null

  override fun start(listener: NameResolver.Listener2) {
    this.listener = listener
    resolve()
  }

  /**
   * Adapts the older Listener API: results are forwarded as addresses plus attributes, and errors
   * pass through unchanged.
   */
  override fun start(listener: NameResolver.Listener) {
    start(object : NameResolver.Listener2() {
      override fun onError(status: Status) {
        listener.onError(status)
      }

      override fun onResult(result: NameResolver.ResolutionResult) {
        listener.onAddresses(result.addresses, result.attributes)
      }
    })
  }

  // Runs the resolution again.
  override fun refresh() {
    resolve()
  }

  override fun getServiceAuthority(): String {
    return host
  }

  // Drops the listener so later results are not delivered.
  override fun shutdown() {
    listener = null
  }

  private fun resolve() {
    if (!resolving.compareAndSet(false, true)) {
      return
    }
    // If args.offloadExecutor gives no executor, the lookup runs on the calling thread.
    getExecutor().execute {
      try {
        val result = DnsFallbackResolver.resolveHost(
          hostname = host,
          port = port,
          dnsFallbackCache = dnsFallbackCache,
          systemDnsLookup = systemDnsLookup
        )
        // Both results and errors are delivered through args.synchronizationContext, not called directly.
        args.synchronizationContext.execute {
          notifyResult(result)
        }
      } catch (t: Throwable) {
        Logger.instance.error(t, "gRPC DNS resolution failed for host=%s", host)
        val status = Status.UNAVAILABLE
          .withDescription("Unable to resolve host $host")
          .withCause(t)
        args.synchronizationContext.execute {
          notifyError(status)
        }
      } finally {
        // Cleared in finally, so a failed lookup does not block later refreshes.
        resolving.set(false)
      }
    }
  }

  private fun getExecutor(): Executor {
    return args.offloadExecutor ?: Executor { runnable -> runnable.run() }
  }

  private fun notifyResult(result: NameResolver.ResolutionResult) {
    listener?.onResult(result)
  }

  private fun notifyError(status: Status) {
    listener?.onError(status)
  }

}
