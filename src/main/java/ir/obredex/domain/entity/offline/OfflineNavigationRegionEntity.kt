/*
 * Gson model of one offline navigation region: file, sizes, bounding box, name and id. The
 * constructor copies its arguments into public JVM fields in init, and each getter returns one of
 * those fields unchanged.
 */
package ir.obredex.domain.entity.offline

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfflineNavigationRegionEntity(file: String?, size: Int?, bbox: List<Double?>?, compressed_size: Int, name: String?, id: Int) {
    @Expose
    @SerializedName("file")
    @JvmField
    var file: String?
    @Expose
    @SerializedName("size")
    @JvmField
    var size: Int
    @Expose
    @SerializedName("bbox")
    @JvmField
    var bbox: List<Double?>?
    @Expose
    @SerializedName("compressed_size")
    @JvmField
    var compressedSize: Int
    @Expose
    @SerializedName("name")
    @JvmField
    var name: String?
    @Expose
    @SerializedName("id")
    @JvmField
    var id: Int

    init {
        this.file = file
        // A null size throws NullPointerException here, so size is always set afterwards, even
        // though getSize declares Int?.
        this.size = size!!
        this.compressedSize = compressed_size
        this.bbox = bbox
        this.name = name
        this.id = id
    }

    fun getBbox(): List<Double?>? = bbox

    fun getCompressedSize(): Int = compressedSize

    fun getFile(): String? = file

    fun getId(): Int = id

    fun getName(): String? = name

    fun getSize(): Int? = size

    companion object {
        const val PROPERTY_NAVIGATION_FILE = "navigation_file"
        const val PROPERTY_NAVIGATION_SIZE = "navigation_size"
        const val PROPERTY_NAVIGATION_COMPRESSED_SIZE = "navigation_compressed_size"
    }
}
