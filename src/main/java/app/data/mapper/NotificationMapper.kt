package app.data.mapper

import ir.obredex.domain.entity.NotificationDataEntity
import voiceconfig.NotificationData

class NotificationMapper {
    /**
     * notificationId becomes id here and maps back in toModel, so field changes must be made in
     * both directions.
     */
    fun toNotificationData(model: NotificationData): NotificationDataEntity {
        return NotificationDataEntity(
            id = model.notificationId,
            title = model.title,
            body = model.body,
            action = model.action,
            meta = model.meta,
            imageUrl = model.imageUrl
        )
    }

    fun toModel(entity: NotificationDataEntity): NotificationData {
        return NotificationData(
            notificationId = entity.id,
            title = entity.title,
            body = entity.body,
            action = entity.action,
            meta = entity.meta,
            imageUrl = entity.imageUrl
        )
    }
}
