/*
 * Stores per-layer visibility flags in a dedicated preferences file, keyed directly by each
 * layer's id; a layer with no stored entry counts as hidden.
 */
package ir.obredex.data.source.device.preference

import android.content.Context
import android.util.Pair

class DynamicLayersPreferences(context: Context) : BasePreferences(context.getSharedPreferences("pref_dynamic_layers_visibility", Context.MODE_PRIVATE)) {

    val layersVisibility: List<Pair<String, Boolean>>
        get() {
            val visibilityList = arrayListOf<Pair<String, Boolean>>()
            // Only Boolean entries are kept; an entry of any other value type in the file is
            // skipped.
            for ((key, value) in preferences.all) {
                if (value is Boolean)
                    visibilityList.add(Pair(key, value))
            }
            return visibilityList
        }

    fun isLayerVisible(dynamicId: String): Boolean {
        return preferences.getBoolean(dynamicId, false)
    }

    fun setLayerVisible(dynamicId: String, visible: Boolean) {
        put(dynamicId, visible)
    }
}
