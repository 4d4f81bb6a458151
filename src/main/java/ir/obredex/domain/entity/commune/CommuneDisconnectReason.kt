/*
 * Gives why a connection ended: its scope was cleared, or an error held as a Throwable.
 */
package ir.obredex.domain.entity.commune

sealed class CommuneDisconnectReason {
  object ScopeCleared : CommuneDisconnectReason()
  data class Exception(val error: Throwable) : CommuneDisconnectReason()
}
