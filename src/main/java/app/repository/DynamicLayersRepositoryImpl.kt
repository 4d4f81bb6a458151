/*
 * Serves map representation layers from a local cache and a remote API, and keeps per-layer
 * visibility and one global enable flag. Visibility calls pass straight to the visibility store,
 * and the global flag is read from and written to app preferences. observeRepresentations wraps
 * blocking reads: it emits the cached data first, then fetches the remote data and writes it to
 * the cache before emitting it. Whether the stream ends in an error depends on whether anything
 * was already emitted.
 */
package app.repository

import android.util.Pair
import app.api.MapLayersApi
import app.data.mapper.DataErrorMapper
import app.data.repository.MapRepresentationRepository
import app.local.DynamicLayersVisibilityStore
import app.local.MapRepresentationsStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

class DynamicLayersRepositoryImpl(
    private val dynamicLayersRemoteDataSource: MapLayersApi,
    private val dynamicLayersLocalDataSource: MapRepresentationsStore,
    private val dataErrorMapper: DataErrorMapper,
    private val dynamicLayersVisibilityDataSource: DynamicLayersVisibilityStore,
    private val appPreferenceHelper: AppPreferences
) :
    MapRepresentationRepository {

    override fun setRepresentationEnabled(dynamicLayerId: String, enable: Boolean): Completable {
        return dynamicLayersVisibilityDataSource.setLayerVisibility(dynamicLayerId, enable)
    }

    override fun setRepresentationsEnabled(dynamicIdVisibilities: List<Pair<String, Boolean>>): Completable {
        return dynamicLayersVisibilityDataSource.saveVisibilities(dynamicIdVisibilities)
    }

    override fun getRepresentationStates(): Single<List<Pair<String, Boolean>>> {
        return dynamicLayersVisibilityDataSource.loadVisibilities()
    }

    override fun setAllRepresentationsEnabled(enable: Boolean): Completable {
        // fromAction defers the preference write until subscription, so nothing changes if the
        // Completable is never subscribed.
        return Completable.fromAction { saveShowLayers(enable) }
    }

    override fun observeRepresentations(): Observable<MapRepresentationsResponseEntity> {
        // The blocking calls inside fetchLayersAndEmit run on the subscribing thread, so
        // subscribing on the main thread would block it during the cache and network reads.
        return Observable.create { emitter -> fetchLayersAndEmit(emitter) }
    }

    override fun getIsMapRepresentationsEnabled(): Single<Boolean> {
        // Single.just reads the preference when this method is called, not when the Single is
        // subscribed.
        return Single.just(appPreferenceHelper.isFirstInitDynamicLayers)
    }

    // Emits the cached layers first, then the remote ones if they differ from the cache.
    private fun fetchLayersAndEmit(emitter: ObservableEmitter<MapRepresentationsResponseEntity>) {
        // Stays null unless the cache read succeeded and was emitted; the remote step uses this to
        // choose between completing and failing.
        var localRepresentations: MapRepresentationsResponseEntity? = null

        try {
            val cachedRepresentations = dynamicLayersLocalDataSource.getRepresentations().blockingGet()
            localRepresentations = cachedRepresentations
            emitter.onNext(cachedRepresentations)
        } catch (e: Exception) {
            // A cache failure is only logged, and the remote fetch still runs.
            e.printStackTrace()
        }

        try {
            val remoteRepresentations = dynamicLayersRemoteDataSource.getMapLayers().blockingGet()
            // Relies on the entity's equals; when the remote data matches the cache, the stream
            // completes with no second emission and no cache write.
            if (localRepresentations != null && localRepresentations == remoteRepresentations) {
                emitter.onComplete()
                return
            }

            // The cache is written before emitting, so a failed save lands in the catch below like
            // a failed fetch.
            dynamicLayersLocalDataSource.saveRepresentations(remoteRepresentations).blockingAwait()
            emitter.onNext(remoteRepresentations)
            emitter.onComplete()
        } catch (e: Exception) {
            // For example, if the cache read fails and the network fails, the subscriber gets
            // onError; if the cache succeeds and the network fails, it gets one item and then
            // completion.
            if (localRepresentations == null) {
                emitter.onError(e)
            } else {
                e.printStackTrace()
                emitter.onComplete()
            }
        }
    }

    private fun saveShowLayers(enable: Boolean) {
        appPreferenceHelper.isFirstInitDynamicLayers = enable
    }
}
