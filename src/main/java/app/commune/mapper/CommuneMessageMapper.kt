/*
 * Converts chat messages between domain entities and their DTO form, in both directions. Going
 * from entity to DTO, the content kind is recorded as a string tag, and exactly one of two
 * nullable content fields is filled. Going from DTO to entity, the tag is read back through
 * CommuneContentType.fromType, and the matching field must be non-null. Profile and option
 * conversions are field-by-field copies that both directions share. Only the DTO-to-entity
 * direction derives displayTime and displayDate, from createdTime through TimeFormatter.
 */
package app.commune.mapper

import app.commune.model.CommuneMessageContentModel
import app.commune.model.CommuneMessageDto
import app.commune.model.CommuneMessageOption
import app.commune.model.ProfileSummaryDto
import app.reports.TimeFormatter
import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * Both contentType and the two content fields come from the same content value, so a text message
 * gets a non-null contentTextDto and a null contentNotSupportedDto, and the reverse for
 * NotSupported. A null options list becomes an empty list.
 */
fun CommuneMessageEntity.toMessageModel(): CommuneMessageDto {
    return CommuneMessageDto(
        id = id,
        conversationId = conversationId,
        createdTime = createdTime,
        options = options.toOptionModels(),
        contentType = when (content) {
            is CommuneMessageContentEntity.Text -> CommuneContentType.COMMUNE_CONTENT_TEXT.type
            is CommuneMessageContentEntity.NotSupported -> CommuneContentType.COMMUNE_CONTENT_NOT_SUPPORTED.type
        },
        author = author.toProfileModel(),
        isFromMe = isFromMe,
        contentTextDto = content.toTextModel(),
        contentNotSupportedDto = content.toNotSupportedModel(),
    )
}

/**
 * Converts each DTO with toEntity, keeping order; an empty list gives an empty list, and one bad
 * element makes the whole call throw.
 */
fun List<CommuneMessageDto>.toMessageModelList(): List<CommuneMessageEntity> {
    return map { it.toEntity() }
}

fun CommuneMessageDto.toEntity(): CommuneMessageEntity {
    return CommuneMessageEntity(
        id = id,
        author = author.toProfileEntity(),
        conversationId = conversationId,
        createdTime = createdTime,
        displayTime = TimeFormatter.formatTime(createdTime),
        displayDate = TimeFormatter.formatDate(createdTime),
        options = options.map { it.toOptionEntity() },
        content = when (CommuneContentType.fromType(contentType)) {
            // A DTO tagged "text" whose contentTextDto is null throws NullPointerException here;
            // the next branch does the same for a missing contentNotSupportedDto.
            CommuneContentType.COMMUNE_CONTENT_TEXT -> contentTextDto!!.toTextContent()
            CommuneContentType.COMMUNE_CONTENT_NOT_SUPPORTED -> contentNotSupportedDto!!.toNotSupportedContent()
        },
        isFromMe = isFromMe,
    )
}

fun ProfileSummaryEntity.toProfileModel(): ProfileSummaryDto {
    return ProfileSummaryDto(
        id = id,
        fullName = fullName,
        imageUrl = imageUrl,
    )
}

fun ProfileSummaryDto.toProfileEntity(): ProfileSummaryEntity {
    return ProfileSummaryEntity(
        id = id,
        fullName = fullName,
        imageUrl = imageUrl,
    )
}

/**
 * The when covers every subclass of the sealed option type, so adding a new option subclass
 * requires a new branch here and in toOptionEntity.
 */
fun CommuneOptionEntity.toOptionModel(): CommuneMessageOption {
    return when (this) {
        is CommuneOptionEntity.PoiList -> CommuneMessageOption.PoiList(poiList = pois)
        is CommuneOptionEntity.TextSuggestions -> CommuneMessageOption.TextSuggestions(textSuggestionList = textSuggestionList)
        is CommuneOptionEntity.Keyboard -> CommuneMessageOption.Keyboard(keyboardDisable = keyboardDisable)
        is CommuneOptionEntity.NotSupported -> CommuneMessageOption.NotSupported(placeHolder = placeHolder)
    }
}

fun CommuneMessageOption.toOptionEntity(): CommuneOptionEntity {
    return when (this) {
        is CommuneMessageOption.PoiList -> CommuneOptionEntity.PoiList(pois = poiList)
        is CommuneMessageOption.TextSuggestions -> CommuneOptionEntity.TextSuggestions(
            textSuggestionList
        )
        is CommuneMessageOption.Keyboard -> CommuneOptionEntity.Keyboard(keyboardDisable = keyboardDisable)
        is CommuneMessageOption.NotSupported -> CommuneOptionEntity.NotSupported(placeHolder = placeHolder)
    }
}

/**
 * Returns null for any content that is not Text, which keeps only the field matching the content
 * kind set on the DTO.
 */
fun CommuneMessageContentEntity.toTextModel(): CommuneMessageContentModel.TextContentModel? {
    if (this !is CommuneMessageContentEntity.Text) return null
    return CommuneMessageContentModel.TextContentModel(text)
}

fun CommuneMessageContentEntity.toNotSupportedModel(): CommuneMessageContentModel.NotSupportedContentModel? {
    if (this !is CommuneMessageContentEntity.NotSupported) return null
    return CommuneMessageContentModel.NotSupportedContentModel(placeHolder)
}

fun CommuneMessageContentModel.TextContentModel.toTextContent(): CommuneMessageContentEntity.Text {
    return CommuneMessageContentEntity.Text(text)
}

fun CommuneMessageContentModel.NotSupportedContentModel.toNotSupportedContent(): CommuneMessageContentEntity.NotSupported {
    return CommuneMessageContentEntity.NotSupported(placeHolder)
}

/**
 * A null receiver yields an empty list rather than null, so DTO options are never null.
 */
fun List<CommuneOptionEntity>?.toOptionModels(): List<CommuneMessageOption> {
    return this?.map { it.toOptionModel() } ?: emptyList()
}
