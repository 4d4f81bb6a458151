/*
 * Resolves a host for gRPC by trying the system lookup on the lowercased name first, then falling
 * back to the fallback cache when that lookup throws UnknownHostException or returns no addresses;
 * other exceptions propagate. Every address is paired with the caller's port in its own address
 * group.
 */
package app.dns

import logging.Logger2
import io.grpc.EquivalentAddressGroup
import io.grpc.NameResolver
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.util.Locale

object GrpcDnsResolver {
  fun resolve(
    hostname: String,
    port: Int,
    dnsFallbackCache: DnsFallbackCache,
    systemDnsLookup: SystemDnsLookup,
  ): NameResolver.ResolutionResult {
    val normalizedHost = hostname.lowercase(Locale.US)
    try {
      val resolved = systemDnsLookup.resolve(normalizedHost)
      if (resolved.isNotEmpty()) {
        return NameResolver.ResolutionResult.newBuilder()
          .setAddresses(resolved.toSocketAddresses(port))
          .build()
      }
    } catch (error: UnknownHostException) {
      return fallbackResolve(normalizedHost, port, dnsFallbackCache, error)
    }
    // Reached only when the system lookup returned an empty list without throwing.
    return fallbackResolve(normalizedHost, port, dnsFallbackCache, null)
  }

  private fun fallbackResolve(
    hostname: String,
    port: Int,
    dnsFallbackCache: DnsFallbackCache,
    error: UnknownHostException?,
  ): NameResolver.ResolutionResult {
    val fallback = dnsFallbackCache.resolveFallbackAddresses(hostname)
    if (fallback.isEmpty()) {
      // When there is one, the original lookup error is rethrown; after an empty system result, a
      // new exception naming the lowercased host is raised instead.
      throw error ?: UnknownHostException(hostname)
    }

    Logger2.Instance.info("gRPC DNS fallback used for host=%s", hostname)
    return NameResolver.ResolutionResult.newBuilder()
      .setAddresses(fallback.toSocketAddresses(port))
      .build()
  }

  private fun List<InetAddress>.toSocketAddresses(port: Int): List<EquivalentAddressGroup> {
    return map { EquivalentAddressGroup(InetSocketAddress(it, port)) }
  }
}
