/*
 * Exposes per-layer visibility flags, keyed by layer id and stored through
 * DynamicLayersPreferenceHelper, as deferred RxJava sources: reads return the helper's list of
 * (id, visible) pairs and writes save pairs.
 */
package app.data.local

import android.util.Pair
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.data.source.device.preference.DynamicLayersPreferenceHelper

class DynamicLayersVisibilityRepository(private val dynamicLayersVisibilityPreferenceHelper: DynamicLayersPreferenceHelper) {

    fun observeVisibilities(): Single<MutableList<Pair<String, Boolean>>> {
        // fromCallable defers the preference read until subscription, so each subscriber gets its
        // own read.
        return Single.fromCallable { dynamicLayersVisibilityPreferenceHelper.getVisibilities() }
    }

    fun setVisibilities(dynamicIdVisibilities: List<Pair<String, Boolean>>): Completable {
        // Pairs are saved one at a time; if a save throws partway, the earlier ones stay written
        // and the Completable errors.
        return Completable.fromAction { dynamicIdVisibilities.forEach { dynamicLayersVisibilityPreferenceHelper.saveVisibility(it.first, it.second) } }
    }

    fun setVisibility(layerId: String, visible: Boolean): Completable {
        return Completable.fromAction { dynamicLayersVisibilityPreferenceHelper.saveVisibility(layerId, visible) }
    }
}
