/*
 * Keeps values of mixed types under string keys in one private HashMap, written by the typed put
 * methods and read back by typed getters that cast. Plain getters throw when the key is missing or
 * holds another type, while OrNull getters return null; values are never converted, so an Int read
 * with getDouble fails. merge builds payloads from two others.
 */
package ir.obredex.domain.entity

import java.util.HashMap

class PayloadEntity {
    companion object {
        @JvmStatic
        fun merge(first: PayloadEntity?, second: PayloadEntity?): PayloadEntity? {
            if (first != null) {
                if (second != null) {
                    return PayloadEntity().apply {
                        this.map.putAll(first.map)
                        this.map.putAll(second.map)
                    }
                } else return first
            } else return second
        }
    }

    private val map = HashMap<String, Any?>()

    fun containsKey(key: String) = map.containsKey(key)

    fun getBoolean(key: String) = map[key] as Boolean

    fun getBooleanOrNull(key: String) = map[key] as? Boolean

    fun getDouble(key: String) = map[key] as Double

    fun getDoubleOrNull(key: String) = map[key] as? Double

    fun getFloat(key: String) = map[key] as Float

    fun getFloatOrNull(key: String) = map[key] as? Float

    fun getInt(key: String) = map[key] as Int

    fun getIntOrNull(key: String) = map[key] as? Int

    fun getString(key: String) = map[key] as String

    fun getStringOrNull(key: String) = map[key] as? String

    fun putBoolean(key: String, value: Boolean) {
        map[key] = value
    }

    fun putDouble(key: String, value: Double) {
        map[key] = value
    }

    fun putFloat(key: String, value: Float) {
        map[key] = value
    }

    fun putInt(key: String, value: Int) {
        map[key] = value
    }

    fun putString(key: String, value: String) {
        map[key] = value
    }
}
