/*
 * Collects a report that a road's direction is wrong: the user must say whether it is one-way or
 * two-way and may add the road's name. onCreateView inflates the layout and ties the bottom button
 * and the toolbar's left button to submitReport. The right button goes back, and each layout row
 * is tied to its radio. onViewCreated fetches the activity-scoped FeedbackReportViewModel and
 * mirrors the point detail's destination title into the caption.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2
import app.ui.binding.SearchOptionsBinding
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel
import app.geo.SingleChoiceGroup

class ObvoToReportWayDirectionFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel
    private lateinit var binding: SearchOptionsBinding

    private fun bindRadioOptions() {
        SingleChoiceGroup.setMutuallyExclusive(binding.radioOneWay, binding.radioTwoWay)
        binding.firstLayout.setOnClickListener { binding.radioOneWay.performClick() }
        binding.secondLayout.setOnClickListener { binding.radioTwoWay.performClick() }
    }

    private fun bindActionButtons() {
        binding.toolbar.setOnRightButtonClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setOnLeftButtonClickListener { submitReport(it!!) }
    }

    private fun submitReport(view: View) {
        // The tap is skipped while busyLive is true. Otherwise, if no direction is checked, the
        // snackbar shows the error and nothing is submitted.
        if (viewModel.busyLive.value == true) return
        val oneWay = binding.radioOneWay.isChecked
        val twoWay = binding.radioTwoWay.isChecked
        val validationError = validateDirection(oneWay, twoWay)
        if (validationError != null) {
            CustomSnackbar.createStyled(binding.root, 0)
                .setMessage(validationError)
                .show()
        } else {
            // The road name is optional and not validated; blank input is sent as null. Only
            // oneWay is passed, and after validation a false value means the two-way radio was
            // checked.
            val roadName = binding.input.text.toString().takeIf { it.isNotBlank() }
            viewModel.submitWrongDirection(oneWay, roadName)
        }
    }

    private fun validateDirection(oneWay: Boolean, twoWay: Boolean): String? {
        // Fails only when neither radio is checked.
        if (!oneWay && !twoWay) {
            return getString(StringResources.directionRequired)
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SearchOptionsBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { submitReport(it) }
        bindActionButtons()
        bindRadioOptions()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
        viewModel.pointDetailLive.observe(viewLifecycleOwner) {
            // The observer is tied to viewLifecycleOwner; a null point detail sets the caption to
            // null.
            binding.caption.text = it?.destinationTitle
        }
    }
}
