/*
 * Shows a scrolling list of widgets taken from the view model's state, with loading and error
 * views, a back button and a single info popup. State flows from the observed `viewModel.state()`
 * into `renderState`, which fills the header and hands the widgets to `WidgetAdapter`. The adapter
 * rebuilds each row through `WidgetRenderer` and routes row actions back to the fragment or view
 * model. The `popupWindow` field and the state's `infoPopupOpen` flag are kept in step, so closing
 * either one clears the other. `binding` is valid only between `onCreateView` and `onDestroyView`.
 */
package taster.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TasterPageBinding
import app.resource.ColorIds
import app.resource.ResourceIds2
import app.resource.StringRes
import app.resource.StyleRes
import app.state.TasterState
import app.ui.util2.hide
import app.util.launchUrl
import app.ui.util2.makeVisible as show
import ir.obredex.domain.entity.taster.TasterWidget
import app.history2.BaseFragment2

class TasterPageFragment : BaseFragment2() {

    override fun getLayoutResId(): Int = ResourceIds2.tasterPage

    private var _binding: TasterPageBinding? = null
    /**
     * Throws if read before the view is created or after it is destroyed.
     */
    private val binding get() = _binding!!
    /**
     * Built on first use, which is the observer registration in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelInitializer(this).invoke()
    }
    private val adapter = WidgetAdapter()
    /**
     * Holds at most one popup; null whenever none is showing.
     */
    private var popupWindow: PopupWindow? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TasterPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is cleared first so this dismiss does not run onPopupDismissed and update
        // the view model while the view is being torn down.
        popupWindow?.setOnDismissListener(null)
        popupWindow?.dismiss()
        popupWindow = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tasterList.layoutManager = LinearLayoutManager(requireContext())
        binding.tasterList.adapter = adapter
        binding.tasterBack.setOnClickListener { handleBack() }
        binding.tasterRetry.setOnClickListener { viewModel.reload() }
        binding.tasterList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dismissPopup()
                }
            }
        })
        // Observing with viewLifecycleOwner removes the observer along with the view, so
        // renderState never runs against a null binding.
        viewModel.state().observe(viewLifecycleOwner) { renderState(it) }
    }

    /**
     * Back first closes an open popup; only when none is open is the press passed on to the
     * activity.
     */
    private fun handleBack() {
        if (!dismissPopupIfShowing()) {
            activity?.onBackPressed()
        }
    }

    // Returns true when an open info popup was closed instead.
    fun dismissPopupIfShowing(): Boolean {
        if (popupWindow?.isShowing == true) {
            dismissPopup()
            return true
        }
        return false
    }

    private fun renderState(state: TasterState) {
        binding.tasterTitle.text = state.page?.title.orEmpty()
        binding.tasterSubtitle.text = state.page?.subtitle.orEmpty()
        binding.tasterLoading.visibility = if (state.loading) View.VISIBLE else View.GONE
        // The error panel appears only when there is no page at all, so an error while a page is
        // present keeps the old content on screen.
        if (state.error != null && state.page == null) {
            binding.tasterError.show()
            binding.tasterErrorMessage.text = state.error?.message ?: getString(StringRes.tasterLoadError)
        } else {
            binding.tasterError.hide(false)
        }
        // A null page becomes an empty list, which clears every row.
        adapter.updateWidgets(state.page?.widgets ?: emptyList(), state.expandedGroupIds)
        // When the state says the popup is closed, any popup is dropped here. Its dismiss listener
        // still runs but skips the update because the flag is already false.
        if (!state.infoPopupOpen) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    private fun showInfoPopup(anchor: View, info: String) {
        // A second info tap while a popup is open closes that popup instead of opening another.
        if (popupWindow?.isShowing == true) {
            dismissPopup()
            return
        }
        val tv = TextView(requireContext()).apply {
            text = info
            TextViewCompat.setTextAppearance(this, StyleRes.popupText)
            // Converts dp to pixels, for example 20 at density 2.0 gives 40 px.
            TextViewCompat.setLineHeight(this, (20 * requireContext().resources.displayMetrics.density).toInt())
            setTextColor(ContextCompat.getColor(context, ColorIds.popupText))
            val pad = (12 * requireContext().resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(ColorIds.popupBackground)
        }
        // The popup is 240 dp wide, its height follows the text, and it is focusable.
        val popup = PopupWindow(
            tv,
            (240 * requireContext().resources.displayMetrics.density).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popup.setOnDismissListener { onPopupDismissed() }
        popup.showAsDropDown(anchor, 0, 0, 5)
        popupWindow = popup
        // Marks the popup open so the next renderState does not close it again.
        viewModel.setInfoPopupOpen(true)
    }

    private fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
        // Sends the update only while the flag is still true, which avoids a repeated false.
        if (viewModel.state().value?.infoPopupOpen == true) {
            viewModel.setInfoPopupOpen(false)
        }
    }

    /**
     * Runs when the popup closes by its own means. It only forgets the window and clears the flag.
     */
    private fun onPopupDismissed() {
        popupWindow = null
        if (viewModel.state().value?.infoPopupOpen == true) {
            viewModel.setInfoPopupOpen(false)
        }
    }

    private class ViewModelInitializer(private val fragment: BaseFragment2) {
        operator fun invoke(): TasterViewModel {
            // Gets the view model scoped to this fragment from the factory supplied by the base
            // class.
            return ViewModelProvider(fragment, fragment.viewModelFactory())[TasterViewModel::class.java]
        }
    }

    private inner class WidgetAdapter : RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder>() {

        private var widgets: List<TasterWidget> = emptyList()
        /**
         * Snapshot from the last rendered state, read by the renderers when they need it.
         */
        private var expandedIds: Set<String> = emptySet()

        inner class WidgetViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
            val ll = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                val pad = (20 * parent.context.resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, (12 * parent.context.resources.displayMetrics.density).toInt())
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return WidgetViewHolder(ll)
        }

        override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
            // Recycled holders still contain the previous row's views, so the row is rebuilt from
            // empty.
            holder.container.removeAllViews()
            WidgetRenderer(
                context = holder.container.context,
                expandedIdsProvider = { expandedIds },
                actionListener = FragmentWidgetListener(this@TasterPageFragment, holder),
            ).render(holder.container, widgets[position], position.toString())
        }

        fun updateWidgets(next: List<TasterWidget>, expandedIds: Set<String>) {
            widgets = next
            this.expandedIds = expandedIds
            // Every visible row is rebound, because there is no per-item diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = widgets.size

        private inner class FragmentWidgetListener(
            private val fragment: TasterPageFragment,
            private val holder: WidgetViewHolder,
        ) : WidgetActionListener {
            override fun onUrlClicked(url: String) {
                fragment.viewModel.openUrl(url)
                // Reports the URL to the view model, then opens it; the string resource is passed
                // as the error message to use on failure.
                holder.container.context.launchUrl(url, StringRes.openUrlError)
            }

            override fun onInfoRequested(anchor: View, info: String) {
                fragment.showInfoPopup(anchor, info)
            }

            // Keeps the toggled group at the same screen position once the list has been laid out again.
            override fun onGroupToggled(groupId: String) {
                // May be null when the group's view is not currently attached to the list.
                val tagView = fragment.binding.tasterList.findViewWithTag<View>(groupId)
                val beforeTop = IntArray(2).also { tagView?.getLocationOnScreen(it) }
                fragment.viewModel.toggleGroup(groupId)
                // Runs after the queued toggle and relayout. If the group moved from y 300 to y
                // 420, it scrolls by 120 so the group returns to 300.
                fragment.binding.tasterList.post {
                    val newTagView = fragment.binding.tasterList.findViewWithTag<View>(groupId)
                    if (newTagView != null) {
                        val afterTop = IntArray(2).also { newTagView.getLocationOnScreen(it) }
                        if (tagView != null) {
                            fragment.binding.tasterList.scrollBy(
                                0,
                                afterTop[1] - beforeTop[1],
                            )
                        }
                    }
                }
            }

            override fun onGalleryImageClicked(galleryKey: String, imageIndex: Int) {
                // Records which image of the given gallery is selected.
                fragment.viewModel.selectMediaIndex(galleryKey, imageIndex)
            }
        }
    }

    companion object
}
