/*
 * Shows the navigation history screen: a toolbar with origin and destination fields above a list
 * that mixes banners, headers, quick-access entries and history rows. HistoryViewModel is scoped
 * to this fragment and drives the screen through the LiveData streams subscribed in
 * observeViewModel. SearchViewModel and SharedViewModel are scoped to the activity, so any other
 * fragment of that activity gets the same instances. onCreateView inflates the layout, and
 * onViewCreated then wires listeners and the list before observing, because the observers write
 * into lateinit fields that this wiring sets. Taps and the SearchActionHandler callbacks go back
 * out as view-model calls, and onDestroyView drops every view reference.
 */
package navigationhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NavigationToolbarBinding
import app.binding.RadioRecorder
import app.history.view.HistoryHeaderDelegate
import app.list.ListAdapter
import app.list.delegates.ActorScope
import app.list.delegates.BannerDelegate
import app.list.delegates.Route2
import app.navigation.NavigationAction
import app.resource.ColorIds
import app.resource.R
import app.search.actions.SearchActionHandler
import app.search.items.QuickAccessItem
import app.search.ui.QuickAccessDelegate
import app.util.StringUtils
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import app.data.repository.NavigationRepositories
import app.decoration.DividerItemDecoration
import app.decoration.SpacingItemDecoration
import app.viewmodel.NavigationState
import app.viewmodel.SearchViewModel
import app.viewmodel.SharedViewModel
import ir.obredex.domain.entity.NavigationHistoryEntity
import javax.inject.Inject
import app.history2.BaseFragment2

class NavigationHistoryFragment : BaseFragment2(), SearchActionHandler {

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    /**
     * Non-null only between onCreateView and onDestroyView, so the !! dereferences are valid only
     * while the view exists.
     */
    private var binding: RadioRecorder? = null
    private var toolbarBinding: NavigationToolbarBinding? = null
    private lateinit var navigationToolbar: View
    private lateinit var goNavigateSearchAdapter: ListAdapter<HistoryItem>
    /**
     * Holds a lambda that captures the RecyclerView. It is cleared in onDestroyView so it cannot
     * keep a destroyed list alive.
     */
    private var scrollToTopAction: (() -> Unit)? = null

    /**
     * Scoped to the activity rather than the fragment, like navigationViewModel below, so search
     * state outlives this screen's view.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(activity!!, defaultViewModelProviderFactory)[SearchViewModel::class.java]
    }

    private val navigationViewModel: SharedViewModel by lazy {
        ViewModelProvider(activity!!, defaultViewModelProviderFactory)[SharedViewModel::class.java]
    }

    private val historyViewModel: HistoryViewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory)[HistoryViewModel::class.java]
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RadioRecorder.inflate(inflater, container, false)
        // The toolbar views sit inside the same inflated root, so both bindings point at one view
        // hierarchy.
        toolbarBinding = NavigationToolbarBinding.bind(binding!!.root)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before observeViewModel, because the items and state observers use
        // goNavigateSearchAdapter and navigationToolbar, and reading those lateinit fields earlier
        // would throw.
        initViews(view)
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is cleared together with the bindings, since it captures a view from the hierarchy
        // being destroyed.
        scrollToTopAction = null
        binding = null
        toolbarBinding = null
    }

    private fun initViews(view: View) {
        navigationToolbar = view.findViewById(R.id.navigationToolbar)
        setupClickListeners()
        setupRecyclerView()
    }

    private fun renderState(state: NavigationState) {
        if (state.isVisible) {
            show(navigationToolbar)
            toolbarBinding!!.originIcon.setImageResource(state.originIconRes)
            toolbarBinding!!.destinationIcon.setImageResource(state.destinationIconRes)
            // A null or empty origin falls back to the current-location string. If the fragment
            // has no activity, the safe calls yield null and the field is left blank.
            val originText = if (StringUtils.isNullOrEmpty(state.originText)) {
                activity?.resources?.getString(R.string.onsurface_or_current_location)
            } else state.originText
            toolbarBinding!!.originText.text = originText

            val destinationText = if (StringUtils.isNullOrEmpty(state.destinationText)) {
                activity?.resources?.getString(R.string.select_destination)
            } else state.destinationText
            toolbarBinding!!.destinationText.text = destinationText
        } else setVisible(navigationToolbar, false)
    }

    /**
     * History rows get two callbacks: ActorScope receives the click handler and pinHistory, and
     * Route2 receives navigateNow and unPinHistory.
     */
    private fun createAdapter(): ListAdapter<HistoryItem> {
        return ListAdapter(
            listOf(
                BannerDelegate(),
                HistoryHeaderDelegate(),
                QuickAccessDelegate(this),
                ActorScope({ onHistoryItemClicked(it) }, historyViewModel::pinHistory),
                Route2(historyViewModel::navigateNow, historyViewModel::unPinHistory)
            )
        )
    }

    private fun observeViewModel() {
        historyViewModel.states.observe(viewLifecycleOwner) { onStateChanged(it) }
        historyViewModel.origins.observe(viewLifecycleOwner) { onOriginsChanged(it) }
        // Each new list replaces the adapter's contents.
        historyViewModel.items.observe(viewLifecycleOwner) { goNavigateSearchAdapter.submitList(it) }
        historyViewModel.searchQuery.observe(viewLifecycleOwner) { onQuerySubmitted(it) }
        historyViewModel.scrollToTop.observe(viewLifecycleOwner) { onScrollToTopRequested(it) }
    }

    private fun onStateChanged(state: NavigationState) {
        renderState(state)
    }

    /**
     * The first action styles the origin field and the second styles the destination field. Every
     * change then reloads the history list.
     */
    private fun onOriginsChanged(origins: Pair<NavigationAction, NavigationAction>) {
        updateOriginStyle(origins.first, true)
        updateOriginStyle(origins.second, false)
        historyViewModel.refresh()
    }

    /**
     * An Origin action shows the field in the hint colour, and for the origin side it also hides
     * changeOriginText. Any other action uses the primary colour and shows changeOriginText.
     */
    private fun updateOriginStyle(action: NavigationAction, origin: Boolean) {
        when (action) {
            is NavigationAction.Origin -> {
                if (origin) {
                    setVisible(toolbarBinding!!.changeOriginText, false)
                    toolbarBinding!!.originText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorIds.text_hint
                        )
                    )
                } else {
                    toolbarBinding!!.destinationText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorIds.text_hint
                        )
                    )
                }
            }

            else -> {
                if (origin) {
                    show(toolbarBinding!!.changeOriginText)
                    toolbarBinding!!.originText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorIds.text_primary
                        )
                    )
                } else {
                    toolbarBinding!!.destinationText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorIds.text_primary
                        )
                    )
                }
            }
        }
    }

    private fun onQuerySubmitted(query: String) {
        // The search runs through the activity-scoped SharedViewModel, not the history view model.
        navigationViewModel.submitSearch(query, null, 0)
    }

    private fun onScrollToTopRequested(scroll: Boolean) {
        // A false value is ignored. After onDestroyView the action is null, so a late event does
        // nothing.
        if (scroll) scrollToTopAction?.invoke()
    }

    private fun setupRecyclerView() {
        goNavigateSearchAdapter = createAdapter()
        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = goNavigateSearchAdapter
            // With no item animator, updates from submitList redraw without change animations.
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(context, ColorIds.background_spacing, 8f))
            addItemDecoration(DividerItemDecoration(context, ColorIds.divider))
            // This lambda captures this RecyclerView instance, which is why onDestroyView must
            // null it.
            scrollToTopAction = { scrollToTop(this) }
        }
        // This triggers the first load. onOriginsChanged calls refresh again whenever the
        // endpoints change.
        historyViewModel.refresh()
    }

    private fun setupClickListeners() {
        // The toolbar starts visible, and renderState may hide it later when the state says so.
        show(navigationToolbar)
        toolbarBinding!!.originText.setOnClickListener {
            searchViewModel.openOriginSearch()
        }

        toolbarBinding!!.destinationText.setOnClickListener {
            searchViewModel.openDestinationSearch()
        }

        toolbarBinding!!.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        toolbarBinding!!.clearButton.setOnClickListener { historyViewModel.clearHistory() }

    }

    private fun scrollToTop(view: RecyclerView) {
        view.scrollToPosition(0)
    }

    /**
     * The selected item is wrapped as a QuickAccess navigation action and handled like any other
     * action.
     */
    override fun onQuickAccessSelected(quickAccessItem: QuickAccessItem) {
        historyViewModel.onSelectAction(NavigationAction.QuickAccess(quickAccessItem))
    }

    override fun onDismissed() {
        searchViewModel.dismiss()
    }

    override fun onRetry() {
        historyViewModel.retry()
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_history_estimated
    }

    override fun onExpand() {
        searchViewModel.expand()
    }

    override fun onCollapse() {
    }

    private fun onHistoryItemClicked(it: NavigationHistoryEntity) {
        // The entity is handed to the shared view model first, then the click is logged.
        navigationViewModel.selectEntity(it, false)
        analyticsManager.logHistoryClick(it)
    }

    companion object

}
