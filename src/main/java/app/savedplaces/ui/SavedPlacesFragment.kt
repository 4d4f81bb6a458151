/*
 * Lists saved places with an add button and routes SavedPlacesViewModel's LiveData events to
 * dialogs, sheets, fragments and toasts. The ViewModel is scoped to this fragment and is first
 * touched in onCreate. setupViews, run from onViewCreated, binds the list and registers every
 * observer on viewLifecycleOwner. Creating and renaming a category both go through the
 * DialogFactory companion, whose dialogs check their input and dismiss themselves after the
 * callback. The dialog field keeps the last dialog so onDestroyView can dismiss it, and
 * FavoritesFragment reuses the same DialogFactory.
 */
package app.savedplaces.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.backnav.BackNavFragment
import app.history2.BaseFragment2
import app.ui.binding.ButtonListBinding
import ui.favorite.decoration.SavedPlaceDividerDecoration
import app.dialog.InputDialog
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import javax.inject.Inject
import app.listing.ListAdapter
import app.listing.ListItem
import app.login2.LoginFragment
import app.telrarex.ProfileState
import app.module.AppUtils
import app.res.ResourceIds
import app.res.StringResources
import app.component.screen.SavedPlaceOptionsSheet
import app.toast.Toaster
import app.ui.util2.autoHideButtonOnScroll
import app.ui.util2.replaceItemDecoration

class SavedPlacesFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter's !! throws
     * NullPointerException outside that window.
     */
    private var _binding: ButtonListBinding? = null

    private val binding: ButtonListBinding
        get() = _binding!!

    private val viewModel by lazy { createViewModel() }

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
        binding.rvSavedPlaces.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SavedPlacesFragment.adapter
            addItemDecoration(SavedPlaceDividerDecoration(context))
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        binding.btnSaveNewPlace.autoHideButtonOnScroll(binding.rvSavedPlaces)

        binding.btnSaveNewPlace.setOnClickListener { onAddClick(it) }

        // Each merged-items emission replaces the adapter contents as a whole.
        viewModel.getMergedItems().observe(viewLifecycleOwner, this::renderPlaces)

        viewModel.getEditing().observe(viewLifecycleOwner, this::showCreateDialog)
        viewModel.getCategoryToEdit().observe(viewLifecycleOwner, this::showEditCategoryDialog)

        viewModel.getEditable().observe(viewLifecycleOwner, this::onItemChanged)
        viewModel.getShowEditSheet().observe(viewLifecycleOwner, this::showOptionsSheet)
        viewModel.getCategoryPicked().observe(viewLifecycleOwner, this::showCategoryOptions)
        viewModel.getAddPlaceRequested().observe(viewLifecycleOwner, this::showInfoDialog)
        viewModel.getPendingAction().observe(viewLifecycleOwner, this::onSectionAction)
        viewModel.getShowNotice().observe(viewLifecycleOwner, this::showOnboarding)
        viewModel.getTitle().observe(viewLifecycleOwner, this::showError)
    }

    private fun onAddClick(view: View?) {
        viewModel.onShowOnMapClicked()
    }

    private fun renderPlaces(items: List<ListItem>) {
        adapter.setItems(items)
    }

    private fun showCreateDialog(editing: Boolean) {
        // Skips false emissions and a dialog already on screen, so repeated true values open only
        // one create dialog.
        if (!editing || dialog?.isShowing == true) return
        dialog = DialogFactory.createEditDialog(requireContext(), onSubmit = this::onNewCategoryName)
    }

    private fun onNewCategoryName(it: String) {
        viewModel.createCategory(it)
    }

    private fun showEditCategoryDialog(item: SavedPlaceCategoryEntity) {
        // Prefills the category's current name with the cursor at its end. renameCategory receives
        // only the new name, so which category gets renamed is up to the ViewModel.
        dialog =
            DialogFactory.createEditDialog(requireContext(), item.name, this::onRenameCategory)
    }

    private fun onRenameCategory(newName: String) {
        viewModel.renameCategory(newName)
    }

    private fun onItemChanged(changed: Boolean) {
        // start 1 and count 2 mark the rows at positions 1 and 2 as changed on every emission.
        adapter.notifyItemRangeChanged(1, 2)
    }

    private fun showOptionsSheet(show: Boolean) {
        // Each true emission shows a new sheet in childFragmentManager under this tag, which ties
        // the sheet to this fragment's lifecycle.
        if (show) SavedPlaceOptionsSheet().show(
            childFragmentManager,
            "SavedPlaceOptionsSheet"
        )
    }

    private fun showCategoryOptions(visibility: Boolean) {
        if (visibility) QuestionHostFragment().show(
            childFragmentManager,
            "CategoryOptionsSheet"
        )
    }

    private fun showInfoDialog(show: Boolean) {
        // Opens LoginFragment as a dialog in the parent fragment manager with an empty tag, on
        // every emission.
        LoginFragment.newInstance().show(parentFragmentManager, "")
    }

    private fun onSectionAction(sectionAction: ProfileState) {
        // when is used here as an expression returning Unit; the empty-profile state only rebuilds
        // the list divider.
        return when (sectionAction) {
            is ProfileState.EmptyProfileState -> {
                refreshLayout()
            }
        }
    }

    private fun showOnboarding(visibility: Boolean?) {
        // The flag is nullable, so both null and false return early.
        if (visibility != true) return
        // Adds BackNavFragment over the parent's fragment container and records a back-stack
        // entry, so pressing back removes it and returns here.
        parentFragmentManager.beginTransaction()
            .add(ResourceIds.fragmentContainer,
                BackNavFragment(),
                "SavedPlaceOnBoardingFragment")
            .addToBackStack("SavedPlaceOnBoardingFragment")
            .commit()
    }

    private fun showError(errorMessage: String) {
        Toaster.showToast(context = requireContext(), errorMessage)
    }

    private fun refreshLayout() {
        binding.rvSavedPlaces.apply {
            replaceItemDecoration(SavedPlaceDividerDecoration(requireContext()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to viewModel, which builds it through factory before any view
        // exists.
        viewModel.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ButtonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog first, then detaches the adapter while the binding is still
        // non-null, and clears _binding last.
        dialog?.dismiss()
        dialog = null
        binding.rvSavedPlaces.adapter = null
        _binding = null
    }

    override fun onPause() {
        // Hides the soft keyboard from this fragment's view on every pause, before the superclass
        // handles the pause.
        AppUtils.hideKeyboardFromView(view)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object DialogFactory {

        /**
         * The title uses the category-name resource, and defaultText is empty for create or the
         * current name for rename. The dialog is shown at once, and the cursor goes after
         * defaultText, so "Work" puts it at index 4 and typing appends.
         */
        fun createEditDialog(context: Context, defaultText: String = "", onSubmit: (String) -> Unit): InputDialog {
            val inputDialog = InputDialog(context)
            inputDialog.setTitleRes(StringResources.categoryNameTitle)
            inputDialog.setHintRes(StringResources.nameHint)
                .setText(defaultText)
                .setSingleLine(true)
                .setValidatedInputRes(
                    StringResources.confirm,
                    SubmitListener(
                        onSubmit
                    ),
                    InputDialog.defaultValidator
                )
                .show()
            inputDialog.setSelection(defaultText.length)
            return inputDialog
        }

        /**
         * Differs from createEditDialog only in its place-name title and in taking onSubmit before
         * a required defaultText.
         */
        fun createNewDialog(context: Context, onSubmit: (String) -> Unit, defaultText: String): InputDialog {
            val inputDialog = InputDialog(context)
            inputDialog.setTitleRes(StringResources.placeNameTitle)
            inputDialog.setHintRes(StringResources.nameHint)
                .setText(defaultText)
                .setSingleLine(true)
                .setValidatedInputRes(
                    StringResources.confirm,
                    SubmitListener(
                        onSubmit
                    ),
                    InputDialog.defaultValidator
                )
                .show()
            inputDialog.setSelection(defaultText.length)
            return inputDialog
        }

        // Passes non-blank input to the callback, then closes the dialog.
        private class SubmitListener(private val callback: (String) -> Unit): InputDialog.SubmitListener {
            override fun onSubmit(dialogInterface: DialogInterface, enteredMessage: String) {
                // check throws IllegalStateException for blank or whitespace-only text, so the
                // callback never sees such input. Dismiss runs after the callback, so an exception
                // thrown there leaves the dialog open.
                check(enteredMessage.isNotBlank())
                callback.invoke(enteredMessage)
                dialogInterface.dismiss()
            }
        }
    }
}
