package app.data.mapper

import ir.obredex.domain.entity.NotificationDataEntity
import voiceconfig.NotificationData

class NotificationMapper {
    /**
     * The id carries over here and maps back in toModel, so field changes must be made in
     * both directions.
     */
    fun toNotificationData(model: NotificationData): NotificationDataEntity {
        return NotificationDataEntity(
            id = model.id,
            title = model.title,
            body = model.body,
            action = model.action,
            meta = model.meta,
            imageUrl = model.imageUrl
        )
    }

    fun toModel(entity: NotificationDataEntity): NotificationData {
        return NotificationData(
            id = entity.id,
            title = entity.title,
            body = entity.body,
            action = entity.action,
            meta = entity.meta,
            imageUrl = entity.imageUrl
        )
    }
}
