/*
 * Rows to show, paired with at most one positioning hint: a scroll-to-top flag or a Parcelable
 * state; init throws if both are given.
 */
package app.bottomsheet

import android.os.Parcelable

data class ExploreFeedShowingItemsHolder(
  val showingItems: List<ExploreFeedItem>,
  val isScrollToTop: Boolean = false,
  val retrievedState: Parcelable? = null
) {


  init {
    if (isScrollToTop && retrievedState != null) {
      throw IllegalStateException("You cannot set both scrollToTop and retrievedState at the same time")
    }
  }



}
