/*
 * Shows public-transit routes and drives the screen's state from TransitViewModel LiveData. The
 * list, loading group and not-available groups are switched by the routes, loading and error
 * observers. The settings button's icon and tint come from the settingsIcon and error observers.
 * Dagger fills the factory in onAttach. The lazy viewModel and adapter are first touched in
 * onCreateView, so they need that order. Row clicks and the two buttons only forward to view-model
 * methods.
 */
package ui.transit

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.geo.TopSpacingItemDecoration
import app.ui.util2.setVisible
import dagger.android.support.AndroidSupportInjection
import ir.obredex.domain.entity.exception.ServerException
import javax.inject.Inject
import transitres.ColorIds
import transitres.DimenIds
import transitres.DrawableIds
import transitres.LayoutIds
import transitres.ViewIds

class TransitFragment : Fragment() {

    companion object {

        fun create(): TransitFragment = TransitFragment()

    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var rvRoutes: RecyclerView

    private lateinit var groupPtNotAvailable: Group
    private lateinit var groupPtNotAvailableByFilter: Group
    private lateinit var groupLoading: Group
    private lateinit var tvNotFound: TextView
    private lateinit var showAllPtRoutes: TextView
    private lateinit var btnSettings: AppCompatTextView

    private val routesAdapter: TransitRouteAdapter by lazy {
        // The bound reference evaluates viewModel when the adapter is built. That happens in
        // onCreateView, after injection.
        TransitRouteAdapter(viewModel::showPtRouteDetail)
    }
    private val viewModel: TransitViewModel by lazy {
        ViewModelProvider(
            this,
            factory
        )[TransitViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes the factory available before any code can reach
        // the lazy viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(LayoutIds.fragmentPtRoutes, container, false)
        rvRoutes = rootView.findViewById(ViewIds.rvRoutes)
        rvRoutes.adapter = routesAdapter

        groupPtNotAvailable = rootView.findViewById(ViewIds.groupPtNotAvailable)
        groupPtNotAvailableByFilter = rootView.findViewById(ViewIds.groupPtNotAvailableByFilter)
        groupLoading = rootView.findViewById(ViewIds.groupLoading)
        tvNotFound = rootView.findViewById(ViewIds.tvNotFound)
        // Both not-available groups start hidden. Only the error observer can show them.
        groupPtNotAvailable.visibility = View.GONE
        groupPtNotAvailableByFilter.visibility = View.GONE

        showAllPtRoutes = rootView.findViewById(ViewIds.showAllPtRoutes)
        showAllPtRoutes.setOnClickListener {
            viewModel.showAllRoutes()
        }

        btnSettings = rootView.findViewById(ViewIds.btnSettings)
        btnSettings.setOnClickListener {
            // Pressing this button asks the view model to reload routes.
            reloadRoutes()
        }

        return rootView
    }

    private fun reloadRoutes() {
        viewModel.reloadRoutes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loading.observe(viewLifecycleOwner) {
            groupLoading.setVisible(it)
        }

        // A null value empties the list but leaves visibility as it was. A non-null value shows
        // the list and re-enables the settings button that NotSupported disabled.
        viewModel.routes.observe(viewLifecycleOwner) { routes ->
            routesAdapter.submitRoutes(routes ?: emptyList())

            if (routes != null) {
                rvRoutes.visibility = View.VISIBLE
                btnSettings.isEnabled = true
                groupPtNotAvailable.visibility = View.GONE
                groupPtNotAvailableByFilter.visibility = View.GONE
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { thr ->
            val routesError = viewModel.errorMessage(thr)

            // A null or empty message hides both groups but does not bring the list back. Only a
            // later non-null routes value does that.
            if (!routesError.isNullOrEmpty()) {

                groupPtNotAvailable.visibility = View.VISIBLE
                rvRoutes.visibility = View.GONE
                tvNotFound.text = routesError
                groupPtNotAvailableByFilter.visibility = View.GONE

                // Only ServerException gets type-specific handling. Other errors just show the
                // message.
                if (thr is ServerException) {
                    when (viewModel.errorType(thr)) {
                        TransitViewModel.ErrorType.NotFound -> {
                            groupPtNotAvailableByFilter.visibility = View.VISIBLE
                        }
                        TransitViewModel.ErrorType.NotSupported -> {
                            groupPtNotAvailableByFilter.visibility = View.GONE
                            btnSettings.isEnabled = false
                            // This tints the existing compound drawables with the disabled colour.
                            // The settingsIcon observer clears the tint whenever it sets a new
                            // icon.
                            btnSettings.compoundDrawables.forEach {
                                it?.apply {
                                    setColorFilter(
                                        ContextCompat.getColor(requireContext(), ColorIds.settingsDisabled),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                }
                            }
                        }
                        // An unclassified server error keeps the generic not-available state set
                        // above.
                        null -> {
                        }
                    }
                }
            } else {
                groupPtNotAvailable.visibility = View.GONE
                groupPtNotAvailableByFilter.visibility = View.GONE
            }
        }

        viewModel.settingsIcon.observe(viewLifecycleOwner) {
            val drawable = if (it) ContextCompat.getDrawable(requireContext(), DrawableIds.icSettingsActive)
            else ContextCompat.getDrawable(requireContext(), DrawableIds.icSettings)

            btnSettings.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )

            btnSettings.compoundDrawables.forEach {
                it?.clearColorFilter()
            }
        }

        // A new view is created each time this runs, so each view gets exactly one spacing
        // decoration.
        val spaceHeight =
            rvRoutes.resources.getDimension(DimenIds.routeItemSpacing)
        rvRoutes.addItemDecoration(TopSpacingItemDecoration(spaceHeight.toInt()))
    }
}
