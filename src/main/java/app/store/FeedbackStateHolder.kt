/*
 * Exposes a GalleryStoreState for reading only; implementers control how it changes.
 */
package app.store

import app.state2.GalleryStoreState

interface FeedbackStateHolder {
    val state: GalleryStoreState
}
