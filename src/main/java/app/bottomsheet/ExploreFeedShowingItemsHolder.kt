package app.bottomsheet

import android.os.Parcelable

/**
 * Items to show, plus how to position the list: jump to top or restore a saved scroll state.
 */
data class ExploreFeedShowingItemsHolder(
  private val showingItems: List<ExploreFeedItem>,
  private val scrollToTop: Boolean = false,
  private val retrievedState: Parcelable? = null
) {


  /**
   * The two positioning modes are exclusive; passing both throws IllegalStateException.
   */
  init {
    if (scrollToTop && retrievedState != null) {
      throw IllegalStateException("You cannot set both scrollToTop and retrievedState at the same time")
    }
  }

  fun getRetrievedState(): Parcelable? = retrievedState

  fun isScrollToTop(): Boolean = scrollToTop

  fun getShowingItems(): List<ExploreFeedItem> = showingItems


}
