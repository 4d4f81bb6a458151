/*
 * Shows a POI's facilities list in a fragment by rendering whatever FacilitiesViewState the
 * FacilitiesViewModel publishes. setupViews wires the toolbar button to go back and the retry
 * button to fetch again. observeViewState then maps each state to one show method. Each show
 * method sets the list, the loading/error view and the not-found text together, so only the view
 * matching the state is visible. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package app.di.wiring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseLayoutFragment
import app.res.LayoutRes
import app.resource.StringRes
import app.ui.binding.ToolbarErrorListBinding3
import ui.list.ItemAdapter
import ui.list.ListItem
import loading.LoadingState
import app.ui.util2.setVisible

class FacilitiesFragment : BaseLayoutFragment() {
    /**
     * Built with the base class's viewModelFactory on first access, which happens in
     * observeViewState, so the ViewModel's initial fetch starts then.
     */
    private val viewModel: FacilitiesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FacilitiesViewModel::class.java)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding throws outside that span.
     */
    private var binding: ToolbarErrorListBinding3? = null
    /**
     * Initialized in setupViews; showItems relies on it, which is why setupViews runs before
     * observeViewState.
     */
    private lateinit var adapter: ItemAdapter

    private fun getBinding(): ToolbarErrorListBinding3 {
        return binding!!
    }

    private fun observeViewState() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and a
        // recreated view receives the latest state again.
        viewModel.viewState1.observe(
            viewLifecycleOwner
        ) { viewState: FacilitiesViewState ->
            if (viewState is FacilitiesViewState.LoadingViewState) {
                showLoading()
            } else if (viewState is FacilitiesViewState.FacilityItemsViewState) {
                showItems(viewState.facilitiesItem)
            } else if (viewState is FacilitiesViewState.ErrorViewState) {
                showError(viewState.error)
            } else if (viewState is FacilitiesViewState.NotFoundViewState) {
                showNotFound(viewState.message)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_facilities
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // view!! requires the base class to return an inflated view.
        binding = ToolbarErrorListBinding3.bind(view!!)
        return getBinding().getRoot()
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached from the list before the binding
        // is dropped.
        binding?.rvFacilities?.setAdapter(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewState()
    }

    private fun setupViews() {
        val viewBinding = getBinding()
        // The facilities reply carries no page title.
        viewBinding.toolbar.setTitle(getString(StringRes.facilitiesTitle))
        viewBinding.toolbar.setOnRightButtonClickListener(View.OnClickListener {
            viewModel.onFacilitiesClick()
        })
        adapter = ItemAdapter()
        viewBinding.rvFacilities.setAdapter(adapter)

        viewBinding.loadingErrorView.onRetryClick = {
            viewModel.fetchFacilities()
        }
    }

    private fun showError(error: LoadingState) {
        val viewBinding = getBinding()
        viewBinding.rvFacilities.setVisible(false)

        viewBinding.loadingErrorView.showState(error)

        viewBinding.tvNotFounded.setVisible(false)
    }

    private fun showItems(items: List<ListItem>) {
        val viewBinding = getBinding()
        viewBinding.rvFacilities.setVisible(true)
        viewBinding.tvNotFounded.setVisible(false)
        viewBinding.loadingErrorView.showState(LoadingState.Gone)
        adapter.setItems(items)
    }

    private fun showLoading() {
        val viewBinding = getBinding()
        viewBinding.rvFacilities.setVisible(false)
        viewBinding.loadingErrorView.showState(LoadingState.Loading)
        viewBinding.tvNotFounded.setVisible(false)
    }

    private fun showNotFound(message: String) {
        val viewBinding = getBinding()
        viewBinding.rvFacilities.setVisible(false)

        // Unlike the other states, this one hides the loading/error view directly instead of
        // giving it a state.
        viewBinding.loadingErrorView.setVisible(false)
        viewBinding.tvNotFounded.setVisible(true)
        viewBinding.tvNotFounded.setText(message)
    }
}
