/*
 * Five gallery kinds; NONE is the default for ImageStoreState's imageGalleryType.
 */
package app.state2

enum class ImageGalleryType {
    NONE,
    POI,
    CONTRIBUTION,
    REVIEW,
    GALLERY
}
