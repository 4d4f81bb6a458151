/*
 * Maps protobuf chat types into domain entities. An Event is dispatched on its oneof case, and a
 * new message becomes a message entity whose author, timestamp and options are converted by
 * helpers here and in ProfileConversions. Unset oneof cases become NotSupported entities that
 * carry the proto's placeholder text instead of throwing.
 */
package app.mapper

import app.proto.ChatMessage
import app.proto.Event
import app.proto.InputSuggestion
import app.proto.NamedMessage
import app.reports.TimeFormatter
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneEventEntity
import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity

fun NamedMessage.toConversationEntity() = CommuneConversationEntity(
    id = id,
    name = name,
)


fun Event.toEventEntity(): CommuneEventEntity = when (eventCase) {
    Event.EventCase.NEW_MESSAGE -> CommuneEventEntity.NewMessage(newMessage.message.toMessageEntity())
    Event.EventCase.PING -> CommuneEventEntity.Ping
    Event.EventCase.EVENT_NOT_SET -> CommuneEventEntity.NotSupported(placeHolder = placeholder)
}

/**
 * The timestamp is converted to epoch milliseconds and used three ways: stored raw, and passed to
 * TimeFormatter for the display time and the display date strings.
 */
fun ChatMessage.toMessageEntity() = CommuneMessageEntity(
    id = id,
    author = author.toProfileSummaryEntity(),
    conversationId = conversationId,
    createdTime = createdTime.toEpochMillis(),
    displayTime = TimeFormatter.formatTime(createdTime.toEpochMillis()),
    displayDate = TimeFormatter.formatDate(createdTime.toEpochMillis()),
    options = optionsList?.map { it.toOptionEntity() },
    content = when (contentCase) {
        ChatMessage.ContentCase.TEXT -> CommuneMessageContentEntity.Text(text = text)
        ChatMessage.ContentCase.CONTENT_NOT_SET -> CommuneMessageContentEntity.NotSupported(
            placeHolder = contentPlaceholder
        )
    },
    isFromMe = isFromMe,
)

/**
 * Each suggestion becomes one option entity. POI lists map every entry through toPoiPreview, text
 * suggestions keep only their text, and the keyboard option keeps its enabled flag.
 */
fun InputSuggestion.toOptionEntity(): CommuneOptionEntity = when(optionCase) {
    InputSuggestion.OptionCase.POI_LIST_OPTION -> CommuneOptionEntity.PoiList(poiListOption.poiListList.map { it.toPoiPreview() })
    InputSuggestion.OptionCase.TEXT_SUGGESTION_OPTION -> CommuneOptionEntity.TextSuggestions(textSuggestionOption.textSuggestionList.map { it.text })
    InputSuggestion.OptionCase.KEYBOARD_OPTION -> CommuneOptionEntity.Keyboard(keyboardOption.enabled)
    InputSuggestion.OptionCase.OPTION_NOT_SET -> CommuneOptionEntity.NotSupported(placeholder)
}
