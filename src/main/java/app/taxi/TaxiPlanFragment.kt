/*
 * Shows the taxi plans from TaxiPlanViewModel in a vertical list. LiveData observers bound to the
 * view lifecycle toggle the loading, connection error and no-taxi groups. The view binding exists
 * only between onCreateView and onDestroyView, and factory must be set before the view model is
 * first read. Picking a plan opens its deep link in an app that resolves it, or its install URL
 * otherwise.
 */
package app.taxi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.repository.NavigationRepositories
import app.geo.TopSpacingItemDecoration
import app.history2.BaseFragment2
import taxi.plans.TaxiPlanAdapter
import taxi.plans.TaxiPlanListener
import app.ui.binding.GroupedListBinding
import app.ui.util2.setVisible
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

class TaxiPlanFragment : BaseFragment2(), TaxiPlanListener {

    val adapter: TaxiPlanAdapter by lazy {
        createAdapter()
    }
    private var binding: GroupedListBinding? = null
    /**
     * Throws NullPointerException when read outside the view's lifetime, so every observer and
     * click handler relies on being tied to the view lifecycle.
     */
    private val getBinding
        get() = binding!!

    private val viewModelLazy = lazy { createViewModel() }
    private val viewModel: TaxiPlanViewModel by viewModelLazy

    private fun createAdapter(): TaxiPlanAdapter {
        return TaxiPlanAdapter(this)
    }

    /**
     * The view model is scoped to this fragment and outlives view recreation. Reading factory
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    private fun createViewModel(): TaxiPlanViewModel {
        return ViewModelProvider(
            this,
            factory
        ).get(TaxiPlanViewModel::class.java)
    }

    internal lateinit var analyticsManager: NavigationRepositories

    lateinit var factory: ViewModelProvider.Factory
    private val taxiPlansObserver: Observer<List<TaxiPlanEntity>> =
        Observer { plans -> updateItems(plans) }
    private val connectionErrorObserver: Observer<Boolean> = Observer { changed ->
        setConnectionErrorVisible(changed)
    }
    private val loadingObserver: Observer<Boolean> = Observer { changed ->
        setLoadingVisible(changed)
    }
    private val taxiNotAvailableObserver: Observer<Boolean> = Observer { taxiNotAvailableChanged ->
        setTaxiNotAvailableVisible(taxiNotAvailableChanged)
    }

    private fun onRetryClicked(view: View?) {
        viewModel.onRetry()
    }

    private fun setLoadingVisible(loading: Boolean) {
        getBinding.groupLoading.setVisible(loading)
    }

    private fun setConnectionErrorVisible(error: Boolean) {
        getBinding.groupConnectionError.setVisible(error)
    }

    private fun setTaxiNotAvailableVisible(taxiNotAvailable: Boolean) {
        getBinding.groupTaxiNotAvailable.setVisible(taxiNotAvailable)
    }

    private fun updateItems(items: List<TaxiPlanEntity>) {
        adapter.setPlans(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GroupedListBinding.inflate(inflater, container, false)
        // The footer text doubles as the retry button and calls viewModel.onRetry.
        getBinding.footerText.setOnClickListener(::onRetryClicked)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Cleared here so the binding is not kept after the view is gone, and getBinding fails
        // from now on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.list.layoutManager =
            LinearLayoutManager(getBinding.list.context, LinearLayoutManager.VERTICAL, false)
        getBinding.list.adapter = adapter
        // 4dp converted to pixels for this screen's density and truncated: density 2.75 gives 11,
        // density 1.5 gives 6.
        val topSpacingPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, getBinding.list.resources.displayMetrics)
                .toInt()
        getBinding.list.addItemDecoration(TopSpacingItemDecoration(topSpacingPx))
        viewModel.taxiPlans.observe(viewLifecycleOwner, taxiPlansObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        // Runs after the plans and loading observers are attached, so the values it posts reach
        // them. The error and no-taxi observers are attached afterwards, and LiveData still
        // delivers their latest value once they start observing.
        viewModel.requestRoutingData()
        viewModel.connectionError.observe(viewLifecycleOwner, connectionErrorObserver)
        viewModel.taxiNotAvailable.observe(viewLifecycleOwner, taxiNotAvailableObserver)
    }

    override fun onPlanSelected(taxiPlanEntity: TaxiPlanEntity) {
        val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(taxiPlanEntity.intent))
        val pm = requireContext().packageManager
        deepLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        // With flags 0, this lists the activities that can handle the plan's deep link.
        val activities = pm.queryIntentActivities(deepLinkIntent, 0)
        val isIntentSafe = activities.isEmpty()
        analyticsManager.logBreadcrumbText(taxiPlanEntity.name)
        // When at least one activity resolves, the deep link is launched; otherwise the plan's
        // installUrl is opened. The plan name is logged as a breadcrumb in both cases.
        if (!isIntentSafe) {
            startActivity(deepLinkIntent)
            return
        }
        val urlIntent = Intent(Intent.ACTION_VIEW)
        urlIntent.data = Uri.parse(taxiPlanEntity.installUrl)
        startActivity(urlIntent)
    }

    companion object {
        fun create(): TaxiPlanFragment {
            return TaxiPlanFragment()
        }
    }
}
