package ir.obredex.domain.entity.offline

import com.google.gson.annotations.SerializedName

/**
 * Holds the offline static entity details.
 */
class OfflineStaticMetaEntity(
    @SerializedName("compressed_size")
    val compressedSize: Long,
    @SerializedName("size")
    val size: Long,
    @SerializedName("file")
    val file: String?
)
