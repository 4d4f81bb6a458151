package app.bottomsheet

import app.data.repository.NavigationRepositories
import app.event.BottomSheetViewModel
import app.ui.binding.ToolbarBinding

/**
 * Toolbar behaviour for one bottom-sheet mode; the binding is passed into every call.
 */
interface ToolbarView {
  fun resetAnimation(binding: ToolbarBinding, animate: Boolean)
  fun setContentAlpha(binding: ToolbarBinding, alpha: Float)
  /**
   * title may be empty.
   */
  fun setTitle(binding: ToolbarBinding, title: String)
  fun reset(binding: ToolbarBinding, mainBottomSheetViewModel: BottomSheetViewModel)
  /**
   * requestCode may be null.
   */
  fun canHandleBack(requestCode: Int?): Boolean
  fun bind(
    binding: ToolbarBinding,
    mainBottomSheetViewModel: BottomSheetViewModel,
    analyticsManager: NavigationRepositories,
    clickSource: () -> String,
    onBackPressed: () -> Unit
  )
}
