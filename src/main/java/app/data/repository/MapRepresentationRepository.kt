/*
 * Manages named map representations that can be switched on or off. observeRepresentations streams
 * responses as an Observable. States come as name-and-enabled android.util.Pair lists. The setters
 * change one name, a list of pairs or all of them at once, each returning a Completable.
 */
package app.data.repository

import android.util.Pair
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

interface MapRepresentationRepository {
    fun observeRepresentations(): Observable<MapRepresentationsResponseEntity>

    fun getIsMapRepresentationsEnabled(): Single<Boolean>

    fun getRepresentationStates(): Single<List<Pair<String, Boolean>>>

    fun setRepresentationEnabled(
        name: String,
        enable: Boolean,
    ): Completable

    fun setAllRepresentationsEnabled(enable: Boolean): Completable

    fun setRepresentationsEnabled(map: List<Pair<String, Boolean>>): Completable
}
