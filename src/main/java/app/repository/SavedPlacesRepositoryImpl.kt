/*
 * Adapts a SavedPlaceDao and a LocalDataRepository to the SavedPlaceRepository2 interface. Reads
 * come back from the DAO as models and are mapped to domain entities. Most writes are wrapped in
 * Single.fromCallable, so the DAO call runs only when the Single is subscribed. A group of plain
 * methods instead calls the DAO at once on the caller's thread. Stored sync rows become typed sync
 * command entities by reloading each target row, and rows whose target is gone are dropped.
 */
package app.repository

import app.api.LocationsApi
import app.data.mapper.DataErrorMapper
import app.data.repository.SavedPlaceRepository2
import app.dispatch.DispatcherProvider
import app.localdata.LocalDataRepository
import io.reactivex.Flowable
import io.reactivex.Single
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.AddCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.AddSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.EditCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.EditSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.RemoveCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.RemoveSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity
import savedplaces.SavedPlaceCategoryModel
import savedplaces.SavedPlaceCategoryReadModel
import savedplaces.SavedPlaceModel
import savedplaces.SavedPlaceSyncReadModel

/**
 * dataErrorMapper and dispatcher are passed straight to BaseRepository and are not kept as fields
 * here.
 */
class SavedPlacesRepositoryImpl(
    private val favoriteLocationDao: SavedPlaceDao,
    private val savedPlaceDataSource: LocationsApi,
    private val appConfigLocalDataSource: LocalDataRepository,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider
) : BaseRepository(dataErrorMapper, dispatcher), SavedPlaceRepository2 {
    // region SAVED_PLACE
    override fun hasSavedPlaces(): Boolean {
        // This and the other plain methods down to onSyncFailed call the DAO once, synchronously
        // and with no Rx wrapping, so the caller decides which thread does the database work.
        return favoriteLocationDao.hasPendingCategories()
    }

    override fun refreshSavedPlaces() {
        favoriteLocationDao.deleteAllCategories()
    }

    override fun resetPlaces() {
        favoriteLocationDao.regenerateIds()
    }

    override fun clearSavedPlaces() {
        favoriteLocationDao.clearSyncCommands()
    }

    override fun flushPendingChanges() {
        favoriteLocationDao.deleteAllFavorites()
    }

    override fun syncSavedPlaces() {
        favoriteLocationDao.clearFavoritesTable()
    }

    override fun onSyncFailed() {
        favoriteLocationDao.clearSyncState()
    }

    override fun saveSavedPlaces(favorites: List<SavedPlaceEntity>): Single<Unit> {
        // Each entity is mapped by position to a SavedPlaceModel, and toList gathers the results
        // into one list. Two entities give one addFavorites call with a list of two. An empty
        // input still emits an empty list, so addFavorites is still called once.
        return Flowable
            .fromIterable(favorites)
            .map { favoriteLocation ->
                SavedPlaceModel(
                    favoriteLocation.id, favoriteLocation.categoryId,
                    favoriteLocation.locationName,
                    favoriteLocation.lat, favoriteLocation.lng, favoriteLocation.token,
                    favoriteLocation.locationType, favoriteLocation.address
                )
            }
            .toList()
            .map {
                // addFavorites runs inside map, so an exception from it reaches subscribers as
                // onError rather than being thrown to the caller.
                favoriteLocationDao.addFavorites(it)
            }
    }

    override fun getHomePlace(): Single<SavedPlaceEntity> {
        // The home place is whatever observeFirstFavorite emits, and the work place below is
        // whatever observeLatestFavorite emits.
        return favoriteLocationDao.observeFirstFavorite()
            .map { model -> model.toEntity() }
    }

    override fun getWorkPlace(): Single<SavedPlaceEntity> {
        return favoriteLocationDao.observeLatestFavorite()
            .map { model -> model.toEntity() }
    }

    override fun getOnMapCategoryIds(): Single<List<String>> {
        return favoriteLocationDao.getAllCategoryIds()
    }

    // Commands whose target row no longer exists are skipped
    @Throws(BaladException::class)
    override fun getPendingSyncCommands(): List<SavedPlaceSyncCommandEntity> {
        // Order follows the DAO's rows. An unknown commandType throws and aborts the whole list,
        // so no partial result is returned. Rows [ADD_LOCATION for a deleted place,
        // REMOVE_CATEGORY c1] yield only [RemoveCategorySyncCommandEntity(c1)].
        return favoriteLocationDao.getFavoriteOrderIds().mapNotNull {
            when (it.commandType) {
                "ADD_CATEGORY" -> toAddCategorySyncCommand(it)
                "EDIT_CATEGORY" -> toEditCategorySyncCommand(it)
                "REMOVE_CATEGORY" -> toRemoveCategorySyncCommand(
                    it
                )
                "ADD_LOCATION" -> toAddSavedPlaceSyncCommand(it)
                "EDIT_LOCATION" -> toEditSavedPlaceSyncCommand(it)
                "REMOVE_LOCATION" -> toRemoveSavedPlaceSyncCommand(
                    it
                )
                else -> throw BaladException("Invalid Sync Command Exception")
            }
        }
    }

    override fun getSavedPlaceCategories(): Single<List<SavedPlaceCategoryEntity>> {
        return favoriteLocationDao.observeLocationItems()
            .map { categoryModels: List<SavedPlaceCategoryReadModel> ->
                categoryModels.map {
                    // isEditable and showOnMap are stored as ints, and only 1 maps to true. The
                    // places list is always empty here and the following field is always null,
                    // whatever is stored.
                    SavedPlaceCategoryEntity(
                        it.categoryId,
                        it.isEditable == 1,
                        it.showOnMap == 1,
                        it.categoryName,
                        it.icon,
                        emptyList(),
                        null,
                        it.description,
                        it.isPublic,
                        it.count
                    )
                }
            }
    }

    override suspend fun getSavedPlacesByCategory(categoryId: String): Result<List<SavedPlaceEntity>> {
        return safeCall {
            // blockingGet holds the calling thread until the DAO's Single emits. An error from it
            // is caught by safeCall.
            favoriteLocationDao.getFavoritesByCategory(categoryId).blockingGet().map { it.toEntity() }
        }
    }

    override fun filterSavedPlaces(favoritePlacesEntities: List<SavedPlaceEntity>): List<SavedPlaceEntity> {
        // The DAO is not involved; the result is whatever the local data repository's
        // saveFavoritePlaces returns.
        return appConfigLocalDataSource.saveFavoritePlaces(favoritePlacesEntities)
    }

    override fun saveSavedPlaceCategory(category: SavedPlaceCategoryEntity): Single<Unit> {
        // Booleans are written as 1 or 0, matching the ==1 decoding in getSavedPlaceCategories.
        // Only id, name, showOnMap and isEditable are passed; description and isPublic are not
        // stored by this call. Each subscription repeats the write.
        return Single.fromCallable {
            favoriteLocationDao.addCategory(
                SavedPlaceCategoryModel(
                    category.id,
                    category.name,
                    if (category.showOnMap) 1 else 0,
                    if (category.isEditable) 1 else 0
                )
            )
        }
    }

    override fun deleteSavedPlaceCategory(categoryEntity: SavedPlaceCategoryEntity): Single<Unit> {
        return Single.fromCallable {
            favoriteLocationDao.deleteCategory(categoryEntity.id)
        }
    }

    override fun getSavedPlaceCategory(categoryId: String, isMoreEnabled: Boolean): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            // The returned entity comes from the model that setCategoryEditable returns, converted
            // through toSavedPlaceCategory.
            favoriteLocationDao.setCategoryEditable(
                categoryId,
                isMoreEnabled
            )
                .toSavedPlaceCategory()
        }
    }

    override fun getAllSavedPlaces(): Single<List<SavedPlaceEntity>> {
        return favoriteLocationDao.getAllFavorites()
            .map { list -> list.map { it.toEntity() } }
    }

    override fun saveSavedPlace(favoriteLocationEntity: SavedPlaceEntity): Single<Unit> {
        // Only the entity's id reaches the DAO, through deleteFavorite; no other field of the
        // entity is used.
        return Single.fromCallable {
            favoriteLocationDao.deleteFavorite(favoriteLocationEntity.id)
        }
    }

    override fun updateSavedPlaceCategory(categoryId: String, newName: String): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            favoriteLocationDao.updateCategory(
                categoryId,
                newName
            ).toSavedPlaceCategory()
        }
    }

    override fun createSavedPlaceCategory(
        categoryId: String,
        newName: String?,
        newDescription: String?,
        isPublic: Boolean
    ): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            // If newName or newDescription is null, the !! throws inside the callable.
            // fromCallable then delivers that as onError instead of throwing at the call site.
            favoriteLocationDao.updateCategory(
                categoryId,
                newName!!,
                newDescription!!,
                isPublic
            )
                .toSavedPlaceCategory()
        }
    }

    override fun updateCategoryVisibility(categoryId: String, visible: Boolean): Single<SavedPlaceCategoryEntity> {
        return Single.fromCallable {
            // The entity reflects the row as returned by setCategoryShowOnMap, not the visible
            // argument itself.
            favoriteLocationDao.setCategoryShowOnMap(
                categoryId,
                visible
            )
                .toSavedPlaceCategory()
        }
    }

    override fun removeSavedPlace(id: String, name: String): Single<Unit> {
        return Single.fromCallable {
            // id and name are handed to renameFavorite, and the Single emits that call's Unit
            // result.
            favoriteLocationDao.renameFavorite(
                id,
                name
            )
        }
    }
    // endregion

    private fun toAddCategorySyncCommand(e: SavedPlaceSyncReadModel): AddCategorySyncCommandEntity? {
        // A missing category returns null, so getPendingSyncCommands skips the command. A null
        // description is sent as "". A null showOnMap makes the !! throw, and since this is not
        // inside an Rx chain, that exception escapes getPendingSyncCommands.
        val categoryEntity = favoriteLocationDao.loadCategory(e.objectId) ?: return null
        return AddCategorySyncCommandEntity(
            categoryEntity.categoryId,
            categoryEntity.categoryName,
            categoryEntity.description ?: "",
            categoryEntity.isPublic,
            categoryEntity.showOnMap!! == 1
        )
    }

    private fun toAddSavedPlaceSyncCommand(e: SavedPlaceSyncReadModel): AddSavedPlaceSyncCommandEntity? {
        val savedPlaceModel = favoriteLocationDao.getFavoriteById(e.objectId) ?: return null

        // Coordinates go longitude first, so lat 35.7 and lng 51.4 become [51.4, 35.7]. A place in
        // the "MIGRATED_PLACES" category is sent with a null category.
        return AddSavedPlaceSyncCommandEntity(
            savedPlaceModel.locationId, savedPlaceModel.locationName, savedPlaceModel.locationType,
            listOf(savedPlaceModel.lng, savedPlaceModel.lat),
            savedPlaceModel.token,
            if (savedPlaceModel.categoryId != "MIGRATED_PLACES") savedPlaceModel.categoryId else null
        )
    }

    private fun toEditCategorySyncCommand(e: SavedPlaceSyncReadModel): EditCategorySyncCommandEntity? {
        val categoryEntity = favoriteLocationDao.loadCategory(e.objectId) ?: return null
        return EditCategorySyncCommandEntity(
            categoryEntity.categoryId,
            categoryEntity.categoryName,
            categoryEntity.description ?: "",
            categoryEntity.isPublic,
            categoryEntity.showOnMap!! == 1
        )
    }

    private fun toEditSavedPlaceSyncCommand(e: SavedPlaceSyncReadModel): EditSavedPlaceSyncCommandEntity? {
        val savedPlaceModel = favoriteLocationDao.getFavoriteById(e.objectId) ?: return null
        // Only id, name and categoryId are carried. Unlike the add command, "MIGRATED_PLACES" is
        // passed through unchanged here.
        return EditSavedPlaceSyncCommandEntity(savedPlaceModel.locationId, savedPlaceModel.locationName, savedPlaceModel.categoryId)
    }

    /**
     * The target row is not loaded, so remove commands are produced even when the row no longer
     * exists, and they are never null.
     */
    private fun toRemoveCategorySyncCommand(e: SavedPlaceSyncReadModel) = RemoveCategorySyncCommandEntity(e.objectId)

    private fun toRemoveSavedPlaceSyncCommand(e: SavedPlaceSyncReadModel) =
        RemoveSavedPlaceSyncCommandEntity(e.objectId)
}
