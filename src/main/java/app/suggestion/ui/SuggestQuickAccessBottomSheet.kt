/*
 * Shows quick-access shortcuts in a bottom sheet, shows or hides its first two buttons according
 * to the flags of each QuickAccess value, and forwards every click to a
 * SuggestionOnAppOpenViewModel taken from the activity's ViewModelProvider. onViewCreated attaches
 * the listeners and then observes quickAccess and showQuickAccess through viewLifecycleOwner. A
 * false showQuickAccess closes the sheet, and cancelling the dialog or pressing the cancel button
 * both report onQuickAccessDismissed.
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
import app.ui.binding.ActionButtonsBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

class SuggestQuickAccessBottomSheet : BaseBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel
    private var binding: ActionButtonsBinding? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        suggestionViewModel.onQuickAccessDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same dialog style as the favorite sheet.
        setStyle(STYLE_NORMAL, StyleResources.favoriteStyle)
        suggestionViewModel = ViewModelProvider(requireActivity()).get(SuggestionOnAppOpenViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActionButtonsBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeQuickAccess()
    }

    private fun observeQuickAccess() {
        // Every quickAccess emission recomputes the visibility of both buttons, so a later value
        // can bring back a button that was hidden earlier.
        suggestionViewModel.quickAccess.observe(viewLifecycleOwner, Observer(::updateQuickAccessButtons))
        suggestionViewModel.showQuickAccess.observe(viewLifecycleOwner, Observer(::dismissWhenHidden))
    }

    /**
     * Each button follows its own flag: the first button follows homeVisible and the second
     * button follows workVisible.
     */
    private fun updateQuickAccessButtons(access: SuggestionOnAppOpenEntity.QuickAccess) {
        // The safe calls make an update do nothing if binding is null. For example, homeVisible
        // true and workVisible false shows the first button and hides the second.
        if (!access.homeVisible) {
            binding?.firstButton?.hideView(false)
        } else {
            binding?.firstButton?.makeVisible()
        }
        if (!access.workVisible) {
            binding?.secondButton?.hideView(false)
        } else {
            binding?.secondButton?.makeVisible()
        }
    }

    private fun dismissWhenHidden(visible: Boolean) {
        // Only a false value closes the sheet, and only while the fragment is still added.
        if (!visible && isAdded) {
            dismiss()
        }
    }

    private fun bindClickListeners() {
        binding!!.apply {
            firstButton.setOnClickListener(::onHomeClick)
            secondButton.setOnClickListener(::onWorkClick)
            // The third button reports onQuickAccessRemoved, and the cancel button reports the
            // same dismissal as cancelling the dialog.
            thirdButton.setOnClickListener(::onEditHomeClick)
            cancelButton.setOnClickListener(::onDismissClick)
        }
    }

    private fun onHomeClick(view: View) {
        suggestionViewModel.onHomeShortcutSelected()
    }

    private fun onWorkClick(view: View) {
        suggestionViewModel.onWorkShortcutSelected()
    }

    private fun onEditHomeClick(view: View) {
        suggestionViewModel.onQuickAccessRemoved()
    }

    private fun onDismissClick(view: View) {
        suggestionViewModel.onQuickAccessDismissed()
    }

    companion object {

        fun newInstance(): SuggestQuickAccessBottomSheet {
            return SuggestQuickAccessBottomSheet()
        }
    }
}
