/*
 * Shows the trips arriving at one stop: a vertical list of trips and, above it, a horizontal row
 * of line groups that is hidden when there is no row to show. onCreateView wires both adapters to
 * StopTripsViewModel's LiveData, and every later change to the lists comes from those observers.
 * updateTripLists either replaces the trip list or appends only the newly loaded tail. Scrolling
 * near the end asks the view model for the next page. The binding lives only between onCreateView
 * and onDestroyView.
 */
package app.zennetro

import app.ui.adapter.ItemListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history2.BaseFragment2
import app.ui.binding.ListScreenBinding
import app.dialog.MessageDialog
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
import app.transit.IncomingTripItem
import app.transit.PtLineGroupItem
import javax.inject.Inject
import app.res.StringResources
import app.ui.util2.addLastItemSpacing
import app.geo.PaginationHelper

class StopTripsFragment : BaseFragment2() {
  @Inject lateinit var viewModelProviderFactory: ViewModelProvider.Factory
  private var binding: ListScreenBinding? = null
  /**
   * Copy of the list last handed to the trip adapter. It stays null until the first result
   * arrives, and it is compared against the next result to decide whether to append or replace.
   */
  private var shownTrips: List<IncomingTripEntity>? = null

  /**
   * Returns false before anything is shown. Otherwise both lists must hold at least count items
   * with equal prefixes. With count 0 the empty prefixes match, so the whole new list is appended.
   */
  private fun continuesShownTrips(newList: List<IncomingTripEntity>, count: Int): Boolean {
    val shown = shownTrips ?: return false
    return shown.size >= count && newList.size >= count &&
        newList.subList(0, count) == shown.subList(0, count)
  }

  private fun setErrorState(errorCode: Int) {
    binding!!.errorStateView.setState(errorCode)
  }

  private fun showMessageDialog(viewModel: StopTripsViewModel) {
    viewModel.sourceMessage
        .value
        ?.let {
          MessageDialog(requireContext())
              .setMessage(it)
              .setPositiveButton(getString(StringResources.messageDialogButton)).show()
        }
  }

  /**
   * A null list is what the view model sends when the trips form one line group or fewer, so the
   * group row is hidden instead of emptied.
   */
  private fun showTripList(adapter: ItemListAdapter, it: List<PtLineGroupItem>?) {
    if (it != null) {
      binding!!.secondaryList.visibility = View.VISIBLE
      adapter.replaceItems(it)
    } else {
      binding!!.secondaryList.visibility = View.GONE
    }
  }

  private fun setLoadingVisible(isLoading: Boolean) {
    binding!!.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
  }

  private fun updateTripLists(
      listAdapter: ItemListAdapter,
      secondaryAdapter: ItemListAdapter,
      data: Pair<Boolean, List<IncomingTripEntity>>,
  ) {
    val (refresh, newList) = data
    // A refresh comes from the user picking a group, so the whole list is swapped for that group's
    // trips.
    if (refresh) {
      listAdapter.replaceItems(newList.map { IncomingTripItem(it) })
      shownTrips = newList.toList()
      // setCurrentTrips changes the selected flags on the group items in place, so the group row
      // must be redrawn to show the new choice.
      secondaryAdapter.notifyDataSetChanged()
    } else {
      // The observed list holds every trip loaded so far for the group, so only the part past what
      // the adapter shows is appended. With 20 shown and 30 received, items 20 to 29 are added.
      // A list that does not continue the shown trips comes from a new load and replaces them.
      if (continuesShownTrips(newList, listAdapter.itemCount)) {
        val addedTrips = newList.subList(listAdapter.itemCount, newList.size)
        listAdapter.addItems(addedTrips.map { IncomingTripItem(it) })
      } else {
        listAdapter.replaceItems(newList.map { IncomingTripItem(it) })
      }
      shownTrips = newList.toList()
    }
  }

  private fun setToolbarTitle(title: String?) {
    title?.let { binding!!.toolbar.setTitle(it) }
  }

  private fun goBack() {
    requireActivity().onBackPressed()
  }

  private fun retryLoad(viewModel: StopTripsViewModel) {
    viewModel.loadTrips()
  }

  /**
   * The list is moved to its last item before the next page is requested; the view model drops the
   * request while a page is already loading.
   */
  private fun scrollAndLoadMore(viewModel: StopTripsViewModel) {
    binding!!.rvStopTrips.apply {
      val lastIndex = adapter!!.itemCount - 1
      scrollToPosition(lastIndex)
    }
    viewModel.loadMoreTrips()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ListScreenBinding.inflate(inflater, container, false)

    binding!!.toolbar.setOnRightButtonClickListener { goBack() }

    binding!!.rvStopTrips.layoutManager = LinearLayoutManager(context)
    binding!!.secondaryList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    binding!!.rvStopTrips.addLastItemSpacing(56)

    // The view model is scoped to this fragment, so it and its loaded pages outlive view
    // recreation.
    val viewModel = ViewModelProvider(this, viewModelProviderFactory).get(StopTripsViewModel::class.java)

    binding!!.image.setOnClickListener { showMessageDialog(viewModel) }

    // trip groups
    val tripGroupAdapter = ItemListAdapter()
    binding!!.secondaryList.adapter = tripGroupAdapter
    viewModel.tripItems.observe(viewLifecycleOwner) { showTripList(tripGroupAdapter, it) }

    // trip items
    val listAdapter = ItemListAdapter()
    binding!!.rvStopTrips.adapter = listAdapter
    viewModel.tripsResult.observe(viewLifecycleOwner) {
      updateTripLists(listAdapter, tripGroupAdapter, it)
    }

    viewModel.scheduleTitle2.observe(viewLifecycleOwner) { setToolbarTitle(it) }

    binding!!.errorStateView.setRetryListener { retryLoad(viewModel) }

    viewModel.errorState.observe(viewLifecycleOwner) { setErrorState(it) }

    // The pagination callback is the only place that triggers loadMoreTrips.
    PaginationHelper.attach(binding!!.rvStopTrips, 5) { scrollAndLoadMore(viewModel) }

    viewModel.loadingMore.observe(viewLifecycleOwner) { setLoadingVisible(it) }

    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the destroyed view is not held. Every binding!! above runs only from
    // view-lifecycle observers or view listeners.
    binding = null
  }

  companion object
}
