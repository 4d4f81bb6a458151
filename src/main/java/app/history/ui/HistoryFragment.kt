/*
 * Shows the history list. When its view is created, it binds the layout, gets HistoryViewModel
 * from the injected factory, and fills a RecyclerView whose adapter is built from seven item
 * delegates. Every delegate except the header gets the view model as its listener, so taps on rows
 * flow back into the view model. The list follows the view model's history LiveData, observed with
 * the view lifecycle, and each emission is handed to the adapter.
 */
package app.history.ui

import adapter.ListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HistoryFragmentBinding
import app.history.item.HistoryItem
import app.history.view.ExplorableViewItem
import app.history3.HistoryBundleDelegate
import app.history3.HistoryExplorableDelegate
import app.history3.HistoryGeometryDelegate
import app.history.view.HistoryHeaderDelegate
import app.history3.HistoryPoiDelegate
import app.history.view.HistorySavedPlaceDelegate
import app.search.actions.CatalogItemView
import decoration.SpacingItemDecoration
import javax.inject.Inject
import app.history2.BaseFragment

class HistoryFragment : BaseFragment() {
    private lateinit var historyViewModel: HistoryViewModel

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws if
     * it is read outside that window.
     */
    private var _binding: HistoryFragmentBinding? = null
    private val binding: HistoryFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HistoryFragmentBinding.inflate(inflater, container, false)
        // This must run before onViewCreated, because createAdapter passes this view model into
        // the delegates.
        historyViewModel =
            ViewModelProvider(this, factory).get(HistoryViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = createAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext()))
        // Observing with viewLifecycleOwner ties updates to the view's lifecycle, so they stop
        // once the view is destroyed.
        historyViewModel.historyItems().observe(viewLifecycleOwner) { list ->
            submitList(
                adapter,
                list
            )
        }
    }

    private fun createAdapter(): ListAdapter<CatalogItemView> {
        val delegates = listOf(
            HistoryPoiDelegate(historyViewModel),
            HistoryExplorableDelegate(historyViewModel),
            HistoryBundleDelegate(historyViewModel, historyViewModel),
            HistoryGeometryDelegate(historyViewModel),
            HistoryHeaderDelegate(),
            ExplorableViewItem(historyViewModel),
            HistorySavedPlaceDelegate(historyViewModel)
        )

        return ListAdapter(delegates)
    }

    private fun submitList(adapter: ListAdapter<CatalogItemView>, list: List<HistoryItem>) {
        adapter.submitList(list)
    }

    companion object
}
