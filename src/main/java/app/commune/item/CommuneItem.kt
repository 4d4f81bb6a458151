/*
 * Models the rows of a chat list as either a date header or a message row that wraps one
 * CommuneMessageEntity. Message rows come in four variants, split by sender (isFromMe) and by
 * content type (Text or NotSupported). Each variant's init block checks that the entity matches
 * the variant, so the getters that cast content depend on that check. The two neighbour flags are
 * supplied by whoever builds the rows and are carried unchanged.
 */
package app.commune.item

import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity

sealed class CommuneItem {

    sealed class MessageItem(
        open val isPreviousTheSame: Boolean,
        open val isNextTheSame: Boolean
    ) : CommuneItem() {
        /**
         * The expression reduces to isPreviousTheSame alone, since (a && b) || a equals a:
         * previous true with next false gives true, and previous false gives false whatever next
         * is.
         */
        val isPreviousSame: Boolean
            get() =
                isPreviousTheSame && isNextTheSame || isPreviousTheSame

        /**
         * The entity is private here, unlike in the text variants, so callers reach it only
         * through the id and content getters; data class equality compares the entity and both
         * flags.
         */
        data class MyNotSupportedMessage(
            private val messageEntity: CommuneMessageEntity,
            override val isPreviousTheSame: Boolean,
            override val isNextTheSame: Boolean
        ) : MessageItem(isPreviousTheSame, isNextTheSame) {

            /**
             * check throws IllegalStateException when the entity is not from me or its content is
             * not NotSupported, so a mismatched row fails at construction.
             */
            init {
                check(messageEntity.isFromMe)
                check(messageEntity.content is CommuneMessageContentEntity.NotSupported)
            }

            /**
             * The cast depends on the init check having matched this content type.
             */
            fun getNotSupportedContent() =
                messageEntity.content as CommuneMessageContentEntity.NotSupported

            fun getMessageId() = messageEntity.id
        }

        data class OtherNotSupportedMessage(
            private val messageEntity: CommuneMessageEntity,
            override val isPreviousTheSame: Boolean,
            override val isNextTheSame: Boolean
        ) : MessageItem(isPreviousTheSame, isNextTheSame) {

            /**
             * This has the same checks as MyNotSupportedMessage, with the sender condition
             * negated, so each NotSupported entity fits exactly one of the two variants.
             */
            init {
                check(!messageEntity.isFromMe)
                check(messageEntity.content is CommuneMessageContentEntity.NotSupported)
            }

            fun getNotSupportedContent() =
                messageEntity.content as CommuneMessageContentEntity.NotSupported

            fun getMessageId() = messageEntity.id
        }

        data class MyTextMessage(
            val messageEntity: CommuneMessageEntity,
            override val isPreviousTheSame: Boolean,
            override val isNextTheSame: Boolean
        ) : MessageItem(isPreviousTheSame, isNextTheSame) {

            /**
             * These checks force Text content from me, so text rows and NotSupported rows never
             * share a variant.
             */
            init {
                check(messageEntity.isFromMe)
                check(messageEntity.content is CommuneMessageContentEntity.Text)
            }

            fun getTextContent() = messageEntity.content as CommuneMessageContentEntity.Text

            fun getMessageId() = messageEntity.id

        }

        data class OtherTextMessage(
            val messageEntity: CommuneMessageEntity,
            override val isPreviousTheSame: Boolean,
            override val isNextTheSame: Boolean
        ) : MessageItem(isPreviousTheSame, isNextTheSame) {

            init {
                check(!messageEntity.isFromMe)
                check(messageEntity.content is CommuneMessageContentEntity.Text)
            }

            fun getTextContent() = messageEntity.content as CommuneMessageContentEntity.Text

            fun getMessageId() = messageEntity.id
        }
    }


    /**
     * Holds a date string that is already formatted and shown as given.
     */
    data class DateHeader(
        val displayDate: String
    ) : CommuneItem()
}
