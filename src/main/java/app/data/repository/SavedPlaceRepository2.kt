/*
 * Contract for saved places and their categories, using three calling styles. Most reads and
 * writes return an RxJava Single. Sync, flush, reset, refresh, filtering, pending-command listing,
 * clearing and the failure hook are plain synchronous calls. getSavedPlacesByCategory alone
 * suspends and wraps its list in Result. A place is addressed by category key plus place id, and a
 * category by its key.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity

/**
 * Repository interface for saved places and categories
 */
interface SavedPlaceRepository2 {

    // Saved Place operations
    fun hasSavedPlaces(): Boolean
    fun getAllSavedPlaces(): Single<List<SavedPlaceEntity>>
    fun syncSavedPlaces()
    fun flushPendingChanges()
    fun saveSavedPlace(
        savedPlace: SavedPlaceEntity
    ): Single<Unit>
    fun saveSavedPlaces(
        savedPlace: List<SavedPlaceEntity>
    ): Single<Unit>
    fun removeSavedPlace(categoryKey: String, placeId: String): Single<Unit>
    fun resetPlaces()
    fun getHomePlace(): Single<SavedPlaceEntity>
    fun getWorkPlace(): Single<SavedPlaceEntity>
    fun refreshSavedPlaces()
    /**
     * Takes and returns a list synchronously, without Rx or Result.
     */
    fun filterSavedPlaces(savedPlaces: List<SavedPlaceEntity>): List<SavedPlaceEntity>
    suspend fun getSavedPlacesByCategory(categoryKey: String): Result<List<SavedPlaceEntity>>
    /**
     * forceRefresh is the caller's switch; the key alone picks the category.
     */
    fun getSavedPlaceCategory(categoryKey: String, forceRefresh: Boolean): Single<SavedPlaceCategoryEntity>
    @Throws(BaladException::class)
    fun getPendingSyncCommands(): List<SavedPlaceSyncCommandEntity>
    fun clearSavedPlaces()
    // Called by the sync worker on every failed sync attempt.
    fun onSyncFailed()

    // Category operations
    fun getSavedPlaceCategories(): Single<List<SavedPlaceCategoryEntity>>
    fun getOnMapCategoryIds(): Single<List<String>>

    /**
     * Takes the whole category entity, whereas the update calls take only its key.
     */
    fun deleteSavedPlaceCategory(category: SavedPlaceCategoryEntity): Single<Unit>

    fun saveSavedPlaceCategory(category: SavedPlaceCategoryEntity): Single<Unit>

    /**
     * Title and emoji may be null, but visibility must be given; the Single yields the created
     * category.
     */
    fun createSavedPlaceCategory(
        categoryKey: String,
        title: String?,
        emoji: String?,
        isVisibleOnMap: Boolean
    ): Single<SavedPlaceCategoryEntity>
    /**
     * Changes only the title; the Single yields the category after the change.
     */
    fun updateSavedPlaceCategory(categoryKey: String, title: String): Single<SavedPlaceCategoryEntity>
    /**
     * Changes only map visibility, returning the category as it stands after the change.
     */
    fun updateCategoryVisibility(categoryKey: String, isVisibleOnMap: Boolean): Single<SavedPlaceCategoryEntity>
}
