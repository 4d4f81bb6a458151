/*
 * Registers the provider with gRPC's default registry at most once per registrar instance, however
 * many threads call register.
 */
package app.dns

import io.grpc.NameResolverRegistry
import java.util.concurrent.atomic.AtomicBoolean

class ProviderRegistrar(
  private val nameResolverProvider: DnsFallbackNameResolverProvider,
) {
  private val registered = AtomicBoolean(false)

  fun register() {
    if (registered.compareAndSet(false, true)) {
      NameResolverRegistry.getDefaultRegistry().register(nameResolverProvider)
    }
  }
}
