/*
 * Models connection state as Connected, Connecting or Disconnected; only Disconnected carries
 * data, the reason it ended.
 */
package ir.obredex.domain.entity.commune

sealed class CommuneConnectionStateEntity {
  object Connected : CommuneConnectionStateEntity()
  object Connecting : CommuneConnectionStateEntity()
  data class Disconnected(val reason: CommuneDisconnectReason) : CommuneConnectionStateEntity()
}
