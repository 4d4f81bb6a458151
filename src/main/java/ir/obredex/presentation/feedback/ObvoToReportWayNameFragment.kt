/*
 * Lets the user report a wrong road name for the destination held by the shared feedback view
 * model. The report carries a required new name and an optional location text. The clear button
 * and the toolbar's left button both call sendReport, which skips taps while busy and shows a
 * snackbar for an empty name. Otherwise it passes both texts to submitWrongName. The results
 * header follows the destination title through destinationObserver.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment
import app.ui.binding.SearchSettingsBinding
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel

class ObvoToReportWayNameFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel

    private lateinit var binding: SearchSettingsBinding

    /**
     * Kept as a field so one instance is registered in onViewCreated. It writes to binding, and
     * because it is observed with viewLifecycleOwner it stops being called once the view is
     * destroyed.
     */
    private val destinationObserver = Observer<PointNavigationDetailEntity?> { entity ->
        binding.resultsHeader.text = entity?.destinationTitle
    }

    private fun setupButtons() {
        binding.toolbar.setOnRightButtonClickListener(::closeScreen)
        binding.toolbar.setOnLeftButtonClickListener(::submitReport)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchSettingsBinding.inflate(inflater, container, false)
        binding.clearButton.setOnClickListener(::sendReport)
        setupButtons()
        return binding.root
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

        val nameText = binding.destinationField.text.toString()
        // Blank location text is sent as null, while the name is sent exactly as typed.
        val locationText = binding.originField.text.toString().takeIf { it.isNotBlank() }

        val nameError = validateName(nameText)
        if (nameError != null) {
            CustomSnackbar.createStyled(binding.root, 0).setMessage(nameError).show()
            return
        }

        viewModel.submitWrongName(nameText, locationText)

    }

    /**
     * Only a zero-length name is rejected. A name made only of spaces is not empty and passes
     * through.
     */
    private fun validateName(name: String): String? = when {
        name.isEmpty() -> getString(StringResources.emptyWayName)
        else -> null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
        viewModel.pointDetailLive.observe(viewLifecycleOwner, destinationObserver)
    }
}
