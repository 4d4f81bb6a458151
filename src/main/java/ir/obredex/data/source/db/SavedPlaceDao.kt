/*
 * Declares queries over saved places, their categories and a sync command table, and adds concrete
 * methods that pair each local change with a sync command. Every add, delete, rename or category
 * edit first writes through an abstract query and then calls insertSync with the matching
 * SavedPlaceSyncModel factory; category edits also re-read the updated row for the caller.
 * syncFromServer works the other way, loading server lists into the local tables while skipping
 * ids that getPendingSyncCommands still names. getFavoritesNearby builds a bounding box from a
 * spherical offset, queries it and sorts the results by Turf distance.
 */
package ir.obredex.data.source.db

import com.mapbox.turf.TurfMeasurement
import com.mapbox.geojson.Point
import app.geo.entityToPoint
import io.reactivex.Maybe
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import savedplaces.SavedPlaceCategoryModel
import savedplaces.SavedPlaceCategoryReadModel
import savedplaces.SavedPlaceModel
import savedplaces.SavedPlaceSyncModel
import savedplaces.SavedPlaceSyncReadModel
import kotlinx.coroutines.flow.Flow
import java.util.UUID

abstract class SavedPlaceDao {
    abstract fun findFavoriteById(id: String): Maybe<SavedPlaceModel>

    abstract suspend fun fetchFavoriteSuspend(id: String): SavedPlaceModel?

    abstract fun getAllFavorites(): Single<List<SavedPlaceModel>>

    abstract fun getAllCategoryIds(): Single<List<String>>

    abstract fun observeCategoryIds(): Flow<List<String>>

    abstract fun getFavoritesByCategory(categoryId: String): Single<List<SavedPlaceModel>>

    abstract fun observeLocationItems(): Single<List<SavedPlaceCategoryReadModel>>

    abstract fun loadCategory(categoryId: String): SavedPlaceCategoryModel


    abstract fun getFavoriteById(id: String): SavedPlaceModel

    /**
     * Arguments run west, north, east, south; getFavoritesNearby passes longitudes for west and
     * east and latitudes for north and south in this order.
     */
    abstract fun getFavoritesInBounds(west: Double, north: Double, east: Double, south: Double): List<SavedPlaceModel>

    abstract fun observeLatestFavorite(): Single<SavedPlaceModel>

    abstract fun observeFirstFavorite(): Single<SavedPlaceModel>

    abstract fun insertCategory(categoryModel: SavedPlaceCategoryModel): Long

    abstract fun insertCategories(categoryModel: List<SavedPlaceCategoryModel>)

    abstract fun insertFavorites(favorites: List<SavedPlaceModel>): List<Long>

    abstract fun deleteAllCategories()

    abstract fun deleteAllFavorites()

    abstract fun clearSyncCommands()

    abstract fun deleteFavoritesByCategory(categoryId: String)

    abstract fun deleteCategoryById(categoryId: String)

    abstract fun deleteFavoriteById(id: String)

    abstract fun clearFavoritesTable()

    abstract fun clearSyncState()

    abstract fun updateCategoryName(categoryId: String, newName: String)

    abstract fun updateCategoryDetails(categoryId: String, newName: String, newDescription: String, isPublic: Boolean)

    abstract fun updateCategoryShowOnMap(categoryId: String, showOnMap: Boolean)

    abstract fun updateCategoryEditable(categoryId: String, isEditable: Boolean)

    abstract fun updateFavoriteName(id: String, name: String)

    abstract fun getPendingSyncCommands(): List<SavedPlaceSyncModel>

    abstract fun getCategoryById(categoryId: String): SavedPlaceCategoryModel

    abstract fun getAllCategories(): List<SavedPlaceCategoryModel>

    abstract fun getFavoriteOrders(): List<SavedPlaceSyncReadModel>

    abstract fun getAllFavoritesList(): List<SavedPlaceModel>

    abstract fun hasPendingCategories(): Boolean

    abstract fun hasPendingFavorites(): Boolean

    abstract fun updateOrderIds(orderIds: List<Int>)

    abstract fun insertSync(syncModel: SavedPlaceSyncModel)

    /**
     * Reads the ordered sync entries, hands their syncIds to updateOrderIds and returns the same
     * list; every entry must have a non-null syncId, or the !! throws before updateOrderIds runs.
     */
    open fun getFavoriteOrderIds(): List<SavedPlaceSyncReadModel> {
        val favoriteOrders = getFavoriteOrders()
        updateOrderIds(favoriteOrders.map { it.syncId!! }.toList())
        return favoriteOrders
    }

    /**
     * Inserts the category, then queues an add-category command for its id; the row id returned by
     * insertCategory is not used.
     */
    open fun addCategory(categoryModel: SavedPlaceCategoryModel) {
        insertCategory(categoryModel).let {
            insertSync(SavedPlaceSyncModel.addCategory(categoryModel.categoryId))
        }
    }

    /**
     * After the bulk insert, queues one add-location command per favorite in list order, so three
     * favorites produce three sync rows and an empty list queues nothing.
     */
    open fun addFavorites(favorites: List<SavedPlaceModel>) {
        insertFavorites(favorites).let {
            favorites.forEach {
                insertSync(SavedPlaceSyncModel.addLocation(it.locationId))
            }
        }
    }

    /**
     * Favorites go before the category itself, and only a single remove-category command is
     * queued; no remove-location commands are queued for those favorites.
     */
    open fun deleteCategory(categoryId: String) {
        deleteFavoritesByCategory(categoryId)
        deleteCategoryById(categoryId)
        insertSync(SavedPlaceSyncModel.removeCategory(categoryId))
    }

    open fun deleteFavorite(locationId: String) {
        deleteFavoriteById(locationId)
        insertSync(SavedPlaceSyncModel.removeLocation(locationId))
    }

    /**
     * All four category edits follow one path: write the change, queue an edit-category command,
     * then re-read the row through getCategoryById so the caller gets the stored state.
     */
    open fun updateCategory(categoryId: String, newName: String): SavedPlaceCategoryModel {
        updateCategoryName(categoryId, newName)
        insertSync(SavedPlaceSyncModel.editCategory(categoryId))
        return getCategoryById(categoryId)
    }

    open fun updateCategory(categoryId: String, newName: String, newDescription: String, isPublic: Boolean): SavedPlaceCategoryModel {
        updateCategoryDetails(categoryId, newName, newDescription, isPublic)
        insertSync(SavedPlaceSyncModel.editCategory(categoryId))
        return getCategoryById(categoryId)
    }

    open fun setCategoryShowOnMap(categoryId: String, showOnMap: Boolean): SavedPlaceCategoryModel {
        updateCategoryShowOnMap(categoryId, showOnMap)
        insertSync(SavedPlaceSyncModel.editCategory(categoryId))
        return getCategoryById(categoryId)
    }

    open fun setCategoryEditable(categoryId: String, isEditable: Boolean): SavedPlaceCategoryModel {
        updateCategoryEditable(categoryId, isEditable)
        insertSync(SavedPlaceSyncModel.editCategory(categoryId))
        return getCategoryById(categoryId)
    }

    open fun renameFavorite(id: String, name: String) {
        updateFavoriteName(id, name)
        insertSync(SavedPlaceSyncModel.editLocation(id))
    }

    /**
     * Box edges lie distance meters west, north, east and south of center; because the box is
     * square, places near its corners can be about 1.41 times distance away before sorting puts
     * them last.
     */
    fun getFavoritesNearby(center: LatLngEntity, distance: Double): List<SavedPlaceModel> {
        val westBounds = center.offset(distance, 270.0)
        val northBounds = center.offset(distance, 0.0)
        val eastBounds = center.offset(distance, 90.0)
        val southBounds = center.offset(distance, 180.0)
        return getFavoritesInBounds(
            westBounds.longitude,
            northBounds.latitude,
            eastBounds.longitude,
            southBounds.latitude
        ).sortedWith(DistanceComparator(center))
    }

    // Point reached after travelling [distance] meters from this one on [bearing] degrees, on a spherical Earth
    private fun LatLngEntity.offset(distance: Double, bearing: Double): LatLngEntity {
        val lat = Math.toRadians(latitude)
        val lng = Math.toRadians(longitude)
        // Dividing by the Earth radius of 6,371,000 m gives the angle in radians: 1000 m is about
        // 0.000157 rad, roughly 0.009 degrees.
        val angularDistance = distance / 6.371E6
        val bearingRadians = Math.toRadians(bearing)
        // For bearing 0 this reduces to lat plus the angle, so moving 1000 m north from 35° gives
        // about 35.009°.
        val newLat = Math.asin(
            Math.sin(lat) * Math.cos(angularDistance)
                    + Math.cos(lat) * Math.sin(angularDistance) * Math.cos(bearingRadians)
        )
        // Adding π, taking % 2π and subtracting π wraps the longitude back into range: 179.99°
        // moved 0.02° east becomes (180.01 + 180) % 360 − 180 = −179.99°.
        val newLng = (lng + Math.atan2(
            Math.sin(bearingRadians) * Math.sin(angularDistance) * Math.cos(lat),
            Math.cos(angularDistance) - Math.sin(lat) * Math.sin(newLat)
        ) + Math.PI) % (2 * Math.PI) - Math.PI
        return LatLngEntity(Math.toDegrees(newLat), Math.toDegrees(newLng))
    }

    /**
     * Gives every category and favorite a new random id while keeping their other fields and
     * category membership, then rewrites the tables: sync commands and both tables are cleared,
     * categories are reinserted without sync commands, and favorites go through addFavorites,
     * which queues an add-location command for each.
     */
    open fun regenerateIds() {
        val allFavorites = getAllFavoritesList()
        val allCategories = getAllCategories()

        val newCategories = ArrayList<SavedPlaceCategoryModel>()
        val newFavorites = ArrayList<SavedPlaceModel>()

        allCategories.forEach { category ->
            val newCategoryId = UUID.randomUUID().toString()
            val oldCategoryId = category.categoryId
            newCategories.add(category.copy(categoryId = newCategoryId))
            // Only favorites whose categoryId matches a stored category are carried over; two
            // categories holding three and one favorites yield two new category ids and four new
            // location ids, while a favorite in no stored category is dropped.
            newFavorites.addAll(
                allFavorites
                    .filter { it.categoryId == oldCategoryId }
                    .map { it.copy(locationId = UUID.randomUUID().toString(), categoryId = newCategoryId) })
        }

        // Reset database
        clearSyncCommands()
        deleteAllCategories()
        deleteAllFavorites()

        insertCategories(newCategories)
        addFavorites(newFavorites)
    }

    /**
     * With no pending commands, local categories and favorites are fully replaced; otherwise
     * nothing is deleted and only server items whose id is not named by a pending command are
     * inserted, so those local rows are not overwritten.
     */
    open fun syncFromServer(
        categories: List<SavedPlaceCategoryModel>,
        favorites: List<SavedPlaceModel>
    ) {
        // clearSyncState runs before pending commands are read, so whatever it changes is already
        // reflected in the list that getPendingSyncCommands returns.
        clearSyncState()
        val syncIds = getPendingSyncCommands().map(SavedPlaceSyncModel::objectId)
        if (syncIds.isEmpty()) {
            deleteAllCategories()
            insertCategories(categories)
            deleteAllFavorites()
            insertFavorites(favorites)
        } else {
            // Category ids and location ids are both matched against the same objectId list; with
            // pending ids [c1] and server categories c1 and c2, only c2 is inserted and the local
            // c1 is kept.
            insertCategories(categories.filter { !syncIds.contains(it.categoryId) })
            insertFavorites(favorites.filter { !syncIds.contains(it.locationId) })
        }
    }

    class DistanceComparator(private val center: LatLngEntity) : Comparator<SavedPlaceModel> {
        /**
         * Sorts nearest first, using TurfMeasurement.distance between center and each place with the unit "meters".
         * Both distances are recomputed on every comparison.
         */
        override fun compare(first: SavedPlaceModel, second: SavedPlaceModel): Int {
            val one = TurfMeasurement.distance(center.entityToPoint(), Point.fromLngLat(first.lng, first.lat), "meters")
            val two = TurfMeasurement.distance(center.entityToPoint(), Point.fromLngLat(second.lng, second.lat), "meters")
            return compareValues(one, two)
        }
    }
}
