/*
 * Collects a road-closure report: the user must mark the closure as temporary or permanent and may
 * add an optional note. onCreateView wires the radio pair, their rows and the submit buttons.
 * onViewCreated fetches the activity-scoped FeedbackReportViewModel and shows the destination
 * title of its current point detail as the form's hint. submitReport checks that one radio is
 * checked, then calls submitRoadClosed.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2
import app.ui.binding.ToolbarFormBinding3
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel
import app.geo.SingleChoiceGroup

class ObvoToReportWayClosureFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel
    private lateinit var binding: ToolbarFormBinding3

    private fun bindRadioOptions() {
        SingleChoiceGroup.setMutuallyExclusive(binding.radioClosureTemporary, binding.radioClosurePermanent)
        binding.secondRow.setOnClickListener { binding.radioClosureTemporary.performClick() }
        // The rows map crosswise: secondRow clicks the temporary radio and firstRow the permanent
        // one.
        binding.firstRow.setOnClickListener { binding.radioClosurePermanent.performClick() }
    }

    private fun bindActionButtons() {
        binding.toolbar.setOnRightButtonClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setOnLeftButtonClickListener { submitReport(it!!) }
    }

    private fun submitReport(view: View) {
        if (viewModel.busyLive.value == true) return
        // Only permanent is sent. Once validation passes, a false value means temporary was
        // checked.
        val permanent = binding.radioClosurePermanent.isChecked
        val validationError = validateClosure(permanent, binding.radioClosureTemporary.isChecked)
        if (validationError != null) {
            CustomSnackbar.createStyled(binding.root, 0)
                .setMessage(validationError)
                .show()
        } else {
            // A blank note is sent as null.
            viewModel.submitRoadClosed(permanent, binding.input.text.toString().takeIf { it.isNotBlank() })
        }
    }

    private fun validateClosure(permanent: Boolean, temporary: Boolean): String? {
        // Fails only when neither radio is checked.
        if (!permanent && !temporary) {
            return getString(StringResources.closureRequired)
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ToolbarFormBinding3.inflate(inflater, container, false)
        binding.button.setOnClickListener { submitReport(it) }
        bindActionButtons()
        bindRadioOptions()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // A null detail sets the hint text to null.
        viewModel.pointDetailLive.observe(viewLifecycleOwner) {
            binding.hint.text = it?.destinationTitle
        }
    }
}
