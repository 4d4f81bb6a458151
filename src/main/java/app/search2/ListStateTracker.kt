package app.search2

import search.items.HeaderItem2

class ListStateTracker(
  hasShownError: Boolean = false,
  isDismissed: Boolean = false
) {
  // Suppression flag
  var isSuppressed = false
    private set

  // Previous items for comparison
  private var previousItems: List<ListItemType>? = null

  /**
   * hasShownError only ever goes from false to true; no method resets it.
   */
  var hasShownError = hasShownError
    private set

  /**
   * isDismissed is also one-way: once set, shouldShowError stays false for this instance.
   */
  var isDismissed = isDismissed
    private set

  // Filter errors from items for comparison
  private fun filterErrors(items: List<ListItemType>): List<ListItemType> {
    // HeaderItem2 entries count as the error marker and are dropped before lists are compared.
    return items
      .filter { item -> item !is HeaderItem2 }
  }

  // Clear the suppression flag
  fun resetSuppressed() {
    isSuppressed = false
  }

  // Store filtered items for future comparisons, only if screen is visible
  fun setItems(items: List<ListItemType>, isVisible: Boolean) {
    if (isVisible) {
      previousItems = filterErrors(items)
    } else {
      // A hidden screen stores null, which can never set isSuppressed.
      previousItems = null
    }
  }

  // Dismiss tracking for this instance
  fun onVisibilityChanged(isVisible: Boolean) {
    if (!isVisible) {
      dismiss()
    }
  }

  // Update suppression logic
  fun updateSuppression(
    prevItems: List<ListItemType>?,
    items: List<ListItemType>,
    isVisible: Boolean,
    isRefresh: Boolean
  ) {
    val hasError = items.any { it is HeaderItem2 }
    val isFirstError = hasError && !hasShownError

    // Set hasShownError to true when first error appears
    if (hasError) {
      hasShownError = true
    }

    // Filter errors for comparison
    val filteredItems = filterErrors(items)
    val isSameList = if (prevItems != null) {
      val filteredPrev = filterErrors(prevItems)
      filteredPrev == filteredItems
    } else false

    // Check if we should show the error
    val shouldShowError = isVisible &&
        hasError &&
        isSameList &&
        !isRefresh &&
        !isDismissed

    if (shouldShowError) {
      // On the first error, suppress only if the previous list had no error
      // and the stored items match; otherwise keep the current flag
      if (isFirstError && prevItems != null) {
        if (prevItems.any { it is HeaderItem2 }) {
          return
        }
        if (!previousItems.isNullOrEmpty() && previousItems == filteredItems) {
          isSuppressed = true
        }
      }
      return
    }
    // When the error should not show, suppression is always cleared.
    isSuppressed = false
  }

  // Dismiss error notifications
  fun dismiss() {
    isDismissed = true
    resetSuppressed()
  }
}
