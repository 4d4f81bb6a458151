/*
 * Bottom sheet offering two actions on a saved place: edit its message and delete it. The actions
 * are ToggleItem rows shown above a cancel button. Edit opens a text dialog and forwards the
 * entered text to SavedPlaceEditViewModel, and delete calls deleteSavedPlace. Both actions close
 * the sheet. Every dismissal, cancel included, asks the view model to reload saved places.
 */
package app.component.screen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.history2.BaseBottomSheetFragment
import app.listing.ListAdapter
import app.res.R
import app.savedplaces.items.ToggleItem
import app.savedplaces.ui.SavedPlacesFragment
import app.ui.binding.ButtonRecyclerLayoutBinding
import javax.inject.Inject

class SavedPlaceOptionsSheet : BaseBottomSheetFragment() {

    /**
     * Scoped to this sheet, so it is a separate instance from any view model held by the fragment
     * that opens it.
     */
    private val viewModel:SavedPlaceEditViewModel by lazy { createViewModel() }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding stays local, so the views are reachable only during inflation.
        val binding =
            ButtonRecyclerLayoutBinding.inflate(inflater, container, false).apply {
                val listAdapter = ListAdapter()
                button.setOnClickListener(this@SavedPlaceOptionsSheet::onCancelClicked)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = listAdapter
                // The edit row relies on named parameters and defaults. The delete row is built
                // positionally with false and R.color.delete twice.
                listAdapter.setItems(
                    listOf(
                        ToggleItem(
                            titleRes = R.string.edit_message,
                            iconRes = R.drawable.ic_edit_line_24dp,
                            onClick = this@SavedPlaceOptionsSheet::onEditClicked
                        ), ToggleItem(
                            R.string.select_remove_saved_place_action,
                            R.drawable.ic_delete_24dp,
                            false,
                            R.color.delete,
                            R.color.delete,
                            onClick = this@SavedPlaceOptionsSheet::onConfirmClicked
                        )
                    )
                )
            }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether by cancel, edit, delete or a touch outside, so the
        // reload also follows a delete.
        viewModel.loadSavedPlaces()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun createViewModel(): SavedPlaceEditViewModel {
        return ViewModelProvider(this, factory)[SavedPlaceEditViewModel::class.java]
    }

    private fun onEditClicked() {
        // The dialog is created from the context before the sheet dismisses itself.
        // onMessageEntered can therefore fire after the sheet is gone, and it still calls into
        // viewModel.
        showEditMessageDialog()
        dismiss()
    }

    private fun showEditMessageDialog() {
        requireContext().let {
            // The saved place's location name from the view model is the third argument.
            SavedPlacesFragment.createNewDialog(
                it, ::onMessageEntered, viewModel.getSavedPlaceLocationName()
            )
        }
    }

    private fun onMessageEntered(enteredMessage: String) {
        viewModel.updateSavedPlaceMessage(enteredMessage)
    }

    private fun onConfirmClicked() {
        // The delete starts first, then dismiss triggers loadSavedPlaces through onDismiss.
        viewModel.deleteSavedPlace()
        dismiss()
    }

    companion object
}
