/*
 * Lists where an image may come from: the camera, the gallery, or both.
 */
package imagepicker

enum class ImageSource { CAMERA, GALLERY, BOTH }
