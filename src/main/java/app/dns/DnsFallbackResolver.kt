/*
 * Resolves a host to gRPC address groups. The system lookup is tried first, and DnsFallbackCache
 * is used when that lookup returns nothing or throws UnknownHostException. Other exceptions from
 * the lookup propagate to the caller.
 */
package app.dns

import logging.Logger
import io.grpc.EquivalentAddressGroup
import io.grpc.NameResolver
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.util.Locale

object DnsFallbackResolver {
  fun resolveHost(
    hostname: String,
    port: Int,
    dnsFallbackCache: DnsFallbackCache,
    systemDnsLookup: SystemDnsLookup
  ): NameResolver.ResolutionResult {
    val lowerHost = hostname.lowercase(Locale.US)
    try {
      val systemAddresses = systemDnsLookup.resolve(lowerHost)
      // An empty system answer falls through to the fallback with no exception to rethrow.
      if (systemAddresses.isNotEmpty()) {
        return NameResolver.ResolutionResult.newBuilder().setAddresses(systemAddresses.toSocketAddresses(port)).build()
      }
    } catch (e: UnknownHostException) {
      return fallbackResult(lowerHost, port, dnsFallbackCache, e)
    }
    return fallbackResult(lowerHost, port, dnsFallbackCache, null)
  }

  private fun fallbackResult(
    host: String,
    port: Int,
    dnsFallbackCache: DnsFallbackCache,
    exception: UnknownHostException?
  ): NameResolver.ResolutionResult {
    val fallbackIps = dnsFallbackCache.resolveFallbackAddresses(host)
    if (fallbackIps.isNotEmpty()) {
      Logger.instance.info("gRPC DNS fallback used for host=%s", host)
      return NameResolver.ResolutionResult.newBuilder().setAddresses(fallbackIps.toSocketAddresses(port)).build()
    }
    // With no fallback IPs either, the system lookup's exception is rethrown, or else a new one
    // naming the host.
    throw exception ?: UnknownHostException(host)
  }

  private fun List<InetAddress>.toSocketAddresses(port: Int): List<EquivalentAddressGroup> {
    // Each address gets its own EquivalentAddressGroup, all with the same port.
    return map { address ->
      EquivalentAddressGroup(InetSocketAddress(address, port))
    }
  }
}
