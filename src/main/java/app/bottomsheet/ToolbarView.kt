/*
 * Contract for driving the feed toolbar through a binding passed to every call, covering title,
 * alpha, animation, reset, back handling and button wiring.
 */
package app.bottomsheet

import app.data.repository.NavigationRepositories
import app.event.BottomSheetViewModel
import app.ui.binding.ExploreFeedBinding

interface ToolbarView {
  fun resetAnimation(binding: ExploreFeedBinding, animate: Boolean)
  fun setContentAlpha(binding: ExploreFeedBinding, alpha: Float)
  fun setTitle(binding: ExploreFeedBinding, title: String)
  fun reset(binding: ExploreFeedBinding, mainBottomSheetViewModel: BottomSheetViewModel)
  fun canHandleBack(requestCode: Int?): Boolean
  /**
   * getSource is a function, so the source can be read when it is needed instead of being fixed at
   * binding.
   */
  fun bind(
    binding: ExploreFeedBinding,
    viewModel: BottomSheetViewModel,
    analyticsManager: NavigationRepositories,
    getSource: () -> String,
    onBackPressedCallback: () -> Unit
  )
}
