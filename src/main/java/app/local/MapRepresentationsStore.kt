/*
 * Exposes a map representations value kept in preferences through RxJava, so the read and the
 * write run only when the returned Single or Completable is subscribed.
 */
package app.local

import io.reactivex.Completable
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

class MapRepresentationsStore(
    private val preferenceHelper: MapRepresentationsPreferences
) {
    private fun getFromPreferences() = preferenceHelper.mapRepresentation

    private fun saveToPreferences(data: MapRepresentationsResponseEntity?) {
        preferenceHelper.setMapRepresentation(data)
    }

    fun getRepresentations(): io.reactivex.Single<MapRepresentationsResponseEntity> {
        // A null stored value makes the Single fail with an error instead of emitting.
        return io.reactivex.Single.fromCallable(this::getFromPreferences)
    }

    fun saveRepresentations(entity: MapRepresentationsResponseEntity): Completable {
        return Completable.fromAction {
            saveToPreferences(entity)
        }
    }

}
