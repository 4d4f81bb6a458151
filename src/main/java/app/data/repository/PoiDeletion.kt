/*
 * Deletes a POI by id, signalling completion or an error.
 */
package app.data.repository

import io.reactivex.Completable

interface PoiDeletion {
    fun deletePoi(poiId: String): Completable
}
