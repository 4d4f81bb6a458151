/*
 * Shows a list of report choices over the navigation screen and closes itself once the user picks
 * one, cancels, submits, or a reroute comes up. It binds its layout in onViewCreated, wires the
 * adapter and button, and then observes two view models scoped to the activity. Every exit path
 * goes through closeReport. Before closing, paths that come from the user cancelling log a report
 * event with true, while a submitted report or a pending reroute logs false.
 */
package ui.navreport.panel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import app.data.repository.NavigationRepositories
import app.history2.BaseLayoutFragment
import app.resource.ids.LayoutRes
import databinding.NavigationReportFragmentBinding
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.report.NavigationReportViewModel
import javax.inject.Inject

class NavigationReportFragment : BaseLayoutFragment() {

    companion object

    /**
     * This is null outside the view's lifetime: it is set in onViewCreated and cleared in
     * onDestroyView.
     */
    private var _binding: NavigationReportFragmentBinding? = null

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    private val adapter = ReportPanelAdapter()

    /**
     * Both view models are scoped to the activity, so they are shared with the activity's other
     * screens. activity!! throws if the first access happens while the fragment is detached.
     */
    private val reportViewModel: NavigationReportViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[NavigationReportViewModel::class.java]
    }

    private val instructionViewModel: NavigationViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[NavigationViewModel::class.java]
    }

    /**
     * Throws between onDestroyView and the next onViewCreated.
     */
    private val binding: NavigationReportFragmentBinding
        get() = _binding!!

    /**
     * The view model's report is cancelled before the back stack is popped, on every exit path.
     */
    private fun closeReport() {
        reportViewModel.cancelReport()
        parentFragmentManager.popBackStack()
    }

    private fun observeViewModels() {
        reportViewModel.panelEntities.observe(viewLifecycleOwner, this::onItemsChanged)

        reportViewModel.getReportSubmittedLiveData().observe(viewLifecycleOwner, this::onReportSubmitted)

        // distinctUntilChanged keeps a repeated visibility value from running the reroute check
        // again.
        instructionViewModel.retrieveInstructionListVisibilityLiveData()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, this::onInstructionVisibilityChanged)
    }

    private fun onItemsChanged(items: List<NavigationReportPanelEntity>) {
        adapter.replaceItems(items)
    }

    private fun onReportSubmitted(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        analyticsManager.logReportEvent(false)
        closeReport()
    }

    private fun onInstructionVisibilityChanged(visible: Boolean) {
        // A missing reroute value counts as none, so the report closes only when the instruction
        // list becomes visible while a reroute is pending.
        val hasReroute = instructionViewModel.hasPendingRerouteLiveData.value ?: false
        if (visible && hasReroute) {
            analyticsManager.logReportEvent(false)
            closeReport()
        }
    }

    private fun setupViews() {
        adapter.onItemClick = this::onReportItemSelected
        binding.list.adapter = adapter
        binding.cancelButton.setOnClickListener(::onSubmitClicked)
    }

    private fun onReportItemSelected(report: NavigationReportPanelEntity) {
        reportViewModel.onReportItemClicked(report)
        closeReport()
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analyticsManager.logReportEvent(true)
        closeReport()
    }

    /**
     * Each call logs a report event with true and closes the report before returning true.
     */
    override fun isTransparent(): Boolean {
        analyticsManager.logReportEvent(true)
        closeReport()
        return true
    }

    override fun getLayoutId(): Int = LayoutRes.navigation_report_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = NavigationReportFragmentBinding.bind(view)
        setupViews()
        observeViewModels()
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so it is detached from the list before
        // the binding is dropped.
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
