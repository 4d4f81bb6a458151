/*
 * Shows the available taxi plans in a vertical list, along with loading, connection-error and
 * not-available states, all driven by a TaxiViewModel. ButterKnife binds the views in
 * onCreateView, and onViewCreated then sets up the list, attaches the LiveData observers and
 * starts the load. Tapping a plan comes back through the TaxiPlanView callback, which logs the
 * choice and opens the plan's app or its install link.
 */
package ir.obredex.presentation.taxi

import app.history2.BaseFragment
import taxiplan.TaxiPlanView
import decoration.SpacingItemDecoration
import viewmodel.TaxiViewModel
import app.data.repository.NavigationRepositories
import app.ui.util2.setVisible

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import ir.obredex.R
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import ir.obredex.presentation.taxi.adapter.TaxiPlansAdapter

import javax.inject.Inject

class OnlineTaxiFragment : BaseFragment(), TaxiPlanView {

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @BindView(R.id.loading_group)
    lateinit var loadingGroup: Group

    @BindView(R.id.connection_error_group)
    lateinit var connectionErrorGroup: Group

    @BindView(R.id.taxi_not_available_group)
    lateinit var taxiNotAvailableGroup: Group

    @BindView(R.id.taxi_plans)
    lateinit var taxiPlans: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.try_again_textview)
    lateinit var tryAgainTextView: TextView
    /**
     * The adapter gets this fragment as its TaxiPlanView, which is how a tapped plan reaches
     * openTaxiPlan.
     */
    val adapter by lazy { TaxiPlansAdapter(this) }
    /**
     * Lazy, so the injected factory only has to be set before the first access in onViewCreated or
     * a retry click.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, factory)[TaxiViewModel::class.java] }
    /**
     * Each observer is a single instance held in a field and reused every time the view is
     * created; each one just pushes the latest value into the list or into a group's visibility.
     */
    private val plansLiveData = Observer<List<TaxiPlanEntity>> {
        adapter.setPlans(it)
    }
    private val loadingLiveData = Observer<Boolean> {
        loadingGroup.setVisible(it)
    }
    private val taxiNotAvailableLiveData = Observer<Boolean> {
        taxiNotAvailableGroup.setVisible(it)
    }
    private val connectionErrorLiveData = Observer<Boolean> {
        connectionErrorGroup.setVisible(it)
    }
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those two calls.
     */
    private var unbinder: Unbinder? = null

    companion object {
        fun create() = OnlineTaxiFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_online_taxi, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    @OnClick(R.id.try_again_textview)
    fun onTryAgainClicked() {
        viewModel.retry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        taxiPlans.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            taxiPlans.context,
            RecyclerView.VERTICAL, false
        )
        taxiPlans.adapter = adapter
        // Converts 4 dp to pixels for the spacing between plans, so at density 2.0 that is 8 px;
        // toInt drops any fraction.
        taxiPlans.addItemDecoration(
            SpacingItemDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    taxiPlans.resources.displayMetrics
                ).toInt()
            )
        )
        // The observers use viewLifecycleOwner, so they detach when the view is destroyed and
        // attach again on the next onViewCreated without piling up.
        viewModel.taxiPlans().observe(viewLifecycleOwner, plansLiveData)
        viewModel.loading().observe(viewLifecycleOwner, loadingLiveData)
        viewModel.loadTaxiPlans()
        // These two observers attach after loading has started; LiveData still hands them the
        // latest value as soon as they attach.
        viewModel.connectionError().observe(viewLifecycleOwner, connectionErrorLiveData)
        viewModel.taxiNotAvailable().observe(viewLifecycleOwner, taxiNotAvailableLiveData)
    }

    // Opens the taxi app for the plan if one can handle it, otherwise its install page.
    override fun openTaxiPlan(taxiPlanEntity: TaxiPlanEntity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(taxiPlanEntity.intent))
        val pm = requireContext().packageManager
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val activitiesList = pm.queryIntentActivities(intent, 0)
        // This is true when no activity matches the plan's intent, and in that case the else
        // branch opens installUrl instead.
        val isIntentSafe = activitiesList.isEmpty()
        // The selection is logged on both branches, before either activity starts.
        analyticsManager.logTaxiPlanSelected(taxiPlanEntity.name)
        if (!isIntentSafe) startActivity(intent)
        else {
            val installAppIntent = Intent(Intent.ACTION_VIEW)
            installAppIntent.data = Uri.parse(taxiPlanEntity.installUrl)
            startActivity(installAppIntent)
        }
    }
}
