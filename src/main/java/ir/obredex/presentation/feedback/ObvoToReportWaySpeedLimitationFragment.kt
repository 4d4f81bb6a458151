/*
 * Form screen for reporting a wrong speed limit at a point. In onViewCreated it gets the
 * activity-scoped FeedbackReportViewModel and observes pointDetailLive to show the current maximum
 * speed, or hide it when there is none. Both the action button and the toolbar's left button lead
 * to submit, which reads the number and an optional comment, shows a snackbar when the number is
 * missing, and otherwise calls submitWrongMaxSpeed. The toolbar's right button goes back. binding
 * is set in onCreateView and viewModel in onViewCreated, and submit reads both.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2
import app.ui.binding.ToolbarFormLayoutBinding
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel

class ObvoToReportWaySpeedLimitationFragment : BaseFragment2() {

    /**
     * Must be injected before onViewCreated, which uses it to build the view model.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: FeedbackReportViewModel
    private lateinit var binding: ToolbarFormLayoutBinding
    private fun bindListeners() {
        binding.toolbar.setOnRightButtonClickListener(::navigateBack)
        binding.toolbar.setOnLeftButtonClickListener(::onLeftButtonClick)
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onLeftButtonClick(view: View) {
        submit(view)
    }

    /**
     * Shared by the action button and the toolbar's left button, so both follow the same busy
     * check and validation.
     */
    private fun submit(view: View) {
        // Ignore clicks while a report is still being sent
        if (viewModel.busyLive.value == true) return
        // toIntOrNull returns null for empty or non-numeric text such as "" or "60a", and for
        // numbers outside the Int range, so all of these end up in the error branch.
        val speedLimitation = binding.input2.text.toString().toIntOrNull()
        // A blank or whitespace-only comment is sent as null.
        val comment = binding.input1.text.toString().ifBlank { null }
        val errorMessage = getSpeedLimitationError(speedLimitation)
        if (errorMessage != null) {
            CustomSnackbar.createStyled(binding.root, 0)
                .setMessage(errorMessage)
                .show()
        } else {
            // The non-null assertion holds because getSpeedLimitationError returns null only when
            // speedLimitation is not null.
            viewModel.submitWrongMaxSpeed(speedLimitation!!, comment)
        }
    }

    /**
     * Receives null when there is no point detail, which hides both labels.
     */
    private val entityObserver = Observer<PointNavigationDetailEntity?> {
        updateSpeedLimitation(it)
    }

    /**
     * Both labels are hidden when the point or its destinationMaxSpeed is null; the text is only
     * written when a value exists.
     */
    private fun updateSpeedLimitation(point: PointNavigationDetailEntity?) {
        val speedLimitation = point?.destinationMaxSpeed
        binding.label1.setVisible(speedLimitation != null)
        binding.label2.setVisible(speedLimitation != null)

        if (speedLimitation != null) {
            // The value is passed through toInt before being formatted into the string resource.
            binding.label2.text =
                getString(StringResources.speedLimitationFormat, speedLimitation.toInt())
        }
    }

    private fun getSpeedLimitationError(speedLimitation: Int?): String? {
        return if (speedLimitation == null) {
            getString(StringResources.speedLimitationRequired)
        } else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarFormLayoutBinding.inflate(inflater, container, false)
        binding.actionButton.setOnClickListener(::submit)
        bindListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created with the activity as scope, so every fragment of that activity that does the
        // same gets this one instance.
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never reach a
        // binding from an earlier view.
        viewModel.pointDetailLive.observe(viewLifecycleOwner, entityObserver)
    }

}
