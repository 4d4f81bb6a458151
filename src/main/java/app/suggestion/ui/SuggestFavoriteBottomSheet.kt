/*
 * Shows the favorite suggestion as a bottom sheet whose four buttons each forward one
 * SuggestionOnAppOpenViewModel call, and closes itself when showFavorite turns false. The view
 * model comes from the activity's ViewModelProvider in onCreate, and the listeners and the
 * showFavorite observer are attached in onViewCreated. Unlike the destination sheet, it observes
 * no suggestion data and only reports actions.
 */
package app.suggestion.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseBottomSheetFragment
import app.res.StyleResources
import app.ui.binding.ButtonPanelBinding2

class SuggestFavoriteBottomSheet : BaseBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! in bindClickListeners
     * needs a live view.
     */
    private var binding: ButtonPanelBinding2? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog has the same effect as the cancel button.
        suggestionViewModel.onFavoriteDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.favoriteStyle)
        suggestionViewModel = ViewModelProvider(requireActivity()).get(SuggestionOnAppOpenViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonPanelBinding2.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Only visibility is observed; a true value does nothing here, because the sheet is shown
        // by whoever creates it.
        suggestionViewModel.showFavorite.observe(viewLifecycleOwner, Observer(::dismissWhenHidden))
    }

    private fun dismissWhenHidden(visible: Boolean) {
        // The isAdded check skips dismiss when the fragment has already been detached.
        if (!visible && isAdded) {
            dismiss()
        }
    }

    private fun bindClickListeners() {
        binding!!.apply {
            // The mapping is: tertiary to onFavoriteSelected, secondary to onFavoriteRemoved,
            // primary to onFavoriteDeletedFromMap and cancel to onFavoriteDismissed.
            tertiaryButton.setOnClickListener(::onFavoriteClick)
            secondaryButton.setOnClickListener(::onEditClick)
            primaryButton.setOnClickListener(::onConfirmClick)
            cancelButton.setOnClickListener(::onCloseClick)
        }
    }

    private fun onFavoriteClick(view: View) {
        suggestionViewModel.onFavoriteSelected()
    }

    private fun onEditClick(view: View) {
        suggestionViewModel.onFavoriteRemoved()
    }

    private fun onConfirmClick(view: View) {
        suggestionViewModel.onFavoriteDeletedFromMap()
    }

    private fun onCloseClick(view: View) {
        suggestionViewModel.onFavoriteDismissed()
    }

    companion object {

        fun newInstance(): SuggestFavoriteBottomSheet {
            return SuggestFavoriteBottomSheet()
        }
    }
}
