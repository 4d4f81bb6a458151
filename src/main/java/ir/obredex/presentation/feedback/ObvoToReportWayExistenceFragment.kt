/*
 * Lets the user report that a road does not exist at the destination that the shared feedback view
 * model holds. onCreateView inflates the layout and wires the bottom button and the toolbar's left
 * button to the same send path, while the toolbar's right button goes back. onViewCreated fetches
 * the activity-scoped FeedbackReportViewModel and keeps the caption in step with its point detail.
 * Sending reads viewModel, so it relies on onViewCreated having run first.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment
import databinding.ToolbarFormBinding
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import feedback.injection.FeedbackReportViewModel

class ObvoToReportWayExistenceFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel

    private lateinit var binding: ToolbarFormBinding

    private fun setupButtons() {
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

        // A blank or whitespace-only entry is submitted as null rather than as text, so an input
        // of three spaces reaches the view model as null.
        val roadNameText = binding.input.text.toString().takeIf { it.isNotBlank() }

        viewModel.submitRoadNotExist(roadNameText)

    }

    private fun bindDestinationTitle(item: PointNavigationDetailEntity?) {
        // A null entity clears the caption, since the text becomes null.
        binding.caption.text = item?.destinationTitle
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarFormBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener(::sendReport)
        setupButtons()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so fragments under that activity that ask for this class share
        // one instance and its point detail.
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
        viewModel.pointDetailLive.observe(viewLifecycleOwner) { entity ->
            bindDestinationTitle(entity)
        }
    }
}
