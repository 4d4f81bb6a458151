/*
 * Models three events: a new message wrapping its entity, a ping with no data, or unsupported
 * placeholder text.
 */
package ir.obredex.domain.entity.commune

sealed class CommuneEventEntity {
  data class NewMessage(
    val message: CommuneMessageEntity
  ) : CommuneEventEntity()

  data class NotSupported(val placeHolder: String) : CommuneEventEntity()

  object Ping : CommuneEventEntity()
}
