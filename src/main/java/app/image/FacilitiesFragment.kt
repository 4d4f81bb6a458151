/*
 * Shows a POI's facility list. onCreateView binds the view returned by BaseFragment, and
 * onViewCreated then sets up the toolbar, adapter and retry hook before it starts observing
 * FacilitiesViewModel. Each FacilitiesViewState that is emitted either shows or hides the
 * RecyclerView and switches stateLayout. Retry and the toolbar's right button both call back into
 * the view model. The binding is valid only between onCreateView and onDestroyView.
 */
package app.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.FacilitiesFragmentBinding
import app.resource.R
import app.resource.StringRes
import poi.facilities.ui.FacilityListAdapter
import poi.facilities.ui.FacilityRow
import app.history2.BaseFragment
import util.visible

class FacilitiesFragment : BaseFragment() {

    /**
     * Lazy, so the ViewModel is first fetched when observeViewState runs, after the view exists.
     */
    private val viewModel: FacilitiesViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory()).get(FacilitiesViewModel::class.java)
    }

    private lateinit var adapter: FacilityListAdapter

    private var _binding: FacilitiesFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding: FacilitiesFragmentBinding
        get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.facilities_fragment
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // bind needs a non-null view from the superclass; a null view throws here.
        _binding = FacilitiesFragmentBinding.bind(view!!)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views once the view hierarchy is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewState()
    }

    private fun setupViews() {
        binding.toolbar.apply {
            title = getString(StringRes.facilitiesTitle)
            setOnRightButtonClickListener { onRightButtonClick() }
        }
        // A new adapter is made for each view; setupViews must run before observeViewState,
        // because renderState uses the lateinit adapter.
        adapter = FacilityListAdapter()
        binding.rvFacilities.adapter = adapter
        binding.stateLayout.setRetryListener { onRetry() }
    }

    private fun observeViewState() {
        // viewLifecycleOwner stops delivery at onDestroyView, before binding turns null, and
        // LiveData replays the latest state to a new view.
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun onRightButtonClick() {
        viewModel.goBack()
    }

    private fun onRetry() {
        viewModel.loadFacilities()
    }

    private fun renderState(state: FacilitiesViewState) {
        // Exhaustive over the sealed class; each branch passes its own code to stateLayout.
        when (state) {
            is FacilitiesViewState.Loading -> showLoading()
            is FacilitiesViewState.FacilityItemsViewState -> showFacilities(state.facilitiesItem)
            is FacilitiesViewState.Error -> showError()
        }
    }

    private fun showLoading() {
        binding.rvFacilities.visible(false)
        binding.stateLayout.setState(0)
    }

    private fun showFacilities(items: List<FacilityRow>) {
        binding.rvFacilities.visible(true)
        binding.stateLayout.setState(3)
        adapter.setItems(items)
    }

    private fun showError() {
        binding.rvFacilities.visible(false)
        binding.stateLayout.setState(2)
    }

    companion object
}
