package app.bottomsheet

import androidx.appcompat.content.res.AppCompatResources
import app.data.repository.NavigationRepositories
import app.event.BottomSheetViewModel
import app.res.DrawableRes
import app.ui.binding.ToolbarBinding
import app.ui.util2.setVisible

class ToolbarViewImpl :ToolbarView
{
  // Last non-empty title, so setting an empty one, as PoiPostsStrategy does while loading, keeps
  // the previous title.
  private var cachedTitle: String? = null

  override fun resetAnimation(binding: ToolbarBinding, animate: Boolean) {
    binding.appToolbar.clearAnimation()
  }

  override fun setContentAlpha(binding: ToolbarBinding, alpha: Float) {
    binding.appToolbar.alpha = 1F
  }

  override fun setTitle(binding: ToolbarBinding, title: String) {
    if (title.isNotEmpty()) {
      cachedTitle = title
      binding.appToolbar.setTitle(title)
    } else {
      cachedTitle?.let { binding.appToolbar.setTitle(it) }
    }
  }

  override fun reset(binding: ToolbarBinding, mainBottomSheetViewModel: BottomSheetViewModel) {
    // Cleared first so a later empty title leaves the toolbar blank instead of restoring the old
    // one.
    cachedTitle = null
    binding.appToolbar.setHasElevation(true)
    binding.appToolbar.alpha = 1F
    binding.appToolbar.setTitle("")
    binding.appToolbar.clearAnimation()
  }

  // Always accepts back, whatever the requestCode.
  override fun canHandleBack(requestCode: Int?): Boolean = true

  override fun bind(
    binding: ToolbarBinding,
    mainBottomSheetViewModel: BottomSheetViewModel,
    analyticsManager: NavigationRepositories,
    clickSource: () -> String,
    onBackPressed: () -> Unit
  ) {
    // Back sits on the right button; the left button and both handles stay hidden.
    binding.appToolbar.setLeftButtonVisible(false)
    binding.appToolbar.setRightButtonIcon(AppCompatResources.getDrawable(binding.root.context, DrawableRes.BACK))
    binding.appToolbar.setOnRightButtonClickListener { onBackPressed.invoke() }
    binding.handleViewLeft.setVisible(false)
    binding.handleViewRight.setVisible(false)
  }

}
