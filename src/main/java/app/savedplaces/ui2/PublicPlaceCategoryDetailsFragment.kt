/*
 * Shows a public place category's details: a header, a bookmark state and a list of places, with a
 * loading and error view. All data and events come from a fragment-scoped details view model.
 * setupViews wires view clicks to that model, and observeViewModel renders its LiveData and relays
 * one-off outputs (phone submissions, routing, login prompts, messages, category actions) to view
 * models shared with the hosting activity. The view binding exists only between onCreateView and
 * onDestroyView, so setupViews and observeViewModel run from onViewCreated, after inflation.
 */
package app.savedplaces.ui2

import app.factory3.DynamiteActionViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.history2.BaseLayoutFragment
import app.ui.binding.CollapsingHeaderBinding
import decoration2.EdgeSpacingDecoration
import loadingerror.toErrorState
import ir.obredex.domain.entity.LoginPoint
import app.listing.ListAdapter
import app.login2.LoginFragment
import app.mapscreen.NavigationViewModel
import poi.phone.feedback.PoiPhoneFeedbackViewModel
import app.res.LayoutRes
import app.ui.util2.setVisible

/**
 * Details of a public place category
 */
class PublicPlaceCategoryDetailsFragment : BaseLayoutFragment() {

    override fun getLayoutId() = LayoutRes.publicPlaceCategoryDetails

    /**
     * Scoped to the hosting activity, like contactViewModel and messageViewModel, so relayed
     * events reach state shared beyond this fragment; activity!! throws if this is first read
     * while detached, and lazy defers that read until observeViewModel.
     */
    private val favoriteViewModel: DynamiteActionViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[DynamiteActionViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so its state outlives each view but is not shared with other
     * screens.
     */
    private val detailsViewModel: PublicPlaceCategoryDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PublicPlaceCategoryDetailsViewModel::class.java]
    }

    private val contactViewModel: PoiPhoneFeedbackViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[PoiPhoneFeedbackViewModel::class.java]
    }

    private val messageViewModel: NavigationViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[NavigationViewModel::class.java]
    }

    private var _binding: CollapsingHeaderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: CollapsingHeaderBinding get() = _binding!!
    /**
     * Created once per fragment and outlives each view, so onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = ListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = CollapsingHeaderBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onDestroyView() {
        // Runs before _binding is cleared, since binding throws afterwards; it drops the link
        // between the long-lived adapter and the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        with(binding.recyclerView) {
            adapter = this@PublicPlaceCategoryDetailsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(EdgeSpacingDecoration(requireContext()))

        }
        binding.loadingErrorView.onRetryClick = {
            detailsViewModel.refreshPlaceCategoryDetails()
        }
        binding.editHeaderSection.onBookmarkClicked = {
            detailsViewModel.onBookmarkClicked()
        }
        binding.editHeaderSection.onAuthorClicked = { authorId ->
            detailsViewModel.onAuthorClicked(authorId)
        }
        binding.backgroundImage.setOnClickListener {
            detailsViewModel.onNavigationBackClicked()
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never read binding after it is cleared.
        detailsViewModel.getErrorLiveData().observe(viewLifecycleOwner) { errorEntity ->
            binding.loadingErrorView.showState(errorEntity.toErrorState())
        }
        detailsViewModel.getPlaceDetailsLiveData().observe(viewLifecycleOwner) { headerItem ->
            binding.editHeaderSection.bindItem(headerItem)
        }
        detailsViewModel.getPlacesLiveData().observe(viewLifecycleOwner) { items ->
            binding.appBarLayout.setVisible(items.isNotEmpty())
            adapter.setItems(items)
        }
        detailsViewModel.getBookmarkStateLiveData().observe(viewLifecycleOwner) { stateItem ->
            binding.editHeaderSection.bindBookmarkState(stateItem)
        }
        detailsViewModel.getPairLiveData().observe(viewLifecycleOwner) { call ->
            contactViewModel.submitPhone(call)
        }
        detailsViewModel.getRoutingPointLiveData().observe(viewLifecycleOwner) { navigationTarget ->
            messageViewModel.routeTo(navigationTarget, false)
        }
        detailsViewModel.getResultCodeLiveData().observe(viewLifecycleOwner) { loginPoint ->
            showLoginDialog(loginPoint)
        }
        detailsViewModel.getToastMessageLiveData().observe(viewLifecycleOwner) { message ->
            messageViewModel.showSearchQuery(message)
        }
        detailsViewModel.getCategoryActionLiveData().observe(viewLifecycleOwner) { actionResult ->
            favoriteViewModel.handleAction(actionResult.first, actionResult.second)
        }
    }

    private fun showLoginDialog(@LoginPoint loginPoint: Int) {
        LoginFragment.newInstance(loginPoint).show(childFragmentManager, "")
    }
}
