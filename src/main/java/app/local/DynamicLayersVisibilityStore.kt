/*
 * Exposes the layer-visibility preferences as RxJava sources. Loading returns the stored list of
 * layer-id and visibility pairs. Saving a list goes through the same per-layer setter used for a
 * single layer. Each call defers its preference access into fromCallable or fromAction, so nothing
 * is read or written until something subscribes.
 */
package app.local

import android.util.Pair
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.data.source.device.preference.DynamicLayersPreferences

class DynamicLayersVisibilityStore(
    private val dynamicLayersVisibilityPreferenceHelper: DynamicLayersPreferences
) {

    fun loadVisibilities(): Single<List<Pair<String, Boolean>>> {
        return Single.fromCallable {
            dynamicLayersVisibilityPreferenceHelper.layersVisibility
        }
    }

    fun saveVisibilities(dynamicIdVisibilities: List<Pair<String, Boolean>>): Completable {
        return Completable.fromAction {
            // Pairs are written one at a time in list order, so a duplicate id is written once per
            // occurrence. An empty list completes without any writes.
            dynamicIdVisibilities.forEach { dynamicLayersVisibilityPreferenceHelper.setLayerVisible(it.first, it.second) }
        }
    }

    fun setLayerVisibility(layerId: String, visible: Boolean): Completable {
        return Completable.fromAction {
            dynamicLayersVisibilityPreferenceHelper.setLayerVisible(layerId, visible)
        }
    }
}
