/*
 * Holds one chat message: its sender, when it was created, the options attached to it, and its
 * content in one of two nullable content forms.
 */
package app.commune.model

data class CommuneMessageDto(
  val id: String,
  val conversationId: String,
  val createdTime: Long,
  val options: List<CommuneMessageOption>,
  val contentType: String,
  val author: ProfileSummaryDto,
  val isFromMe: Boolean,
  /**
   * These fields can be null.
   */
  val contentTextDto: CommuneMessageContentModel.TextContentModel?,
  val contentNotSupportedDto: CommuneMessageContentModel.NotSupportedContentModel?
)
