/*
 * Copies an analytics event entity field by field into its protobuf message, sending the
 * orientation's value and the JSON payload as the message payload.
 */
package app.data.mapper

import app.proto.AnalyticsEvent
import ir.obredex.domain.entity.event.EventLogEntity

fun EventLogEntity.toProto(): AnalyticsEvent {
    return AnalyticsEvent.newBuilder()
        .setId(id)
        .setName(name)
        .setDeviceId(deviceId)
        .setAppSession(appSession)
        .setAppVersion(appVersion)
        .setType(type)
        .setTimestamp(timestamp)
        .setBootElapsed(bootElapsed)
        .setOrientation(orientation.value)
        .setInBackground(inBackground)
        .setOperator(`operator`)
        .setPayload(jsonPayload)
        .build()
}
