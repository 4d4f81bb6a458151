/*
 * Shows a taster page as a scrolling list of widgets, with a loading bar, an error view with
 * retry, and an info popup. The ViewModel's state LiveData drives renderState, which fills the
 * header texts, toggles the progress and error views, and resubmits every widget to the inner
 * WidgetAdapter. That adapter rebuilds each row through TasterViewBuilder and routes row events
 * back to the fragment and the ViewModel. The popup's open flag lives in the store: showPopup sets
 * it, dismissing clears it, and renderState closes the window whenever the flag is off.
 */
package app.taster

import android.os.Bundle
import android.view.Gravity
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
import app.history2.BaseLayoutFragment
import app.res.ColorRes
import app.res.LayoutRes
import app.res.StringResources
import app.res.StyleResources
import app.state2.TasterStoreState
import app.ui.binding.RecyclerStateBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.openUrl
import ir.obredex.domain.entity.taster.TasterWidget

class TasterFragment : BaseLayoutFragment() {

    /**
     * Created on first access in onViewCreated, so viewModelFactory is read then rather than when
     * the fragment is constructed.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[TasterViewModel::class.java] }
    /**
     * Non-null only between onCreateView and onDestroyView. Every use of binding!! depends on that
     * window.
     */
    private var binding: RecyclerStateBinding? = null
    /**
     * Non-null only while a popup is open; each close path sets it back to null.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Outlives view recreation; its rows are rebuilt from state on every render.
     */
    private val widgetAdapter = WidgetAdapter()

    override fun getLayoutId() = LayoutRes.fragmentTaster

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerStateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = widgetAdapter
        binding!!.imageView.setOnClickListener { onBackClick(it) }
        binding!!.button.setOnClickListener { onRetryClick(it) }
        // Starting a drag closes any open popup so it does not float over content that is moving.
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) dismissPopup()
            }
        })
        // Observed with the view's lifecycle, so updates stop before binding is cleared.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    }

    override fun onDestroyView() {
        // The listener is removed first so this dismissal does not run onPopupDismissed and clear
        // the store's popup flag.
        popupWindow?.setOnDismissListener(null)
        popupWindow?.dismiss()
        popupWindow = null
        // Detaching the adapter lets the RecyclerView release its holders along with the view.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns true when an open popup was closed, which lets back handling consume the press.
     */
    fun dismissPopupIfShowing(): Boolean {
        if (popupWindow?.isShowing != true) return false
        dismissPopup()
        return true
    }

    private fun handleBack() {
        // Back first closes an open popup, and navigates back only when none is showing.
        if (!dismissPopupIfShowing()) activity?.onBackPressed()
    }

    private fun onBackClick(v: View) = handleBack()
    private fun onRetryClick(v: View) = viewModel.onActionClicked()

    private fun renderState(state: TasterStoreState) {
        val page = state.page
        binding!!.footerTextView.text = page?.title ?: ""
        binding!!.subtitleView.text = page?.subtitle ?: ""
        binding!!.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        // The error view appears only when loading failed and no page is held; when a page exists,
        // the error stays hidden. A null message falls back to the load-error string.
        if (state.error != null && page == null) {
            binding!!.tasterError.makeVisible()
            binding!!.titleView.text = state.error?.message ?: getString(StringResources.tasterLoadError)
        } else {
            binding!!.tasterError.hideView(false)
        }
        // A null page clears the list. The expanded ids travel with the widgets so that groups
        // render open or closed.
        widgetAdapter.submitWidgets(page?.widgets ?: emptyList(), state.expandedGroupIds)
        // When the store says the popup is closed, the window is dropped. The dismiss listener
        // then sees the flag already false and does not call the ViewModel again.
        if (state.infoPopupOpen.not()) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    private fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
        // Tells the ViewModel only while the store still has the flag set, which avoids a
        // redundant action.
        if (viewModel.state.value?.infoPopupOpen == true) viewModel.setPanelExpanded(false)
    }

    private fun showPopup(anchor: View, text: String) {
        // Tapping an info icon while a popup shows closes that popup instead of opening another.
        if (popupWindow?.isShowing == true) {
            dismissPopup()
            return
        }
        val ctx = requireContext()
        val popupText = TextView(ctx).apply {
            this.text = text
            TextViewCompat.setTextAppearance(this, StyleResources.popupTextAppearance)
            TextViewCompat.setLineHeight(this, (20 * ctx.resources.displayMetrics.density).toInt())
            setTextColor(ContextCompat.getColor(context, ColorRes.popupText))
            val padding = (12 * ctx.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(ColorRes.surfaceBackground)
        }
        // 240 dp wide with a height that wraps the text; the final true makes the popup focusable.
        popupWindow = PopupWindow(
            popupText,
            (240 * ctx.resources.displayMetrics.density).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setOnDismissListener { onPopupDismissed() }
            // Drops below the anchor, aligned to its right edge.
            showAsDropDown(anchor, 0, 0, Gravity.RIGHT)
        }
        // Records the open popup in the store; renderState keeps the window only while this flag
        // is set.
        viewModel.setPanelExpanded(true)
    }

    /**
     * Rows are vertical LinearLayouts filled on each bind, and the whole list is replaced on each
     * submit.
     */
    private inner class WidgetAdapter : RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder>() {

        private var widgets: List<TasterWidget> = emptyList()
        private var expandedIds: Set<String> = emptySet()

        /**
         * notifyDataSetChanged rebinds every row, so each widget's views are rebuilt from scratch.
         */
        fun submitWidgets(next: List<TasterWidget>, expandedIds: Set<String>) {
            widgets = next
            this.expandedIds = expandedIds
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
            return WidgetViewHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    // 20 dp of side padding and a 12 dp bottom gap, with no top padding.
                    val horizontal = (20 * parent.context.resources.displayMetrics.density).toInt()
                    setPadding(
                        horizontal,
                        0,
                        horizontal,
                        (12 * parent.context.resources.displayMetrics.density).toInt()
                    )
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }

        override fun getItemCount(): Int = widgets.size

        override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
            // Old widget views are removed because a recycled box still holds children from its
            // last item.
            holder.box.removeAllViews()
            TasterViewBuilder(
                context = holder.box.context,
                expandedGroupIds = { expandedIds },
                actions = TasterWidgetListener(this@TasterFragment, holder)
            ).addWidget(holder.box, widgets[position], position.toString())
        }

        inner class WidgetViewHolder(val box: LinearLayout) : RecyclerView.ViewHolder(box)

        private inner class TasterWidgetListener(
            private val fragment: TasterFragment,
            private val holder: WidgetViewHolder
        ) : TasterListener {
            /**
             * Logs the link through the ViewModel, then opens it, passing openLinkError to
             * openUrl.
             */
            override fun onUrlClick(url: String) {
                fragment.viewModel.openLink(url)
                holder.box.context.openUrl(url, StringResources.openLinkError)
            }

            override fun onInfoClick(anchor: View, info: String) = fragment.showPopup(anchor, info)

            /**
             * Before toggling, it measures the screen position of the view tagged with groupId. In
             * a posted callback it measures the new tagged view and scrolls by the vertical
             * difference. For example, y 600 before and 900 after scrolls the list by 300.
             */
            override fun onGroupExpand(groupId: String) {
                val view = fragment.binding!!.recyclerView.findViewWithTag<View>(groupId)
                val prevLocation = IntArray(2)
                view?.getLocationOnScreen(prevLocation)
                fragment.viewModel.toggleGroup(groupId)
                // Keep the toggled group at the same screen position once the list has updated
                fragment.binding!!.recyclerView.post {
                    val target = fragment.binding!!.recyclerView.findViewWithTag<View>(groupId)
                    if (target != null) {
                        val newLocation = IntArray(2)
                        target.getLocationOnScreen(newLocation)
                        // No scroll happens if the group's view was not found before toggling,
                        // since prevLocation would still hold 0,0.
                        if (view != null) {
                            fragment.binding!!.recyclerView.scrollBy(0, newLocation[1] - prevLocation[1])
                        }
                    }
                }
            }

            override fun onGalleryClick(galleryKey: String, startIndex: Int) {
                fragment.viewModel.openGallery(galleryKey, startIndex)
            }
        }
    }

    /**
     * Runs on each dismissal while the listener is set. It clears the reference, and clears the
     * store flag only if it is still open.
     */
    private fun onPopupDismissed() {
        popupWindow = null
        if (viewModel.state.value?.infoPopupOpen == true) viewModel.setPanelExpanded(false)
    }

    companion object

}
