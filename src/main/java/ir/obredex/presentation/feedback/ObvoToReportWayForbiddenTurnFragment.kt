/*
 * Lets the user report a forbidden turn, in one or both directions, at the destination held by the
 * shared feedback view model. Two checkboxes pick the directions, and tapping a panel also toggles
 * one of them. An optional note field goes along with the directions. The save button and the
 * toolbar's left button both run sendReport, which drops taps while busy and shows a snackbar when
 * no direction is chosen. Otherwise it passes the flags and note to submitTurnRestriction. The
 * view model is set in onViewCreated, after onCreateView has attached the listeners.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment
import app.ui.binding.EditSettingsBinding
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel

class ObvoToReportWayForbiddenTurnFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel

    private lateinit var binding: EditSettingsBinding

    // Tapping a panel toggles the checkbox that belongs to it
    private fun setupHelperClicks() {
        // The right panel drives secondCheckBox and the left panel drives firstCheckBox, through
        // the two helpers below.
        binding.rightPanel.setOnClickListener(::toggleFirstCheckbox)
        binding.leftPanel.setOnClickListener(::toggleSecondCheckbox)
    }

    private fun toggleFirstCheckbox(view: View) {
        // performClick flips the checkbox as a real tap would, so its checked state changes the
        // same way.
        binding.secondCheckBox.performClick()
    }

    private fun toggleSecondCheckbox(view: View) {
        binding.firstCheckBox.performClick()
    }

    private fun setupNavigationButtons() {
        binding.toolbar.setOnRightButtonClickListener(::closeScreen)
        binding.toolbar.setOnLeftButtonClickListener(::submitReport)
    }

    private fun closeScreen(view: View) {
        requireActivity().onBackPressed()
    }

    private fun submitReport(view: View) {
        sendReport(view)
    }

    private fun sendReport(view: View) {

        // Ignore taps while a report is still being sent
        if (viewModel.busyLive.value == true)
            return

        // secondCheckBox counts as the forward direction and firstCheckBox as reverse. Validation
        // and submission each receive the two values in the order their signatures expect.
        val forwardSelected = binding.secondCheckBox.isChecked
        val reverseSelected = binding.firstCheckBox.isChecked
        val noteText = binding.inputField.text.toString().takeIf { it.isNotBlank() }

        val selectionError = validateSelection(reverseSelected, forwardSelected)
        if (selectionError != null) {
            CustomSnackbar.createStyled(binding.root, 0).setMessage(selectionError).show()
            return
        }

        viewModel.submitTurnRestriction(forwardSelected, reverseSelected, noteText)

    }

    private fun bindDestinationTitle(item: PointNavigationDetailEntity?) {
        binding.hintView.text = item?.destinationTitle
    }


    /**
     * Returns a message only when both flags are false. (false, true) gives null and passes, while
     * (false, false) is rejected.
     */
    private fun validateSelection(reverse: Boolean, forward: Boolean): String? {
        if (!reverse && !forward) {
            return getString(StringResources.noTurnDirectionSelected)
        }
        return null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
        viewModel.pointDetailLive.observe(viewLifecycleOwner) { entity ->
            bindDestinationTitle(entity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditSettingsBinding.inflate(inflater, container, false)
        binding.saveButton.setOnClickListener(::sendReport)
        setupNavigationButtons()
        setupHelperClicks()
        return binding.root
    }

}
