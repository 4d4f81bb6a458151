package app.repository

import app.api.SyncPlaceUploader
import app.data.mapper.DataErrorMapper
import app.data.repository.CacheRepository
import app.dispatch.DispatcherProvider
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.domain.entity.Result
import java.io.IOException

class SavedPlacesSyncRepositoryImpl(
    private val favoriteLocationDao: SavedPlaceDao,
    private val syncPlaceUploader: SyncPlaceUploader,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper
) : BaseRepository(
    dataErrorMapper,
    dispatcherProvider
), CacheRepository {

    private var activeCommandsCollector: (suspend (List<String>) -> Unit)? = null

    override fun clearCache() = syncPlaceUploader.requestSync()

    override suspend fun refreshCache() {
        // A non-null collector means an earlier call already started collecting, so only the first
        // call gets past this guard until that collection ends or no flow could be obtained.
        if (activeCommandsCollector != null) {
            return
        }
        clearCache()
        // The emitted id list is ignored: each emission only triggers an upload when pending
        // favorites exist.
        activeCommandsCollector = { it ->
            if (favoriteLocationDao.hasPendingFavorites()) {
                syncPlaceUploader.requestSync()
            }
        }
        val result = safeCall { favoriteLocationDao.observeCategoryIds() }
        if (result is Result.Success) {
            // This suspends until the flow completes, so the throw below runs only after
            // collection ends or when no flow was obtained.
            result.data.collect(activeCommandsCollector!!)
        }
        // Reached when the flow couldn't be obtained or its collection ended
        activeCommandsCollector = null
        throw IOException("Couldn't connect to favorites sync table?")
    }
}
