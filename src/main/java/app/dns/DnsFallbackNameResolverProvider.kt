/*
 * Lets gRPC resolve targets of the custom scheme, building a DnsFallbackNameResolver for each
 * target. All of these resolvers share one cache and system lookup.
 */
package app.dns

import io.grpc.NameResolver
import io.grpc.NameResolverProvider
import java.net.URI

class DnsFallbackNameResolverProvider(
  private val dnsFallbackCache: DnsFallbackCache,
  private val systemDnsLookup: SystemDnsLookup
) : NameResolverProvider() {

  companion object {
    const val SCHEME = "baladdns"
    /**
     * Example: host "a.test" and port 443 give SCHEME followed by "://a.test:443".
     */
    fun buildTargetUri(host: String, port: Int): String = "$SCHEME://$host:$port"
  }

  override fun isAvailable(): Boolean = true

  /**
   * 10 is the top of gRPC's 0 to 10 priority range.
   */
  override fun priority(): Int = 10

  // Scheme handled by this provider.
  override fun getDefaultScheme(): String = SCHEME

  override fun newNameResolver(
    targetUri: URI,
    args: NameResolver.Args
  ): NameResolver? {
    // Returning null tells the registry that this provider does not handle the target.
    if (targetUri.scheme != SCHEME) {
      return null
    }
    val host = targetUri.host ?: return null
    // When the URI has no port, args.defaultPort supplies it.
    val port = if (targetUri.port > 0) targetUri.port else args.defaultPort
    return DnsFallbackNameResolver(
      host = host,
      port = port,
      dnsFallbackCache = dnsFallbackCache,
      systemDnsLookup = systemDnsLookup,
      args = args
    )
  }

}
