/*
 * Reads an image file's whole content into memory as one byte array.
 */
package app.geo

import java.io.File

object ImageFileReader {
    fun readBytes(imageFile: File): ByteArray {
        return imageFile.readBytes()
    }
}
