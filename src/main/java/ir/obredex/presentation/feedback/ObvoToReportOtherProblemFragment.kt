/*
 * Collects a free-text report of some other problem and submits it through the activity-scoped
 * FeedbackReportViewModel. onCreateView inflates the layout and routes the bottom button and the
 * toolbar's left button to submitReport, while the right button goes back. onViewCreated then
 * fetches the view model that submitReport reads.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2
import app.ui.binding.ToolbarEditBinding
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel

class ObvoToReportOtherProblemFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel
    private lateinit var binding: ToolbarEditBinding

    private fun bindActionButtons() {
        binding.toolbar.setOnRightButtonClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setOnLeftButtonClickListener { submitReport(it!!) }
    }

    private fun submitReport(view: View) {
        // The tap is ignored while busyLive is true. Otherwise the text is validated, and either
        // the error is shown in a snackbar or submitOther is called.
        if (viewModel.busyLive.value == true) return
        val description = binding.input.text.toString()
        val validationError = validateReport(description)
        if (validationError != null) {
            CustomSnackbar.createStyled(binding.root, 0)
                .setMessage(validationError)
                .show()
        } else {
            viewModel.submitOther(description)
        }
    }

    private fun validateReport(description: String): String? {
        // Only an empty string fails; text made only of spaces is accepted and sent unchanged.
        if (description.isEmpty()) {
            return getString(StringResources.otherProblemRequired)
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ToolbarEditBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { submitReport(it) }
        bindActionButtons()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is the owner, so this instance is shared with any fragment of the same
        // activity that requests it the same way.
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
    }
}
