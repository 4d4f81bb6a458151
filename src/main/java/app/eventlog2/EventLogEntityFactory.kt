package app.eventlog2

import android.content.Context
import android.os.SystemClock
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.obredex.domain.entity.event.EventLogEntity

/**
 * Factory class used to fill the given [EventLogEntity] with the corresponding doc for the event.
 *
 * @property context available application's context
 * @property deviceId device id related to logger
 * @property appLifeCycleProvider the provider of the app's lifecycle state
 */
internal class EventLogEntityFactory(
    context: Context,
    private val deviceId: String,
    private val appLifeCycleProvider: AppLifecycleProvider
) {

    private val deviceInfoProvider = DeviceInfoProvider(context)

    /**
     * Returns an [EventLogEntity]'s instance with doc of static data of the device and the defined
     * parameters and payload.
     *
     * @param eventName name of the event
     * @param eventType type of the event
     * @param eventPayload the event payload, sent with the event to the server as key-value pairs.
     * @return an [EventLogEntity]'s instance with doc of static data of the device and the defined
     * parameters and payload
     */
    fun createEventLogEntity(
        appSession: String,
        eventName: String,
        eventType: String,
        eventPayload: Map<String, String>
    ): EventLogEntity {

        // The payload is sent as an array of {"key", "value"} objects rather than as a flat
        // object. For example, {"a": "1"} becomes [{"key":"a","value":"1"}].
        val payload = JsonArray()
        // map is used only for its side effect. Entries appear in the map's iteration order.
        eventPayload.map { (key, value) ->
            val propertyDoc = JsonObject()
            propertyDoc.addProperty("key", key)
            propertyDoc.addProperty("value", value)
            payload.add(propertyDoc)
        }

        // The version, orientation, foreground state and operator are all looked up again for each
        // event.
        return EventLogEntity(
            name = eventName,
            deviceId = deviceId,
            appSession = appSession,
            appVersion = deviceInfoProvider.getAppVersionOrDefault(),
            type = eventType,
            timestamp = System.currentTimeMillis(),
            bootElapsed = SystemClock.elapsedRealtime(),
            orientation = deviceInfoProvider.getDeviceOrientation(),
            inBackground = appLifeCycleProvider.isInBackground,
            operator = deviceInfoProvider.getNetworkOperator(),
            jsonPayload = payload.toString()
        )
    }
}
