/*
 * Holds a voice configuration's version numbers and descriptive fields. Nested mappers convert the
 * length, gender and type enums to integer codes and back. Each toCode maps null or an unlisted
 * value to -1, and each fromCode maps any code other than 0 or 1 to null. The companion holds an
 * empty tag set and a fixed insert statement, and getKey joins major and minor into one string.
 */
package voiceconfig

import androidx.collection.ArraySet
import ir.obredex.domain.entity.config.VoiceConfigEntity
import java.util.Locale

class VoiceConfig(
    val major: Int,
    val minor: Int,
    val label: String?,
    val description: String?,
    val length: VoiceConfigEntity.VoiceLength?,
    val type: VoiceConfigEntity.VoiceType?,
    val gender: VoiceConfigEntity.VoiceGender?,
    val style: String?
) {
    class LengthMapper {
        companion object {
            @JvmStatic
            fun toCode(length: VoiceConfigEntity.VoiceLength?): Int {
                return length?.let {
                    when (it) {
                        VoiceConfigEntity.VoiceLength.LONG -> 0
                        VoiceConfigEntity.VoiceLength.SHORT -> 1
                        else -> -1
                    }
                } ?: -1
            }

            @JvmStatic
            fun fromCode(length: Int): VoiceConfigEntity.VoiceLength? {
                return when(length) {
                    0 -> VoiceConfigEntity.VoiceLength.LONG
                    1 -> VoiceConfigEntity.VoiceLength.SHORT
                    else -> null
                }
            }
        }
    }
    class GenderMapper {
        companion object {
            @JvmStatic
            fun toCode(gender: VoiceConfigEntity.VoiceGender?): Int? {
                return gender?.let {
                    when (it) {
                        VoiceConfigEntity.VoiceGender.MALE -> 0
                        VoiceConfigEntity.VoiceGender.FEMALE -> 1
                        else -> -1
                    }
                } ?: -1
            }

            @JvmStatic
            fun fromCode(gender: Int): VoiceConfigEntity.VoiceGender? {
                return when(gender) {
                    0 -> VoiceConfigEntity.VoiceGender.MALE
                    1 -> VoiceConfigEntity.VoiceGender.FEMALE
                    else -> null
                }
            }
        }
    }
    class TypeMapper {
        companion object {
            @JvmStatic
            fun toCode(type: VoiceConfigEntity.VoiceType?): Int? {
                return type?.let {
                    when (type) {
                        VoiceConfigEntity.VoiceType.MACHINE -> 0
                        VoiceConfigEntity.VoiceType.HUMAN -> 1
                        else -> -1
                    }
                } ?: -1
            }

            @JvmStatic
            fun fromCode(type: Int): VoiceConfigEntity.VoiceType? {
                return when(type) {
                    0 -> VoiceConfigEntity.VoiceType.MACHINE
                    1 -> VoiceConfigEntity.VoiceType.HUMAN
                    else -> null
                }
            }
        }
    }

    companion object {
        @JvmField
        val emptyTags: Set<String> = ArraySet()
        @JvmField
        val insertQuery: String = String.format(
            Locale.US,
            "INSERT INTO voice_config VALUES (%d, %d,'%s','%s', %d, %d, %d, '%s')",
             2, 20210419, "فارسی", "", 0,0, 1, "کامپیوتری")

    }

    /**
     * major 2 and minor 5 give "2_5".
     */
    fun getKey(): String {
        return String.format("%s_%s", major, minor)
    }

}
