/*
 * Form screen for reporting the wrong road type at a point. It has five checkboxes, and tapping
 * each checkbox's row layout forwards to performClick on that checkbox; checkBox1 and checkBox3
 * are made mutually exclusive. submit reads all five flags and an optional comment from
 * searchInput. It shows a snackbar when no box is checked and otherwise calls submitWrongRoadType.
 * Like the speed-limit form, it uses the activity-scoped FeedbackReportViewModel and observes
 * pointDetailLive, here to put the destination title into emptyText.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2
import app.ui.binding.FilterOptionsLayoutBinding
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import app.res.StringResources
import app.snackbar.CustomSnackbar
import feedback.injection.FeedbackReportViewModel
import app.geo.SingleChoiceGroup

class ObvoToReportWayTypeFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: FeedbackReportViewModel

    private lateinit var binding: FilterOptionsLayoutBinding
    /**
     * Uses performClick so a tap on a row fires the checkbox's own click handling, including the
     * exclusivity set up here, just as a direct tap would.
     */
    private fun bindCheckBoxes() {
        // Dead-end and not-dead-end can't be checked together
        SingleChoiceGroup.setMutuallyExclusive(binding.checkBox1, binding.checkBox3)
        // Each row is paired with the checkbox of the same index (layout5 with checkBox5, layout2
        // with checkBox2, and so on).
        binding.layout5.setOnClickListener(::clickOptionI)
        binding.layout2.setOnClickListener(::clickOptionF)
        binding.layout4.setOnClickListener(::clickOptionH)
        binding.layout1.setOnClickListener(::clickOptionE)
        binding.layout3.setOnClickListener(::clickOptionG)
    }

    private fun clickOptionI(view: View) {
        binding.checkBox5.performClick()
    }

    private fun clickOptionF(view: View) {
        binding.checkBox2.performClick()
    }

    private fun clickOptionH(view: View) {
        binding.checkBox4.performClick()
    }

    private fun clickOptionE(view: View) {
        binding.checkBox1.performClick()
    }

    private fun clickOptionG(view: View) {
        binding.checkBox3.performClick()
    }

    private fun bindButtons() {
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
     * Reached from both the bottom button and the toolbar's left button.
     */
    private fun submit(view: View) {
        // Ignore clicks while a report is still being sent
        if (viewModel.busyLive.value == true) return
        // Flag mapping: checkBox5 is public, checkBox2 dirt, checkBox4 off-road, checkBox1
        // dead-end and checkBox3 not dead-end. The arguments are passed by position, so this order
        // must match submitWrongRoadType.
        val isPublic = binding.checkBox5.isChecked
        val isDirt = binding.checkBox2.isChecked
        val isOffRoad = binding.checkBox4.isChecked
        val isDeadend = binding.checkBox1.isChecked
        val isNotDeadend = binding.checkBox3.isChecked
        // A blank comment is sent as null.
        val comment = binding.searchInput.text.toString().ifBlank { null }
        val errorMessage = getNoSelectionError(isPublic, isDirt, isOffRoad, isDeadend, isNotDeadend)
        if (errorMessage != null) {
            CustomSnackbar.createStyled(binding.root, 0)
                .setMessage(errorMessage)
                .show()
        } else {
            // Any combination with at least one flag passes, for example public together with
            // dirt.
            viewModel.submitWrongRoadType(isPublic, isDirt, isOffRoad, isDeadend, isNotDeadend, comment)
        }
    }

    /**
     * A null entity or a null title clears the text.
     */
    private fun updateTitle(entity: PointNavigationDetailEntity?) {
        binding.emptyText.text = entity?.destinationTitle
    }

    private fun getNoSelectionError(
        isPublic: Boolean,
        isDirt: Boolean,
        isOffRoad: Boolean,
        isDeadend: Boolean,
        isNotDeadend: Boolean
    ): String? {
        // The error appears only when all five flags are false; one checked box is enough to clear
        // it.
        return if (!isPublic && !isDirt && !isOffRoad && !isDeadend && !isNotDeadend) {
            getString(StringResources.wayTypeNotSelected)
        } else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterOptionsLayoutBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener {
            submit(it)
        }
        bindButtons()
        // Runs after binding is assigned, because every listener it sets reads fields from
        // binding.
        bindCheckBoxes()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same activity-scoped instance that the other feedback form uses.
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
        viewModel.pointDetailLive.observe(viewLifecycleOwner) {
            updateTitle(it)
        }
    }
}
