/*
 * Shows a suggested destination in a bottom sheet and forwards the user's button presses to a
 * SuggestionOnAppOpenViewModel taken from the host activity's ViewModelProvider. onCreate fetches
 * the view model, onCreateView inflates the binding, and onViewCreated wires the click listeners
 * and then observes destination and showDestination for the lifetime of the view. Each destination
 * value fills in the highlighted text, the action label and the icon, while a false
 * showDestination closes the sheet. Cancelling the dialog and pressing the action button both
 * report onDestinationDismissed.
 */
package app.suggestion.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseBottomSheetFragment
import app.res.BoolRes
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResources
import app.res.StyleResources
import app.ui.binding.ButtonsLayoutBinding
import ir.obredex.boom.util.TextStyleSpan
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

class SuggestDestinationBottomSheet : BaseBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls below rely on
     * running inside that window.
     */
    private var binding: ButtonsLayoutBinding? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog reports the same dismissal as the action button, so both ways of
        // closing look alike to the view model.
        suggestionViewModel.onDestinationDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.destinationStyle)
        // Scoped to the activity, not to this fragment, so the view model outlives each sheet
        // instance and is shared with anything else that asks the same activity's provider.
        suggestionViewModel = ViewModelProvider(requireActivity()).get(SuggestionOnAppOpenViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonsLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        binding!!.apply {
            primaryButton.setOnClickListener(::onPrimaryClick)
            secondaryButton.setOnClickListener(::onDismissClick)
            actionButton.setOnClickListener(::onCloseClick)
        }
    }

    private fun onPrimaryClick(view: View) {
        suggestionViewModel.onDestinationSelected()
    }

    private fun onDismissClick(view: View) {
        // The secondary button reports onSuggestionsRefreshed, not a dismissal.
        suggestionViewModel.onSuggestionsRefreshed()
    }

    private fun onCloseClick(view: View) {
        suggestionViewModel.onDestinationDismissed()
    }

    private fun setData(destination: SuggestionOnAppOpenEntity.Destination) {
        bindSuggestion(destination)
    }

    private fun setActionText(actionText: String) {
        binding!!.primaryButton.text = getString(StringResources.actionTextFormat, actionText)
    }

    private fun bindSuggestion(destination: SuggestionOnAppOpenEntity.Destination) {
        setDestinationText(destination.destinationText)
        setActionText(destination.actionText)
        setIcon(destination.icon)
    }

    private fun setDestinationText(destinationText: String) {
        // The name is padded with a space on each side so that the highlighted span also covers
        // those spaces; indexOf then looks for the padded string inside the formatted sentence.
        val destination = " $destinationText "
        val place = requireContext().getString(StringResources.destinationTextFormat, destination)
        val spannableText = SpannableString(place)
        // Only the first match is found. For example, if the formatted text were "Go to Home now",
        // the padded " Home " starts at 5 and endIndex is 5 + 6 = 11.
        val startIndex = spannableText.indexOf(destination)
        val endIndex = startIndex + destination.length
        spannableText.setSpan(
            TextStyleSpan(
                requireContext(),
                ColorRes.highlightColor,
                18f,
                ResourcesCompat.getFont(requireContext(), BoolRes.highlightFont)!!
            ),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.destinationTextView.setSpannedText(spannableText, startIndex, endIndex)
    }

    /**
     * Maps 0 to the home icon and 1 to the work icon; null and every other value get the default
     * icon.
     */
    private fun setIcon(iconType: Int?) {
        binding!!.icon.setImageResource(
            when (iconType) {
                0 -> DrawableRes.homeIcon
                1 -> DrawableRes.workIcon
                else -> DrawableRes.defaultIcon
            }
        )
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed and binding
        // becomes null.
        suggestionViewModel.destination.observe(viewLifecycleOwner, Observer(::setData))
        suggestionViewModel.showDestination.observe(viewLifecycleOwner, Observer(::dismissWhenHidden))
    }

    private fun dismissWhenHidden(visible: Boolean) {
        // Only a false value acts, and the isAdded check keeps dismiss from running on a fragment
        // that is no longer attached.
        if (!visible && isAdded) {
            dismiss()
        }
    }

    companion object {

        /**
         * Takes no arguments because the sheet reads everything it shows from the view model.
         */
        fun newInstance(): SuggestDestinationBottomSheet {
            return SuggestDestinationBottomSheet()
        }
    }
}
