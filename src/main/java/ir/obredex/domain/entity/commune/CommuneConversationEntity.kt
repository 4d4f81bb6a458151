/*
 * Identifies a conversation by id and carries its name; data-class equality compares both.
 */
package ir.obredex.domain.entity.commune

data class CommuneConversationEntity(val id: String, val name: String)
