/*
 * Adds the fallback provider to gRPC's default registry at most once per registrar instance. The
 * compareAndSet turns repeated or concurrent register calls into no-ops.
 */
package app.dns

import io.grpc.NameResolverRegistry
import java.util.concurrent.atomic.AtomicBoolean

class DnsResolverRegistrar(
  private val nameResolverProvider: DnsFallbackNameResolverProvider
) {
  private val registered = AtomicBoolean(false)

  fun register() {
    if (registered.compareAndSet(false, true)) {
      NameResolverRegistry.getDefaultRegistry().register(nameResolverProvider)
    }
  }
}
