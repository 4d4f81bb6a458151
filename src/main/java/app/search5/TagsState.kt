/*
 * Tag-row states: tag items to show, a loading marker, or an error with an optional message.
 */
package app.search5

import app.gallery2.GalleryTagItem
import loading.LoadingState

sealed class TagsState {
  data class TagsViewState(val tagItems: List<GalleryTagItem>) : TagsState()
  object TagsLoadingState : TagsState()
  data class ErrorViewState(val error: LoadingState, val message: String?) : TagsState()
}
