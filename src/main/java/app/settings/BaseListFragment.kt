/*
 * Shows a settings list whose contents, item updates, navigation, back requests and messages all
 * come from the view model's LiveData streams. onCreateView inflates the binding, and
 * onViewCreated then creates the view model, subscribes with viewLifecycleOwner and sets up the
 * RecyclerView and toolbar. Each settings map is submitted to SettingsAdapter in key order. After
 * the diff is applied, the row for targetKey may be scrolled into view and briefly tinted, at most
 * once per fragment instance. The highlight chain checks that the binding and row view are still
 * current before touching them, and onDestroyView cancels it before dropping the binding.
 */
package app.settings

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsListBinding
import app.resource.AppColor
import app.settings.items.SettingsItem
import viewholder.ItemViewHolder
import androidx.core.graphics.ColorUtils
import decoration.DividerDecoration
import util.ViewUtils
import app.history2.BaseFragment
import livedata.debounce

abstract class BaseListFragment<T : BaseViewModel> : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the highlight listeners read it to
     * detect a destroyed or recreated view.
     */
    private var binding: SettingsListBinding? = null

    /**
     * Assigned in onViewCreated, so any read before that throws.
     */
    lateinit var viewModel: T

    @get:StringRes
    abstract val titleResId: Int

    /**
     * Key in the settings map whose row should be scrolled to and highlighted; null turns the
     * highlight off.
     */
    protected open val targetKey: String? = null

    /**
     * Called on every onViewCreated, so it runs again whenever the view is recreated.
     */
    abstract fun createViewModel(): T

    /**
     * Lives as long as the fragment, not the view, which is why onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = SettingsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cancelling also fires onAnimationEnd under the Animator contract, so the row gets its
        // original background back before the view goes away.
        highlightAnimator?.cancel()
        highlightAnimator = null
        super.onDestroyView()
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        // Starts the settings load through ensureSettings; context!! throws if the fragment is not
        // attached.
        viewModel.onContextAvailable(context!!)

        viewModel.settingsData.observe(viewLifecycleOwner, settingsObserver)
        viewModel.navigationData.observe(viewLifecycleOwner, navigationObserver)
        // Values pass through debounce(500L) before scrollObserver, which treats each one as a
        // navigation action id.
        viewModel.scrollPositionData.debounce(500L)
            .observe(viewLifecycleOwner, scrollObserver)
        viewModel.backPressedData.observe(viewLifecycleOwner, backObserver)

        viewModel.messageData.observe(viewLifecycleOwner) {
            showMessage(view, it)
        }

        // onCreateView has just set the binding, so checkNotNull only fails if that did not
        // happen.
        setupRecyclerView(checkNotNull(binding))
    }

    private fun setupRecyclerView(binding: SettingsListBinding) {
        binding.recyclerView.adapter = adapter

        val context = context!!
        val dividerColor = ViewUtils.getColor(context, AppColor.DIVIDER)
        val dividerHeight = ViewUtils.dpToPx(context, 1.0f)
        val dividerPadding = ViewUtils.dpToPx(context, 16.0f)
        // Draws 1dp dividers inset by 16dp, plus the subclass's edgeSpacing.
        val itemDecoration = DividerDecoration(dividerColor, dividerHeight, dividerPadding, edgeSpacing)
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.toolbar.title = getString(titleResId)
        // The toolbar's right button acts as back by delegating to the activity.
        binding.toolbar.setOnRightButtonClickListener {
            onToolbarBackClicked(it)
        }
    }

    private fun onToolbarBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * The observers are created with the fragment and reused for each new view lifecycle.
     */
    private val settingsObserver = Observer<LinkedHashMap<String, SettingsItem>> {
        submitSettings(it)
    }

    private val navigationObserver = Observer<ItemViewHolder.Update> {
        dispatchSettingsAction(it)
    }

    private val scrollObserver = Observer<Int> {
        navigateToAction(it)
    }

    /**
     * The Boolean value is ignored; any emission triggers a back press.
     */
    private val backObserver = Observer<Boolean> {
        goBack(it)
    }

    /** 状態のセット */
    protected fun setProgressVisible(visible: Boolean) {
        // Throws if called while no view exists.
        val binding = checkNotNull(this.binding)

        if (visible) {
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.progress.visibility = View.GONE
        }
    }

    /** 区切り線の装飾に渡す値 */
    abstract val edgeSpacing: Int

    /** 何かしらの操作が行われた場合のデータ変更監知 */
    private fun dispatchSettingsAction(action: ItemViewHolder.Update) {
        // Goes around the diff: the adapter swaps the item at that position in place and rebinds
        // it with the payload.
        adapter.updateItem(action.position, action.item, action.payload)
    }

    /** 設定項目の変化監知 */
    private fun submitSettings(settings: LinkedHashMap<String, SettingsItem>) {
        // The callback runs once the new list is committed, so adapter positions match the map's
        // key order at that point.
        adapter.submitList(settings.values.toList()) {
            scrollToTarget(settings)
        }
    }

    /** 特定項目へのスクロール */
    private fun scrollToTarget(settings: LinkedHashMap<String, SettingsItem>) {
        // Example: keys [a, b, c] with targetKey "c" give position 2.
        val key = targetKey ?: return
        // Stops every submit after the first one that started a highlight.
        if (highlightStarted) return

        // スクロールする位置を見つける
        val targetPosition = settings.keys.indexOf(key)
        if (targetPosition < 0) return

        val recyclerView = binding?.recyclerView ?: return
        // Set before any layout so later submits cannot add a second listener.
        highlightStarted = true
        // The listener is registered before the scroll request so that it runs on the layout that
        // follows.
        recyclerView.addOnLayoutChangeListener(ScrollHighlightListener(this, recyclerView, targetPosition))
        recyclerView.scrollToPosition(targetPosition)
    }

    /**
     * Never reset, even in onDestroyView, so a recreated view gets no second highlight.
     */
    private var highlightStarted = false

    /**
     * Kept so onDestroyView can cancel a running highlight.
     */
    private var highlightAnimator: ValueAnimator? = null

    private class ScrollHighlightListener(
        private val fragment: BaseListFragment<*>,
        private val recyclerView: RecyclerView,
        private val targetPosition: Int
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removes itself first, so the highlight is tried on a single layout only, even when a
            // check below returns early.
            v.removeOnLayoutChangeListener(this)

            val binding = fragment.binding ?: return

            // 画面が変わった場合はキャンセル
            if (binding.recyclerView != recyclerView) {
                return
            }

            // If no holder is bound at that position, the highlight is dropped and, since
            // highlightStarted stays true, not retried.
            val holder = recyclerView.findViewHolderForAdapterPosition(targetPosition) ?: return
            val view = holder.itemView
            val background = view.background

            val fromColor = (background as? ColorDrawable)?.color
                ?: ViewUtils.getColor(view.context, AppColor.BACKGROUND)
            // Moves 20% toward the highlight colour; for example, white 0xFFFFFFFF blended with
            // 0xFF0000FF gives 0xFFCCCCFF.
            val toColor = ColorUtils.blendARGB(
                fromColor,
                ViewUtils.getColor(view.context, AppColor.HIGHLIGHT),
                0.2f
            )

            view.background = ColorDrawable(toColor)

            // ハイライト色から元の色へ戻していく
            val animator = ValueAnimator.ofArgb(toColor, fromColor)
            animator.duration = 2000
            animator.addUpdateListener(HighlightUpdateListener(recyclerView, targetPosition, view, animator))
            // Restores the row's original Drawable, which may not be a ColorDrawable or may be
            // null.
            animator.addListener(RestoreBackgroundListener(view, background))
            animator.start()

            fragment.highlightAnimator = animator
        }
    }

    private class HighlightUpdateListener(
        private val recyclerView: RecyclerView,
        private val targetPosition: Int,
        private val targetView: View,
        private val animator: ValueAnimator
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val holder = recyclerView.findViewHolderForAdapterPosition(targetPosition)

            // A null holder or a recycled itemView means the row no longer shows the target, so
            // the fade stops there.
            if (holder?.itemView != targetView) {
                // 画面が変わった場合はキャンセル
                animator.cancel()
                return
            }

            // ofArgb yields an Int colour for each frame.
            targetView.setBackgroundColor(animation.animatedValue as Int)
        }
    }

    private class RestoreBackgroundListener(
        private val view: View,
        private val background: Drawable?
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            view.background = background
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /** ViewModelでのナビゲーションイベントの転送 */
    private fun navigateToAction(actionId: Int) {
        // NavController throws if actionId is not valid from the current destination.
        findNavController().navigate(actionId)
    }

    private fun goBack(value: Boolean) {
        requireActivity().onBackPressed()
    }

    private fun showMessage(view: View, message: String) {
        ViewUtils.showSnackbar(view, message)
    }
}
