/*
 * Shows a public-transport route as an ETA label above a list of steps. An activity-scoped
 * PtRouteViewModel emits route pairs, and the observer passes the route part to bindRoute, which
 * updates the ETA, scrolls to the top and replaces the adapter's items. The action button calls
 * retryAction, which setupViews points at onRouteActionClick. That method asks for confirmation
 * while guidance is running and otherwise stops navigation directly. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package ui.pt.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.PtRouteBinding
import app.dialog.SheetDialog
import app.history2.BaseLayoutFragment
import app.ids.LayoutIds
import app.ids.StringIds
import app.pool.Pair2
import app.obrinix.PtGuidanceViewModel
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.publictransport.detail.PtStartObriNixView

class PtRouteFragment : BaseLayoutFragment() {

    companion object

    /**
     * Stays null until setupViews runs, and until then a button click does nothing.
     */
    private var retryAction: (() -> Unit)? = null
    private var _binding: PtRouteBinding? = null

    /**
     * Created once per fragment instance, so it survives view recreation and is reattached in
     * setupViews.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter(): PtStepAdapter {
        return PtStepAdapter()
    }

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance;
     * activity!! throws if this is first read before the fragment is attached.
     */
    private val routeViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(PtRouteViewModel::class.java)
    }

    private val navigationViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(PtGuidanceViewModel::class.java)
    }

    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val binding: PtRouteBinding
        get() = _binding!!

    override fun getLayoutId() = LayoutIds.a

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PtRouteBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRouteViewModel()
        setupViews()
    }

    private fun observeRouteViewModel() {
        // viewLifecycleOwner stops delivery when the view is destroyed, so bindRoute never reaches
        // a null binding through this observer.
        routeViewModel.routeLiveData.observe(viewLifecycleOwner) {
            handleRouteChange(it)
        }
    }

    /**
     * The RoutingPointEntity half of the pair is ignored, and a null pair clears the list.
     */
    private fun handleRouteChange(routeChange: Pair2<PtRouteItem, RoutingPointEntity>?) {
        bindRoute(routeChange?.first)
    }

    private fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.actionButton.setOnClickListener(::onRetryClick)
        retryAction = ::onRouteActionClick
        binding.root.findViewById<PtStartObriNixView>(ir.obredex.R.id.pt_start_turn_by_turn).apply {
            startGuidanceListener = navigationViewModel::startGuidance
            stopGuidanceListener = navigationViewModel::restoreRoute
        }
    }

    private fun onRetryClick(view: View) {
        retryAction?.invoke()
    }

    private fun onRouteActionClick() {
        if (navigationViewModel.getIsNavigating()) {
            showCancelDialog()
        } else {
            routeViewModel.stopNavigation()
        }
    }

    private fun showCancelDialog() {
        SheetDialog.Factory.createWithFlag(requireContext())
            .setTitleText(getString(StringIds.D))
            .setMessage(getString(StringIds.j))
            .setNegativeButtonTextGuide(getString(StringIds.p))
            .setPositiveButton(getString(StringIds.a)) {
                // The lambda's receiver is the dialog, so this passes the SheetDialog, not the
                // fragment.
                onCancelConfirmed(this)
            }
            .show()
    }

    /**
     * The route is restored before the dialog is dismissed and the back action is sent.
     */
    private fun onCancelConfirmed(dialog: SheetDialog) {
        navigationViewModel.restoreRoute()
        dialog.dismiss()
        routeViewModel.stopNavigation()
    }

    /**
     * A missing instruction entity leaves the previous ETA on screen, while a null route empties
     * the list.
     */
    fun bindRoute(routeItem: PtRouteItem?) {
        routeItem?.ptRouteEntity?.instructionEntity?.let {
            setEta(it.eta)
        }
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        routeItem?.let {
            adapter.submitItems(it.stepItems)
        } ?: run {
            adapter.submitItems(emptyList())
        }
    }

    fun setEta(eta: String) {
        binding.etaView.text = eta
    }

}
