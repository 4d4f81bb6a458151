/*
 * Shows suggested restaurants inside the search screen's bottom sheet and keeps the sheet, a card
 * view and a container view in step with the SearchViewModel. onViewCreated registers the view
 * model observers, then takes over the activity's bottom sheet, then sets up the list. The sheet
 * has to be set first, because the list setup registers the sheet callback. Each result becomes
 * either a loading or error state, or an optional header row followed by restaurant items.
 * headerCount records how many leading rows are not restaurants, so positions can be translated
 * between adapter rows and restaurant indices in both directions.
 */
package app.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundle.detail.SuggestedRestaurantsHeaderItem
import app.geo.PaginationHelper
import app.history2.BaseLayoutFragment
import app.listing.ListAdapter
import app.listing.ListItem
import loading.LoadingState
import app.navigation.search.SearchViewModel
import app.res.DimenRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.binding.LoadingRecyclerBinding
import app.ui.util2.addLastItemSpacing
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.boom.toolbar.SearchToolbar
import search.bundle.SuggestedRestaurantsResultHolder

class SuggestedRestaurantsFragment : BaseLayoutFragment() {

    private var _binding: LoadingRecyclerBinding? = null
    private val adapter = ListAdapter()
    /**
     * Number of leading non-restaurant rows in the adapter, either 0 or 1; it is recounted on
     * every non-loading result.
     */
    private var headerCount = 0
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Last state seen by bottomSheetCallback; it is 0 until the first change, and onSlide reads it
     * so visibility during a drag follows the state before the drag.
     */
    private var bottomSheetState: Int = 0
    private var hasPendingScroll: Boolean = false

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: LoadingRecyclerBinding
        get() = _binding!!

    /**
     * Obtained from the activity's provider, so this fragment shares the SearchViewModel instance
     * held at activity scope.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(SearchViewModel::class.java)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The card and the container are always shown as opposites: the card only while
            // expanded, the container in every other state.
            binding.container.setVisible(newState != BottomSheetBehavior.STATE_EXPANDED)
            when (newState) {
                // Hidden and collapsed are handled the same way.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    binding.card.setVisible(false)
                    viewModel.onSuggestedRestaurantsVisible()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    binding.card.setVisible(false)
                    viewModel.onSuggestedRestaurantsVisible()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    binding.card.setVisible(true)
                }
            }
            bottomSheetState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            binding.card.setVisible(bottomSheetState == BottomSheetBehavior.STATE_EXPANDED)
            binding.container.setVisible(bottomSheetState != BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_suggested_restaurants
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LoadingRecyclerBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.list.adapter = null
        _binding = null
        // The callback lives on the activity's sheet, which outlives this view, so it is removed
        // here; this relies on setupBottomSheet having run, otherwise the lateinit access throws.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupBottomSheet()
        setupRecyclerView()
    }

    private fun collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun setupBottomSheet() {
        // The sheet belongs to the activity layout, not to this fragment's own view.
        val sheet = requireActivity().findViewById<View>(ResourceIds.search_root)
        val toolbar = sheet.findViewById<SearchToolbar>(ResourceIds.search_toolbar)
        val container = sheet.findViewById<View>(ResourceIds.bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(container)
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setSkipCollapsed(false)
        // The sheet starts expanded with a peek height of 0, so collapsing it leaves none of the
        // sheet visible.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setPeekHeight(0)
        val lp = container.layoutParams
        val bottomNavigationViewHeight = requireContext().getDimensionPixelSize2(DimenRes.bottom_navigation_view_height)
        // Sizing example: a sheet height of 2000, a toolbar top of 100 and a navigation height of
        // 150 give top 250, so the sheet becomes 1750 tall.
        val top = toolbar.top + bottomNavigationViewHeight
        lp.height = sheet.height - top
        container.layoutParams = lp
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop with the view and never
        // touch a cleared binding.
        viewModel.suggestedRestaurants.observe(viewLifecycleOwner) { showSuggestions(it) }
        viewModel.loading.observe(viewLifecycleOwner) { handleScrollRequest(it) }
    }

    private fun setupRecyclerView() {
        binding.apply {
            errorView.onRetryClick = this@SuggestedRestaurantsFragment::onRetryClicked

            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            list.addLastItemSpacing(75)
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    val position = layoutManager.findLastCompletelyVisibleItemPosition()
                    // The reported row is shifted down by the header count before selection, so with
                    // a header the header row gives -1 and the first restaurant gives 0.
                    viewModel.selectSuggestedRestaurant(position - headerCount)
                }
            })
            smoothScroller = SnapScroller(requireContext())

            PaginationHelper.attach(list, 5, this@SuggestedRestaurantsFragment::onLoadMoreClicked)
        }

        // Registered only after setupBottomSheet has assigned bottomSheetBehavior.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun showSuggestions(result: SuggestedRestaurantsResultHolder) {
        // While the first page loads, the list stays hidden and the error view shows loading and
        // then the holder's initial error state.
        if (result.isInitialLoading) {
            showLoading()
            binding.errorView.showState(result.initialError)
            return
        }

        binding.list.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE

        val items = mutableListOf<ListItem>()
        // Reset before rebuilding, so a result without a header leaves the count at 0.
        headerCount = 0
        result.header?.run {
            items.add(
                SuggestedRestaurantsHeaderItem(
                    title = title,
                    description = description
                )
            )
            headerCount++
        }
        items.addAll(result.items)

        adapter.setItems(items)
    }

    private fun showLoading() {
        binding.errorView.showState(LoadingState.Loading)
        binding.errorView.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
    }

    /**
     * A false value hides the sheet. A true value expands it, and a stored suggestedPosition other
     * than -1 is scrolled to once and then cleared to -1, so the same request is not replayed.
     */
    private fun handleScrollRequest(hasScrollRequest: Boolean) {
        if (!hasScrollRequest) {
            collapseBottomSheet()
            return
        }
        if (viewModel.suggestedPosition != -1) {
            scrollToPosition(viewModel.suggestedPosition)
            viewModel.suggestedPosition = -1
        } else {
            scrollToPosition(null)
        }
    }

    private fun onRetryClicked() {
        viewModel.onSuggestedScreenOpened(true)
    }

    private fun onLoadMoreClicked() {
        viewModel.loadNextSuggestedPage()
    }

    private fun scrollToPosition(position: Int?) {
        hasPendingScroll = true
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        binding.card.setVisible(true)
        binding.container.setVisible(false)
        // Only non-negative positions scroll; null or -1 just expands the sheet. Position 0 stays
        // 0, while other positions are shifted by headerCount: with one header, position 3 targets
        // adapter row 4.
        if (position != null && position > -1) {
            smoothScroller.setTargetPosition(if (position == 0) position else position + headerCount)
            (binding.list.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
        }
    }

    companion object
}
