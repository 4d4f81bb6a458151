/*
 * Shows a settings screen that lists location traces and starts a simulation of the one the user
 * taps. onCreateView inflates the toolbar-and-list layout and keeps its binding. onViewCreated
 * obtains the view model, asks it to load traces and observes its traces through itemsObserver,
 * which turns each trace into a row for the adapter. setupViews attaches the adapter, a divider
 * and toolbar behaviour, and onDestroyView detaches the adapter and drops the binding.
 */
package ir.obredex.presentation.settings.screen.simulation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2
import app.ui.binding.ToolbarListBinding2
import decoration2.DividerInfoProvider
import decoration2.HorizontalDividerDecoration
import deeplink.ExploreAdapter
import javax.inject.Inject
import locationsimulation.LocationLogSimulationViewModel
import app.location.mock.TraceParams
import app.res.DimenIds
import app.res.DimenRes
import app.res.StringResources
import app.settings.Event
import app.settings.NestedSettingItem
import app.settings.SettingItemInfo
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor

class LocationLogSimulationSettingsFragment : BaseFragment2() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var viewModel: LocationLogSimulationViewModel

    private var _binding: ToolbarListBinding2? = null

    /**
     * requireNotNull throws when read before onCreateView or after onDestroyView, because _binding
     * is null then.
     */
    private val binding: ToolbarListBinding2
        get() = requireNotNull(_binding)

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * the view is recreated.
     */
    private val adapter = ExploreAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ToolbarListBinding2.inflate(inflater, container, false)
        .also {
            _binding = it
        }.root


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, since the binding getter would throw afterwards.
        binding.list.setAdapter(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, factory)[LocationLogSimulationViewModel::class.java]

        viewModel.run {
            // Loading is requested on every view creation, for example again after returning from
            // the back stack.
            loadTraces(requireContext())
            // Tied to viewLifecycleOwner so rows stop arriving once the view is destroyed.
            traces.observe(
                viewLifecycleOwner,
                itemsObserver
            )
        }
        setupViews(binding)
    }

    /**
     * Each row's divider depends on its index and the list size, e.g. indices 0 to 2 of 3; a null
     * description becomes an empty string.
     */
    private val itemsObserver = Observer<List<TraceParams>> { items ->
        adapter.setItems(
            items.mapIndexed { index, item ->
                SettingItemInfo(
                    decoration = DividerInfoProvider.forPosition(
                        index,
                        items.size
                    ),
                    item = NestedSettingItem(
                        item.title,
                        item.description ?: "",
                        Event {
                            viewModel.startSimulation(item, requireActivity())
                        }
                    )
                )
            }
        )
    }


    private fun setupViews(binding: ToolbarListBinding2) {
        binding.list.setAdapter(adapter)
        // decorations
        val color = getThemeColor(requireContext(), DimenIds.dimenIcon)
        // A 1dp line themed with the icon colour, inset 16dp at the start and by the default
        // margin at the end.
        val dividerDecoration = HorizontalDividerDecoration(
            dividerColor = color,
            height = requireContext().dpToPx(1f),
            startPadding = requireContext().dpToPx(16f),
            endPadding = resources.getDimensionPixelOffset(DimenRes.default_margin)
        )
        binding.list.addItemDecoration(dividerDecoration)

        binding.toolbar.title = getString(StringResources.settings_title_location_log_simulation)
        // setup title and right button
        binding.toolbar.setOnRightButtonClickListener {
            // The toolbar's right button acts as back navigation.
            requireActivity().onBackPressed()
        }
    }

    companion object
}
