/*
 * Image-grid states: loaded images, a loading marker, or an error with its LoadingState and
 * optional message.
 */
package app.search5

import ir.obredex.domain.entity.poi.ImageEntity
import loading.LoadingState

sealed class ImagesState {
  data class ImagesViewState(val images: List<ImageEntity>) : ImagesState()
  object ImagesLoadingState : ImagesState()
  data class ErrorViewState(val error: LoadingState, val message: String?) : ImagesState()
}
