/*
 * Drives the alternative-routes screen by rendering whatever AlternativeRouteViewState the
 * ViewModel publishes, and by forwarding every click, swipe and back press to the ViewModel. It
 * never changes state itself. onViewCreated binds the layout, builds the three adapters and only
 * then starts observing, because setState dereferences the binding and adapters with !!. Each
 * state shows exactly one area: the listing group, the on-map group, or the loading/error view.
 * The binding and adapters live only as long as the view and are dropped in onDestroyView.
 */
package app.alternativeroute.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.history2.BaseLayoutFragment
import app.res.LayoutRes
import app.res.StyleRes
import app.toast.Toaster
import app.ui.binding.ToolbarListBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.presentation.settings.screen.SettingsActivity
import route.details.RouteCardsAdapter
import route.details.RouteDetailsAdapter
import route.details.RouteSelectionAdapter
import snap.SnapPositionHelper

/** Alternative routes fragment that displays a list of routes */
class AlternativeRouteFragment : BaseLayoutFragment(), SnapPositionHelper.OnSnapPositionChangeListener {

  companion object

  /**
   * Created on first use with the base class's viewModelFactory and scoped to the fragment, so it
   * outlives view recreation while the binding does not.
   */
  private val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(AlternativeRouteViewModel::class.java)
  }

  /**
   * True only when the ViewModel collapses the map view back to the listing. In every other state
   * it cancels loading, closes the page through the actor and returns false.
   */
  override fun handleBackPress(): Boolean = viewModel.onBackPressed()

  /**
   * Shared by RouteCardsAdapter and RouteDetailsAdapter so route item views can be reused between
   * the listing and map recyclers.
   */
  private val routePool = RecyclerView.RecycledViewPool()

  private var listingAdapter: RouteCardsAdapter? = null
  private var mapAdapter: RouteDetailsAdapter? = null
  private var routeAdapter: RouteSelectionAdapter? = null

  override fun getLayoutId(): Int = LayoutRes.fragment_alternative_route

  private var binding: ToolbarListBinding? = null

  /**
   * The binding must exist before setupViews, and the adapters before observeViewModel, or the
   * first setState would hit a null.
   */
  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    binding = ToolbarListBinding.bind(view)
    setupViews()
    observeViewModel()
  }

  private fun setupViews() {
    val binding = binding!!
    binding.toolbar.setOnRightButtonClickListener { viewModel.collapseOrFinish() }
    binding.vLoadingErrorState.setRetryListener { viewModel.loadRoutes() }
    binding.secondaryButton.setOnClickListener { viewModel.openMap() }
    binding.toolbar.setOnLeftButtonClickListener {
      startActivity(
        SettingsActivity.createIntentWithDestinations(requireContext(), StyleRes.navigation_settings)
      )
    }
    // Only valid while the state is Map, as the cast requires. It opens the currently selected
    // route through the same path as tapping a card.
    binding.primaryButton?.setOnClickListener {
      val mapState = viewModel.state.value as AlternativeRouteViewState.Map
      onClickRouteDetailsItem(mapState.selectedRoute, mapState.selectedIndex)
    }

    // Listing cards and map cards both end in onRouteItemClicked, while the selection strip goes
    // to selectItem, which ignores an item that is already selected.
    listingAdapter =
      RouteCardsAdapter(routePool, ::onClickRouteDetailsItem).also { binding.recyclerTertiary.adapter = it }
    routeAdapter =
      RouteSelectionAdapter(viewModel::selectItem).also { binding.recyclerSecondary.adapter = it }
    mapAdapter =
      RouteDetailsAdapter(routePool, ::onClickRouteDetailsItem).also { binding.recyclerPrimary?.adapter = it }
    // Snapping recyclerPrimary to a card reports its position to onRouteSelected, so swiping the
    // map cards changes the selected route. recyclerPrimary is nullable, so some layouts may lack
    // it.
    SnapPositionHelper().apply {
      setOnSnapPositionChangeListener(this@AlternativeRouteFragment)
      attachToRecyclerView(binding.recyclerPrimary)
    }
  }

  private fun observeViewModel() {
    viewModel.state.observe(viewLifecycleOwner) { setState(it) }
    // Errors arrive separately from state and are shown as a toast; the !! relies on the ViewModel
    // only posting non-null strings.
    viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
      Toaster.showStyledToast(requireContext(), errorMessage!!)
    }
  }

  private fun setState(state: AlternativeRouteViewState) {
    val binding = binding!!
    when (state) {
      is AlternativeRouteViewState.ErrorState -> {
        binding.groupListingView.hideView(false)
        binding.groupOnMapView.hideView(false)
        binding.vLoadingErrorState.run {
          this.makeVisible()
          setState(2)
          setMessage(state.error)
        }
      }

      AlternativeRouteViewState.LoadingState -> {
        binding.groupListingView.hideView(false)
        binding.groupOnMapView.hideView(false)
        binding.vLoadingErrorState.run {
          this.makeVisible()
          setState(0)
        }
      }

      is AlternativeRouteViewState.ListingState -> {
        binding.groupListingView.makeVisible()
        binding.groupOnMapView.hideView(false)
        binding.vLoadingErrorState.hideView(false)
        listingAdapter!!.setRoutes(state.routeDetailsList)
      }

      is AlternativeRouteViewState.Map -> {
        binding.groupListingView.hideView(false)
        binding.groupOnMapView.makeVisible()
        binding.vLoadingErrorState.hideView(false)
        // Both recyclers get the same list and scroll to the same index. For example, if the third
        // route is selected, selectedIndex is 2 and both scroll to position 2. The text then shows
        // that route's message.
        mapAdapter!!.submitRoutes(state.routeDetailsList)
        binding.recyclerPrimary?.scrollToPosition(state.selectedIndex)
        routeAdapter!!.submitRoutes(state.routeDetailsList)
        binding.recyclerSecondary.scrollToPosition(state.selectedIndex)
        binding.emptyText?.text = state.selectedRoute.route.message()
      }

      AlternativeRouteViewState.FinishState -> {
        // Finishing goes through the activity's back handling; if the fragment is detached,
        // activity is null and nothing happens.
        activity?.onBackPressed()
      }
    }
  }

  private fun onClickRouteDetailsItem(item: RouteDetailsItem, index: Int) {
    viewModel.onRouteItemClicked(item, index)
  }

  /**
   * selectIndex does not change the state directly; the Map view is rebuilt only when the
   * ViewModel later receives update 5.
   */
  override fun onRouteSelected(index: Int) {
    viewModel.selectIndex(index)
  }

  override fun onDestroyView() {
    // Cleared before super so nothing keeps the old views alive after the view is destroyed.
    binding = null
    listingAdapter = null
    mapAdapter = null
    routeAdapter = null
    super.onDestroyView()
  }
}
