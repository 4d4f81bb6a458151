/*
 * Models one conversation message with its author, content, raw creation time plus preformatted
 * time and date strings, and a sent-by-me flag.
 */
package ir.obredex.domain.entity.commune

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

data class CommuneMessageEntity(
    val id: String,
    val author: ProfileSummaryEntity,
    val conversationId: String,
    val createdTime: Long,
    val displayTime: String,
    val displayDate: String,
    val options: List<CommuneOptionEntity>?,
    val content: CommuneMessageContentEntity,
    val isFromMe: Boolean,
)
