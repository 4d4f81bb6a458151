/*
 * Shows a place's reviews in a list driven by PoiReviewsViewModel, with loading and error states,
 * paging, optional source tabs and a star-rating summary. onViewCreated sets up the list and its
 * click handlers, then registers the LiveData observers. After that it either shows the user's own
 * review (single mode) or starts the first page fetch after 300 ms. Observers send view-model
 * state into the state view, the paging progress bar, the adapter and the toolbar, while list, tab
 * and button clicks call back into the view model. The binding, and every getter at the bottom
 * built on it, is valid only between onCreateView and onDestroyView.
 */
package app.poi.reviews

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.geo.PaginationHelper
import app.history2.BaseLayoutFragment
import app.imageloading.model.Callback2
import app.imageloading.ImageLoader
import app.imageloading.model.ImageSource
import app.imageloading.ImageRequest
import app.poi.review.DeleteReviewDialog
import app.poi.review.ReviewsAdapter
import app.poi.report.ReportReasonDialog
import app.res.DimenRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringResources
import app.toast.Toaster
import app.ui.binding.CoordinatorDetailBinding
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setMargins
import com.google.android.material.tabs.TabLayout
import common.AppStrings
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.ReviewSource
import ir.weldazo.MainActivity
import app.imageloading.model.ImageCallbacks

class PoiReviewsFragment : BaseLayoutFragment() {
    /**
     * Lazy, so the provider and viewModelFactory are first used when an observer or click handler
     * runs, not while the fragment is being constructed.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PoiReviewsViewModel::class.java)
    }
    /**
     * Lives as long as the fragment, across view recreations, so onDestroyView detaches it from
     * the old RecyclerView.
     */
    private val adapter = ReviewsAdapter()

    /**
     * Read once in onCreate. When true, paging, source tabs and the submit button are all turned
     * off.
     */
    private var isSingle = false
    private var _binding: CoordinatorDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getLayoutId(): Int = LayoutRes.fragment_poi_reviews

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false.
        isSingle = arguments?.getBoolean("isSingle", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CoordinatorDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the list's link to the adapter so the adapter does not hold on to the destroyed
        // RecyclerView.
        binding.rvComments.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeViewModel()

        // Single mode never fetches pages. It asks the view model for the user's review and sets
        // state 3, the same state handleLoading sets when loading ends.
        if (isSingle) {
            viewModel.showUserReview()
            binding.stateView.setState(3)
            binding.btnSubmitComment.hideView(false)
        } else Handler().postDelayed({ loadReviews() }, 300)
    }

    private fun loadReviews() {
        viewModel.fetchPage()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
     * fresh, without duplicates, each time the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.getLoading().observe(viewLifecycleOwner) { handleLoading(it) }
        viewModel.getLoadingMore().observe(viewLifecycleOwner) { handleLoadingMore(it) }
        viewModel.getFirstPageError().observe(viewLifecycleOwner) { handleError(it) }
        viewModel.getLoadMoreError().observe(viewLifecycleOwner) { showErrorToast(it) }
        // The full list replaces the adapter's contents, while each page emitted on the next line
        // is appended.
        viewModel.getReviews().observe(viewLifecycleOwner) { adapter.submitReviews(it) }
        viewModel.getPageReviews().observe(viewLifecycleOwner) { adapter.addReviews(it) }
        // Reads the current entity, which may still be null. bindReviewsOverview then hides the
        // summary.
        viewModel.getSource().observe(viewLifecycleOwner) { bindReviewsOverview(viewModel.getPoi().value, it) }
        viewModel.getPoi().observe(viewLifecycleOwner) { bindEntity(it) }
        viewModel.getHint().observe(viewLifecycleOwner) { binding.btnSubmitComment.text = it }
        viewModel.getEditReview().observe(viewLifecycleOwner) { showReportDialog(it) }
        // Deletion needs the user to confirm the dialog. Only then does submitReview call
        // deleteReview.
        viewModel.onUserReviewlSelected().observe(viewLifecycleOwner) { runAfterLogin(it) }
        viewModel.getNotice().observe(viewLifecycleOwner) { showErrorToast(it) }
    }

    private fun runAfterLogin(review: PoiReview) {
        DeleteReviewDialog.showDeleteConfirmation(requireContext()) { submitReview(review) }
    }

    private fun submitReview(review: PoiReview) {
        viewModel.deleteReview(review)
    }

    private fun showReportDialog(review: PoiReview) {
        val bottomSheet = ReportReasonDialog.newInstance(review.id)
        // The cast throws if the fragment is hosted by any other activity.
        bottomSheet.show((context as MainActivity).supportFragmentManager, null)
    }

    /**
     * When loading ends, the paging bar is hidden too, so it cannot stay visible after a
     * first-page load.
     */
    private fun handleLoading(loading: Boolean) {
        if (loading) binding.stateView.setState(0)
        else {
            binding.stateView.setState(3)
            binding.pbPagination.hideView(false)
        }
    }

    private fun handleLoadingMore(loading: Boolean) {
        if (loading) binding.pbPagination.makeVisible()
        else {
            binding.pbPagination.hideView(false)
            // Sets state 3 only when it is not already showing, which avoids a redundant state
            // change after each page.
            if (binding.stateView.currentState != 3) binding.stateView.setState(3)
        }
    }

    private fun handleError(message: String) {
        binding.stateView.setState(2)
    }

    private fun showErrorToast(message: String) {
        // After detach the context is null and the message is dropped.
        context?.let { Toaster.showStyledToast(it, message) }
    }

    private fun setupRecyclerView() {
        val binding = binding
        binding.rvComments.layoutManager = LinearLayoutManager(context)
        binding.rvComments.itemAnimator = null
        binding.rvComments.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // Both the context and the drawable are forced non-null, so a missing divider
                // resource throws here.
                setDrawable(ContextCompat.getDrawable(context!!, DrawableRes.reviews_divider)!!)
            }
        )

        adapter.imageClickListener = { images, i -> viewModel.openImages(images, i) }
        adapter.deleteClickListener = { viewModel.selectReview(it) }
        adapter.likeClickListener = { viewModel.likeReview(it) }
        adapter.dislikeClickListener = { viewModel.dislikeReview(it) }
        adapter.onProfileClicked = { viewModel.openProfile(it) }
        binding.rvComments.adapter = adapter
        binding.toolbar.setOnRightButtonClickListener { onBackClicked(it) }
        // Requests the next page when the list is scrolled close to its end
        if (!isSingle) PaginationHelper.attach(binding.rvComments, 5) { loadNextPage() }
        // Submit, retry and paging all go through the view model, which decides which page
        // fetchPage loads next.
        binding.btnSubmitComment.setOnClickListener { onSubmitClicked(it) }
        binding.stateView.setRetryListener { onRetryClicked() }
    }

    private fun onBackClicked(it: View) {
        activity?.onBackPressed()
    }

    private fun loadNextPage() {
        viewModel.fetchPage()
    }

    private fun onSubmitClicked(it: View) {
        viewModel.writeReview()
    }

    private fun onRetryClicked() {
        viewModel.fetchPage()
    }

    /**
     * In single mode, only the title changes. Otherwise, each new entity resets the tabs before
     * rebuilding them, so repeated emissions do not stack tabs. Only a Details entity gets a
     * summary, and tabs appear only when it has two or more source details. With exactly one, the
     * layout keeps its reset look.
     */
    private fun bindEntity(poi: PoiEntity) {
        if (isSingle) {
            binding.toolbar.setTitle(getString(StringResources.poi_review_title, poi.name))
            return
        }
        binding.toolbar.setTitle(getString(StringResources.poi_reviews_title, poi.name))
        resetTabLayout()
        if (poi !is PoiEntity.Details) return
        bindReviewsOverview(poi, viewModel.getSource().value)
        poi.reviewSources?.let {
            if (it.detail.size > 1) {
                bindReviewSourceTabs(it.getReviewSourcesWithAll())
            }
        }
    }

    /**
     * Hides the summary frame when the entity is not Details or when no source entry matches. For
     * example, a source of "x" with entries only for "a" and "b" hides it. Otherwise the frame is
     * filled with that source's star counts, rate and formatted count.
     */
    private fun bindReviewsOverview(poiEntity: PoiEntity?, source: String?) {
        if (poiEntity !is PoiEntity.Details) {
            child.hideView(false)
            return
        }
        val reviewsOverview = poiEntity.reviewSources?.getReviewSourcesWithAll()?.find {
            it.source == source
        }?.reviewsOverview
        if (reviewsOverview == null) {
            child.hideView(false)
            return
        }
        child.makeVisible()
        val reviewCountString = requireContext().resources.getString(AppStrings.review_count, reviewsOverview.count)
        overview.updateStats(
            reviewsOverview.oneStar,
            reviewsOverview.twoStar,
            reviewsOverview.threeStar,
            reviewsOverview.fourStar,
            reviewsOverview.fiveStar,
            reviewsOverview.rate,
            reviewCountString
        )
    }

    /**
     * Adds one tab per source, tagged with its source value. Selecting the initial tab is posted
     * so that it runs after the layout has taken the new tabs.
     */
    private fun bindReviewSourceTabs(sources: List<ReviewSource>) {
        val tabs = tabs
        for (source in sources) {
            tabs.newTab()
                .setText(source.title)
                .setTag(source.source)
                .let(tabs::addTab)
        }
        tabs.post { selectInitialTab() }
        // The tab index matches the source index because resetTabLayout removed all tabs first. A
        // failed icon load clears that tab's icon.
        for ((i, reviewSource) in sources.withIndex()) {
            reviewSource.miniIcon?.let { url ->
                val tab = tabs.getTabAt(i)!!
                tab.text = sources[i].title
                val callbacks = Callback2.Handler(
                    { drawable ->
                        tab.setIcon(drawable)
                    },
                    {
                        tab.icon = null
                    }
                )
                val request = ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(url))
                    .setCallback(callbacks)
                    .build()
                ImageLoader.submit(requireContext(), request)
            }
        }
        tabs.makeVisible()
        divider.makeVisible()
        // Converts 97 dp to pixels. At a density of 2.0 that is 194 px. resetTabLayout restores
        // the dimension-resource margin.
        app_bar.setMargins(top = (97 * requireContext().resources.displayMetrics.density).toInt())
        toolbar.setHasElevation(false)
    }

    /**
     * Selects the tab whose tag equals the current source, or the first tab when the source is
     * null. If no tag matches, the current selection stays. The listener is added only after this,
     * so the initial selection does not call onSourceChanged.
     */
    private fun selectInitialTab() {
        val tabs = tabs
        val source = viewModel.getSource().value
        if (source == null) {
            tabs.getTabAt(0)?.select()
        } else {
            for (i in 0 until tabs.tabCount) {
                val tab = tabs.getTabAt(i)!!
                if (tab.tag == source) {
                    tab.select()
                    break
                }
            }
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without a tag passes null as the source.
                viewModel.onSourceChanged(tab!!.tag?.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun resetTabLayout() {
        val tabs = tabs
        tabs.hideView()
        tabs.removeAllTabs()
        // Removes the listener from earlier bindings so that each tab change reaches
        // onSourceChanged only once.
        tabs.clearOnTabSelectedListeners()
        divider.hideView(false)
        app_bar.setMargins(top = requireContext().getDimensionPixelSize2(DimenRes.app_bar_top_margin))
        toolbar.setHasElevation(true)
    }

    /**
     * Each of these getters goes through binding, so it throws outside the view's lifetime.
     */
    private val tabs get() = binding.reviewTabLayout
    private val divider get() = binding.tabBarShadow
    private val app_bar get() = binding.appBarLayout
    private val toolbar get() = binding.toolbar
    private val overview get() = binding.overview
    private val child get() = binding.frameReviewsOverview

    companion object
}
