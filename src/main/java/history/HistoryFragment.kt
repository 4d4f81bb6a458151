/*
 * Shows the history list in a RecyclerView. The view model comes from the injected factory, and
 * its LiveData list is submitted to an adapter built from item delegates, most of which are also
 * given the view model. The binding exists only between onCreateView and onDestroyView. The view
 * model must be assigned in onCreateView before onViewCreated builds the adapter.
 */
package history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.geo.BindingListAdapter
import app.history2.BaseFragment2
import app.history3.HistoryBundleDelegate
import app.history3.HistoryExplorableDelegate
import app.history3.HistoryGeometryDelegate
import app.history3.HistoryLabelDelegate
import app.history3.HistoryPointDelegate
import app.history3.HistoryPoiDelegate
import app.history3.TitleItemDelegate
import app.search2.ListItemType
import app.ui.binding.FrameRecyclerBinding2
import historyitems.SearchResultItem
import javax.inject.Inject
import ui.decoration.SectionLineDecoration

class HistoryFragment : BaseFragment2() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var historyViewModel: HistoryViewModel

    /**
     * Nulled in onDestroyView so the fragment keeps no reference to a destroyed view;
     * requireBinding throws if called outside the view's lifetime.
     */
    private var binding: FrameRecyclerBinding2? = null

    private fun createAdapter(): BindingListAdapter<ListItemType> {
        // Reads historyViewModel, so this must run only after onCreateView has assigned it.
        val delegates = listOf(
            HistoryPoiDelegate(historyViewModel),
            HistoryExplorableDelegate(historyViewModel),
            HistoryBundleDelegate(historyViewModel, historyViewModel),
            HistoryGeometryDelegate(historyViewModel),
            TitleItemDelegate(),
            HistoryLabelDelegate(historyViewModel),
            HistoryPointDelegate(historyViewModel)
        )
        return BindingListAdapter(delegates)
    }
    private fun requireBinding() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrameRecyclerBinding2.inflate(inflater, container, false)
        historyViewModel = ViewModelProvider(this, factory)[HistoryViewModel::class.java]
        return requireBinding().root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = createAdapter()
        requireBinding().recyclerView.adapter = (adapter)
        requireBinding().recyclerView.addItemDecoration(
            SectionLineDecoration(requireContext())
        )
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and avoids
        // duplicate observers when the view is recreated.
        historyViewModel.historyItemsLiveData().observe(viewLifecycleOwner) { updateList(adapter, it) }

    }

    private fun updateList(
        adapter: BindingListAdapter<ListItemType>,
        items: List<SearchResultItem>?
    ) {
        adapter.submitList(items)
    }

    companion object
}
