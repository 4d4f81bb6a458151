/*
 * Message content is either plain text or, for an unsupported kind, a placeholder string.
 */
package ir.obredex.domain.entity.commune

sealed class CommuneMessageContentEntity {

  data class Text(val text: String) : CommuneMessageContentEntity()

  data class NotSupported(val placeHolder: String) : CommuneMessageContentEntity()
}
