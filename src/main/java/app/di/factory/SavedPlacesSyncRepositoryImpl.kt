package app.di.factory

import analytics.SessionSyncRepository
import app.api.SyncPlaceUploader
import app.dispatch.DispatcherProvider
import app.data.mapper.DataErrorMapper
import ir.obredex.data.source.db.FavoriteLocationDao
import ir.obredex.domain.entity.Result
import java.io.IOException

internal class SavedPlacesSyncRepositoryImpl(
    private val favoriteLocationDao: FavoriteLocationDao,
    private val syncPlaceUploader: SyncPlaceUploader,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper
) : BaseRepository(dataErrorMapper, dispatcherProvider), SessionSyncRepository {

    private lateinit var activeCommandsCollector: suspend (List<String>) -> Unit

    private var isCollecting = false

    override fun resetLocalData() {
        syncPlaceUploader.upload()
    }

    override suspend fun syncSession() {
        // While a collection is running, later calls return at once, so only one call uploads
        // and collects at a time.
        if (isCollecting) return
        isCollecting = true
        resetLocalData()
        // Runs on every emitted name list and ignores the list itself. It uploads only when the
        // dao reports unsynced rows.
        activeCommandsCollector = { _ ->
            if (favoriteLocationDao.hasUnsynced()) {
                syncPlaceUploader.upload()
            }
        }
        try {
            val result = executeSafely { favoriteLocationDao.observeNames() }
            if (result is Result.Success) {
                result.data.collect(activeCommandsCollector)
            }
        } finally {
            isCollecting = false
        }
        // Reached only when the source could not be observed or stopped emitting
        throw IOException("Couldn't connect to favorites sync table?")
    }
}
