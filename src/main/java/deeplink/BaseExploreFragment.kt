/*
 * Base screen that shows a ViewModel's setting items in a list under a toolbar. Subclasses supply
 * the title, the item spacing and the ViewModel. onViewCreated creates and initialises that
 * ViewModel, then observes its LiveData so that settings lists, single-item updates, scroll, back
 * and message events reach the ExploreAdapter, the navigation controller or a snackbar. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.res.R
import app.reports.debounce
import app.ui.binding.ToolbarListBinding2
import app.ui.util2.*
import app.settings.SettingItemInfo
import app.settings.SettingItem
import settings.rows.BindingViewHolder
import app.history2.BaseFragment2
import decoration2.HorizontalDividerDecoration

abstract class BaseExploreFragment<T : BaseViewModel> : BaseFragment2() {
    private var _binding: ToolbarListBinding2? = null
    /**
     * Reading this outside the view's lifetime, e.g. calling setProgressVisible after
     * onDestroyView, throws through checkNotNull.
     */
    private val binding: ToolbarListBinding2
        get() = checkNotNull(_binding)

    lateinit var viewModel: T
    /**
     * The fragment owns the adapter, so it survives view recreation and is re-attached to each new
     * list.
     */
    private val adapter = ExploreAdapter()

    abstract val titleResId: Int

    abstract val itemSpacing: Int

    abstract fun createViewModel(): T

    private val settingsObserver = Observer<LinkedHashMap<String, SettingItemInfo>> {
        submitSettings(it)
    }

    /**
     * Destructures the update into position, item and payload for a single-row rebind in the
     * adapter.
     */
    private val itemUpdateObserver = Observer<BindingViewHolder.ItemUpdate> { (adapterPosition, item, payload) ->
        onItemUpdated(adapterPosition, item, payload)
    }

    private val scrollObserver = Observer<Int> {
        scrollToPosition(it)
    }

    private val backObserver = Observer<Boolean> {
        goBack(it)
    }

    private fun scrollToPosition(position: Int) {
        findNavController().navigate(position)
    }

    private fun goBack(result: Boolean) {
        requireActivity().onBackPressed()
    }

    private fun showMessage(
        view: View,
        message: String,
    ) {
        view.showSnackbar(message)
    }

    private fun submitSettings(settings: LinkedHashMap<String, SettingItemInfo>) {
        // LinkedHashMap values keep insertion order, so rows appear in the order the ViewModel
        // inserted the keys; the keys themselves are dropped.
        adapter.submitList(settings.values.toList())
    }

    private fun setupRecyclerView(binding: ToolbarListBinding2) {
        binding.list.adapter = adapter
        // The divider decoration is built from the theme divider colour, 1dp and 16dp converted
        // with dpToPx, and the subclass itemSpacing.
        val divider =
            HorizontalDividerDecoration(
                context!!.getThemeColor(R.attr.colorDivider),
                dpToPx(context!!, 1f),
                dpToPx(context!!, 16f),
                itemSpacing,
            )
        binding.list.addItemDecoration(divider)

        binding.toolbar.setTitle(getString(titleResId))
        // The toolbar's right button acts as back.
        binding.toolbar.setOnRightButtonClickListener(this::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onItemUpdated(
        adapterPosition: Int,
        item: SettingItem,
        payload: BindingViewHolder.Payload,
    ) {
        adapter.updateItem(adapterPosition, item, payload)
    }

    protected fun setProgressVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ToolbarListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter from the destroyed list means the adapter, which outlives the
        // view, no longer holds that list as an observer.
        _binding?.list?.adapter = null
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A new ViewModel is created through the subclass for every view, and init starts its
        // settings load.
        viewModel = createViewModel()
        viewModel.init(context!!)
        // The observers are bound to viewLifecycleOwner, so they stop with the view. LiveData
        // delivers only once that lifecycle is started, which is after setupRecyclerView has
        // attached the adapter.
        viewModel.settings.observe(viewLifecycleOwner, settingsObserver)
        viewModel.itemUpdate.observe(viewLifecycleOwner, itemUpdateObserver)
        // Scroll positions pass through debounce(500L) before they reach scrollObserver.
        viewModel.scrollPosition.debounce(500L).observe(viewLifecycleOwner, scrollObserver)
        viewModel.backEvent.observe(viewLifecycleOwner, backObserver)
        viewModel.message.observe(viewLifecycleOwner) {
            showMessage(view, it!!)
        }
        setupRecyclerView(binding)
    }
}
