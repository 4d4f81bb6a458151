/*
 * Declares storage of saved places and their categories, mostly as Rx Single calls, plus a
 * suspending per-category fetch that returns Result. Some members are plain synchronous calls:
 * sorting, reading pending sync commands, clearing the cache and checking whether a sync is
 * running.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity

interface SavedPlacesRepository {
    /**
     * Runs synchronously and returns a list. It takes no ordering parameter, so the implementation
     * sets the order.
     */
    fun sortSavedPlaces(list: List<SavedPlaceEntity>): List<SavedPlaceEntity>
    fun getSavedPlaces(): Single<List<SavedPlaceEntity>>
    fun savePlaces(list: List<SavedPlaceEntity>): Single<Unit>
    fun deletePlace(place: SavedPlaceEntity): Single<Unit>
    /**
     * Renames a place by its current name, not by an id.
     */
    fun renamePlace(name: String, newName: String): Single<Unit>
    fun getPendingSyncCommands(): List<SavedPlaceSyncCommandEntity>
    fun getCategoryNames(): Single<List<String>>
    /**
     * Looks up a category by name or creates it, passing the isSync flag through with the request.
     */
    fun getOrCreateCategory(name: String, isSync: Boolean): Single<SavedPlaceCategoryEntity>
    /**
     * Takes both an id and a clientId, plus the category's initial visibility.
     */
    fun addCategory(id: String, clientId: String, categoryName: String,visible:Boolean): Single<SavedPlaceCategoryEntity>
    fun deleteCategory(category: SavedPlaceCategoryEntity): Single<Unit>
    fun renameCategory(id: String, categoryName: String): Single<SavedPlaceCategoryEntity>
    suspend fun fetchCategoryPlaces(id: String): Result<List<SavedPlaceEntity>>
    fun getCategories(): Single<List<SavedPlaceCategoryEntity>>
    fun updateCategoryVisibility(id: String, visible: Boolean): Single<SavedPlaceCategoryEntity>
    fun saveCategory(category: SavedPlaceCategoryEntity): Single<Unit>
    fun getHomePlace(): Single<SavedPlaceEntity>
    fun getWorkPlace(): Single<SavedPlaceEntity>
    fun clearCache()
    fun isSyncing(): Boolean
}
