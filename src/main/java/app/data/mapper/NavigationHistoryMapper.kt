/*
 * Builds the small update models for navigation history sessions and converts full history records
 * between the domain entity and the stored data model. The two converters mirror each other, so a
 * field added to one must be added to the other to survive a round trip.
 */
package app.data.mapper

import ir.obredex.domain.entity.NavigationHistoryEntity
import java.util.Date
import voiceconfig.NavigationHistoryConsume
import voiceconfig.NavigationHistoryData
import voiceconfig.NavigationHistoryUpdate
import voiceconfig.NavigationHistoryUpdateReport

class NavigationHistoryMapper {
    /**
     * Produces a model that only marks the session as consumed; consumed is always true.
     */
    fun createSessionModel(session: String): NavigationHistoryConsume {
        return NavigationHistoryConsume(
            session = session,
            consumed = true
        )
    }

    /**
     * Carries only the session key with the new progress and ETA.
     */
    fun createEtaModel(
        session: String,
        progress: Int,
        eta: Date
    ): NavigationHistoryUpdate {
        return NavigationHistoryUpdate(
            session = session,
            progress = progress,
            eta = eta
        )
    }

    /**
     * Carries only the session key and the reported flag.
     */
    fun createSessionFlagModel(session: String, isReported: Boolean): NavigationHistoryUpdateReport {
        return NavigationHistoryUpdateReport(
            session = session,
            isReported = isReported
        )
    }

    /**
     * Two pairs of field names differ: consumed becomes isConsumed and onlineTaxi becomes
     * isOnlineTaxi. The rest copy across by the same name.
     */
    @Suppress("DuplicatedCode")
    fun toHistoryEntity(model: NavigationHistoryData): NavigationHistoryEntity {
        return NavigationHistoryEntity(
            session = model.session,
            progress = model.progress,
            destinationLatLng = model.destinationLatLng,
            address = model.address,
            isReported = model.isReported,
            eta = model.eta,
            updateAt = model.updateAt,
            appSession = model.appSession,
            isConsumed = model.consumed,
            title = model.title,
            fullAddress = model.fullAddress,
            pinned = model.pinned,
            pinnedAt = model.pinnedAt,
            isOnlineTaxi = model.onlineTaxi
        )
    }


    /**
     * Reverses toHistoryEntity, mapping isConsumed and isOnlineTaxi back to consumed and
     * onlineTaxi.
     */
    @Suppress("DuplicatedCode")
    fun toModel(entity: NavigationHistoryEntity): NavigationHistoryData {
        return NavigationHistoryData(
            session = entity.session,
            progress = entity.progress,
            destinationLatLng = entity.destinationLatLng,
            address = entity.address,
            isReported = entity.isReported,
            eta = entity.eta,
            updateAt = entity.updateAt,
            appSession = entity.appSession,
            consumed = entity.isConsumed,
            title = entity.title,
            fullAddress = entity.fullAddress,
            pinned = entity.pinned,
            pinnedAt = entity.pinnedAt,
            onlineTaxi = entity.isOnlineTaxi
        )
    }
}
