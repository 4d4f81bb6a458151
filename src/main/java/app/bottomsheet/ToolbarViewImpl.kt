/*
 * Toolbar behaviour that remembers the last non-empty title for empty title requests and swaps the
 * left button and handles for a back button on the right.
 */
package app.bottomsheet

import androidx.appcompat.content.res.AppCompatResources
import app.data.repository.NavigationRepositories
import app.event.BottomSheetViewModel
import app.res.DrawableRes
import app.ui.binding.ExploreFeedBinding
import app.ui.util2.setVisible

class ToolbarViewImpl :ToolbarView
{
  // Last non-empty title; null before any title is set and after reset.
  private var cachedTitle: String? = null

  override fun resetAnimation(binding: ExploreFeedBinding, animate: Boolean) {
    binding.appToolbar.clearAnimation()
  }

  override fun setContentAlpha(binding: ExploreFeedBinding, alpha: Float) {
    binding.appToolbar.alpha = 1F
  }

  override fun setTitle(binding: ExploreFeedBinding, title: String) {
    if (title.isNotEmpty()) {
      cachedTitle = title
      binding.appToolbar.setTitle(title)
    } else {
      // An empty title restores the cached one; with nothing cached, the toolbar text is left as
      // it is.
      cachedTitle?.let { binding.appToolbar.setTitle(it) }
    }
  }

  override fun reset(binding: ExploreFeedBinding, mainBottomSheetViewModel: BottomSheetViewModel) {
    // The cache is cleared first, so a later empty setTitle keeps the blank title set here.
    cachedTitle = null
    binding.appToolbar.setHasElevation(true)
    binding.appToolbar.alpha = 1F
    binding.appToolbar.setTitle("")
    binding.appToolbar.clearAnimation()
  }

  // Always claims back handling, whatever the request code, including null.
  override fun canHandleBack(requestCode: Int?): Boolean = true

  override fun bind(
    binding: ExploreFeedBinding,
    viewModel: BottomSheetViewModel,
    analyticsManager: NavigationRepositories,
    getSource: () -> String,
    onBackPressedCallback: () -> Unit
  ) {
    binding.appToolbar.setLeftButtonVisible(false)
    binding.appToolbar.setRightButtonIcon(AppCompatResources.getDrawable(binding.root.context, DrawableRes.BACK))
    binding.appToolbar.setOnRightButtonClickListener { onBackPressedCallback.invoke() }
    binding.handleViewLeft.setVisible(false)
    binding.handleViewRight.setVisible(false)
  }

}
