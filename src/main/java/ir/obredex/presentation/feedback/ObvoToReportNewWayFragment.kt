/*
 * Collects a report of a road missing from the map: a description, four restriction check boxes, a
 * one-way/two-way radio pair, a road name, a date and an hour. onCreateView inflates
 * FilterFormBinding and wires the bottom button, the toolbar buttons and the radio rows.
 * onViewCreated then fetches the activity-scoped FeedbackReportViewModel. Every submit path runs
 * through submitReport, which reads the form and runs validateReport, then either shows the first
 * error in a snackbar or passes the values to submitAddNewRoad.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2
import app.ui.binding.FilterFormBinding
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel
import app.geo.SingleChoiceGroup

class ObvoToReportNewWayFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel
    private lateinit var binding: FilterFormBinding

    private fun bindRadioOptions() {
        SingleChoiceGroup.setMutuallyExclusive(binding.radioOneWay, binding.radioTwoWay)
        // Each row forwards its click to its radio, so tapping anywhere on the row selects that
        // choice.
        binding.row1.setOnClickListener { binding.radioOneWay.performClick() }
        binding.row2.setOnClickListener { binding.radioTwoWay.performClick() }
    }

    private fun bindActionButtons() {
        binding.toolbar.setOnRightButtonClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setOnLeftButtonClickListener { submitReport(it!!) }
    }

    private fun submitReport(view: View) {
        // A tap is dropped while busyLive is true; a null or false value lets it through.
        if (viewModel.busyLive.value == true) return
        val description = binding.input3.text.toString()
        val noPubTransport = binding.checkBox4.isChecked
        val disabledFriendly = binding.checkBox2.isChecked
        val bicycleProhibited = binding.checkBox3.isChecked
        val motorProhibited = binding.checkBox1.isChecked
        val oneWay = binding.radioOneWay.isChecked
        val twoWay = binding.radioTwoWay.isChecked
        val roadName = binding.input2.text.toString()
        // A blank date becomes null. The hour parses to an Int or null, so "7" gives 7, while
        // "7am" or "" give null.
        val date = binding.input1.text.toString().takeIf { it.isNotBlank() }
        val hour = binding.input4.text.toString().toIntOrNull()
        val validationError = validateReport(description, oneWay, twoWay, roadName)
        if (validationError != null) {
            CustomSnackbar.createStyled(binding.root, 0)
                .setMessage(validationError)
                .show()
        } else {
            // twoWay is used only for validation; the view model receives oneWay alone.
            viewModel.submitAddNewRoad(
                description,
                noPubTransport,
                disabledFriendly,
                bicycleProhibited,
                motorProhibited,
                oneWay,
                roadName,
                hour,
                date,
            )
        }
    }

    private fun validateReport(
        description: String,
        oneWay: Boolean,
        twoWay: Boolean,
        roadName: String,
    ): String? {
        // Checks run in a fixed order and only the first failure is returned. With an empty
        // description and no direction picked, only descriptionRequired is shown. isEmpty lets a
        // description made only of spaces pass.
        if (description.isEmpty()) {
            return getString(StringResources.descriptionRequired)
        }
        if (!oneWay && !twoWay) {
            return getString(StringResources.directionRequired)
        }
        if (roadName.isEmpty()) {
            return getString(StringResources.roadNameRequired)
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FilterFormBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { submitReport(it) }
        bindActionButtons()
        bindRadioOptions()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is the owner, so any fragment of that activity asking for
        // FeedbackReportViewModel this way gets the same instance. factory must be set before this
        // runs.
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
    }
}
