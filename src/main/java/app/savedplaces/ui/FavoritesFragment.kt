/*
 * Shows the favorites list from a SavedPlacesViewModel scoped to this fragment, and turns its
 * LiveData emissions into list updates, selection state, toasts and name dialogs. setupViews runs
 * from onViewCreated, so every observer is tied to viewLifecycleOwner and touches the binding only
 * while the view exists. Selecting an item enables the action bar's left button. Clicking it opens
 * a name dialog prefilled with the ViewModel's place name, and submitting that dialog saves the
 * selected place's name. Dialogs come from SavedPlacesFragment's DialogFactory, and the single
 * dialog field lets each opener skip when one is already showing and lets onDestroyView dismiss
 * it.
 */
package app.savedplaces.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.history2.BaseFragment2
import binding.FavoritesBinding
import ui.favorite.decoration.SavedPlaceDividerDecoration
import app.dialog.InputDialog
import javax.inject.Inject
import app.listing.ListAdapter
import app.listing.ListItem
import app.res.StringResources
import app.savedplaces.ui.SavedPlacesFragment.DialogFactory
import app.toast.Toaster
import app.ui.util2.replaceItemDecoration

class FavoritesFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter's !! throws
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FavoritesBinding? = null

    private val binding: FavoritesBinding
        get() = _binding!!

    /**
     * Built on first access. ViewModelProvider(this, factory) scopes it to this fragment, so
     * factory must already be injected when it is first read.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Holds only the most recently opened dialog; openers check it to avoid stacking a second one,
     * and onDestroyView dismisses it.
     */
    private var dialog: InputDialog? = null

    /**
     * One adapter per fragment instance; it outlives each view and is detached from the
     * RecyclerView in onDestroyView.
     */
    private val adapter = ListAdapter()

    private fun createViewModel(): SavedPlacesViewModel {
        return ViewModelProvider(this, factory).get(SavedPlacesViewModel::class.java)
    }

    private fun setupViews() {
        binding.rvFavorites.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FavoritesFragment.adapter
            addItemDecoration(SavedPlaceDividerDecoration(context))
            // Nested scrolling is off, and fixed size tells the RecyclerView that its own bounds
            // don't change when adapter contents change.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
        binding.actionBar.apply {
            setOnRightButtonClickListener { onRightButtonClick(it) }
            setOnLeftButtonClickListener { onLeftButtonClick(it) }
            // The left button starts disabled; renderPreview enables it once the adapter holds a
            // selection.
            disableLeftButtons()
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again when setupViews runs for a new view.
        viewModel.getItems().observe(viewLifecycleOwner, this::renderMainPreviewState)
        viewModel.getEditing().observe(viewLifecycleOwner, this::showSaveDialog)

        viewModel.getSelectedItem().observe(viewLifecycleOwner, this::renderPreview)
        viewModel.getRefreshing().observe(viewLifecycleOwner, this::showMessage)
        viewModel.getNavigationEvent().observe(viewLifecycleOwner, this::showFeedbackMessage)

        viewModel.getEditable().observe(viewLifecycleOwner, this::onItemChanged)
        viewModel.getShowCategorySheet().observe(viewLifecycleOwner, this::onShowDialogRequested)
    }

    private fun onRightButtonClick(view: View?) {
        activity?.onBackPressed()
    }

    private fun onLeftButtonClick(view: View?) {
        if (viewModel.hasSelectedItem()) {
            showEditDialog()
        }
    }

    private fun showSaveDialog(visibility: Boolean) {
        // Ignores false emissions and an already visible dialog, so repeated true values don't
        // stack dialogs.
        if (!visibility || dialog?.isShowing == true) return
        dialog = DialogFactory.createEditDialog(requireContext(), onSubmit = this::onNameEntered)
    }

    private fun onNameEntered(it: String) {
        viewModel.createCategory(it)
    }

    private fun renderPreview(item: ListItem) {
        // Mirrors the item's selected flag into the adapter, then enables the left buttons only if
        // any selection remains; for example, deselecting the last selected item disables them.
        if (item.isSelected()) {
            adapter.selectSingle(item)
        } else {
            adapter.deselectItem(item)
        }
        if (adapter.hasSelection()) {
            binding.actionBar.enableLeftButtons()
        } else {
            binding.actionBar.disableLeftButtons()
        }
    }

    private fun showMessage(show: Boolean) {
        if (show) {
            Toaster.showResToast(context = requireContext(), messageRes = StringResources.favoritesNotice)
        }
    }

    /**
     * The Unit payload carries nothing, so each event shows the same feedback toast.
     */
    private fun showFeedbackMessage(unit: Unit) {
        Toaster.showToast(
            context = requireContext(),
            message = getString(StringResources.favoritesFeedback)
        )
    }

    private fun onItemChanged(changed: Boolean) {
        // start 1 and count 2 mark the rows at positions 1 and 2 as changed on every emission,
        // whatever the flag's value.
        adapter.notifyItemRangeChanged(1, 2)
    }

    private fun onShowDialogRequested(visibility: Boolean) {
        if (visibility) {
            showEditDialog()
        }
    }

    private fun showEditDialog() {
        // Same guard as showSaveDialog; here the dialog is prefilled with the ViewModel's current
        // place name.
        if (dialog?.isShowing == true) return

        dialog = DialogFactory.createNewDialog(
            requireContext(),
            { onDialogSubmitted(it) },
            defaultText = viewModel.getPlaceName()
        )
    }

    private fun onDialogSubmitted(enteredMessage: String) {
        // The isAdded check skips saving if the dialog is submitted after the fragment has left
        // its activity.
        if (isAdded) viewModel.saveSelectedPlaceName(enteredMessage)
    }

    private fun renderMainPreviewState(items: List<ListItem>) {
        binding.rvFavorites.apply {
            // Swaps in a fresh divider decoration before handing the new list to the adapter.
            replaceItemDecoration(SavedPlaceDividerDecoration(requireContext()))
        }
        adapter.setItems(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog before the window goes away, then drops the references. The adapter
        // is detached before _binding is cleared because the binding getter throws once it is
        // null.
        dialog?.dismiss()
        dialog = null
        binding.rvFavorites.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object

}
