/*
 * Describes a voice entry, with Gson mapping lowercase JSON keys onto its fields and nested enums.
 * Identity rests only on id and version. Two instances that differ in link, name or filePath still
 * compare equal and hash alike, and the directory name comes from the same pair.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

class VoiceConfigEntity(
    @SerializedName("version") val version: Int,
    @SerializedName("language") val language: String,
    @SerializedName("link") val link: String,
    @SerializedName("id") val id: Int,
    @SerializedName("length") val length: VoiceLength?,
    @SerializedName("type") val type: VoiceType?,
    @SerializedName("gender") val gender: VoiceGender?,
    @SerializedName("name") val name: String,
    val filePath: String?
) {
    /**
     * Entries match when id and version match. Language, link, name, filePath and the enums are
     * ignored, so a set or map keeps one entry per id-version pair.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoiceConfigEntity) return false
        return version == other.version && id == other.id
    }

    // Consistent with equals: only version and id take part.
    override fun hashCode(): Int = 31 * version + id

    /**
     * Joins id and version with an underscore; for example, id 7 and version 3 give "7_3".
     */
    val directoryName: String
        get() = "%s_%s".format(id, version)

    /**
     * Constants map from lowercase JSON strings, and the fields holding them are nullable.
     */
    enum class VoiceLength {
        @SerializedName("long")
        LONG,

        @SerializedName("short")
        SHORT
    }

    enum class VoiceType {
        @SerializedName("machine")
        MACHINE,

        @SerializedName("human")
        HUMAN
    }

    enum class VoiceGender {
        @SerializedName("male")
        MALE,

        @SerializedName("female")
        FEMALE
    }

    /**
     * String fields appear in single quotes, and a null filePath prints as 'null'.
     */
    override fun toString() =
        "VoiceConfigEntity{" +
            "version=" + version +
            ", language='" + language + '\''.toString() +
            ", link='" + link + '\''.toString() +
            ", id=" + id +
            ", length=" + length +
            ", type=" + type +
            ", gender=" + gender +
            ", name='" + name + '\''.toString() +
            ", filePath='" + filePath + '\''.toString() +
            '}'.toString()
}
