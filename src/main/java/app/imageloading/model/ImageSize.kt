/*
 * Holds a width and height; as a data class, two sizes with equal values compare equal.
 */
package app.imageloading.model

data class ImageSize(val width: Int, val height: Int)
