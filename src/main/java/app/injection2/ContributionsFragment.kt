/*
 * Shows a paged list of the user's contributions with filter tabs, driven entirely by the LiveData
 * streams of ContributionsViewModel. The view binding exists only between onCreateView and
 * onDestroyView, and every observer is tied to viewLifecycleOwner, so UI updates stop with the
 * view. Data flows one way: the view model emits loading flags, pages, filters and messages, and
 * the fragment toggles the state view, progress bar and empty placeholder. User actions (adapter
 * callbacks, tab selection, scrolling near the end, retry buttons) go back as view model calls.
 */
package app.injection2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import decoration2.TopBottomLineDecoration
import app.dialog.SheetDialog
import app.geo.PaginationHelper
import app.history2.BaseLayoutFragment
import app.res.R
import app.snackbar.CustomSnackbar
import app.ui.binding.CoordinatorBinding2
import app.ui.util2.setVisible as changeVisibility
import app.ui.util2.dpToPx
import ir.obredex.domain.entity.contributions.Contribution
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.showSnackbar
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ir.obredex.domain.entity.contributions.ContributionFilterEntity

class ContributionsFragment : BaseLayoutFragment() {

    /**
     * Created on first access and scoped to this fragment through viewModelFactory, so it survives
     * view recreation while the fragment lives.
     */
    private val viewModel: ContributionsViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[ContributionsViewModel::class.java]
    }

    private var binding: CoordinatorBinding2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only safe inside
     * view-lifecycle callbacks and observers.
     */
    private val requireBinding get() = binding!!

    /**
     * Held by the fragment rather than the view, so the same adapter instance is reattached when
     * the view is recreated.
     */
    private val adapter = ContributionsAdapter()

    /**
     * Strong references to Picasso targets still waiting for an icon; Picasso keeps targets only
     * weakly, so without this list a target could be collected before its callback runs.
     */
    private val pendingTargets = ArrayList<Target>()

    override fun getLayoutId(): Int = R.layout.fragment_contributions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CoordinatorBinding2.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter unregisters the RecyclerView's observer from it, so the
        // longer-lived adapter does not keep the destroyed view reachable.
        requireBinding.rvContributions.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindObservers()
    }

    /**
     * Must run after setupViews so the adapter and binding exist before any emission arrives.
     */
    private fun bindObservers() {
        viewModel.loading.observe(viewLifecycleOwner) {
            setupLoading(it)
        }
        viewModel.submitLoading.observe(viewLifecycleOwner) {
            setupSubmitLoading(it)
        }
        viewModel.loadingMore.observe(viewLifecycleOwner) {
            setupPaginationLoading(it)
        }
        // The pair's first value chooses between the state-view retry and the snackbar retry in
        // setupPaginationError.
        viewModel.toast.observe(viewLifecycleOwner) { (paginating, error) ->
            setupPaginationError(paginating, error)
        }
        viewModel.message.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        viewModel.filters.observe(viewLifecycleOwner) {
            setupFilters(it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showError(it)
        }
        // First-page results replace the list and refresh the empty state; later pages are
        // appended.
        viewModel.contributionsResult.observe(viewLifecycleOwner) { (isFirstPage, list) ->
            updateContributions(isFirstPage, list)
        }
        // A second route that replaces the whole list, used alongside the paged
        // contributionsResult stream.
        viewModel.contributions.observe(viewLifecycleOwner) { items ->
            submitContributions(items)
        }
        viewModel.count.observe(viewLifecycleOwner) {
            scrollToPosition(it)
        }
        viewModel.countTexts.observe(viewLifecycleOwner) { (title, subtitle) ->
            setupTexts(title, subtitle)
        }
        // Visibility of btnCyvaNo follows the state stream directly through the imported
        // setVisible extension.
        viewModel.state.observe(viewLifecycleOwner, requireBinding.btnCyvaNo::changeVisibility)
    }

    /**
     * The retry listener asks the view model to refresh, then moves the state view to state 0.
     */
    private fun showError(error: String) {
        requireBinding.stateView.setState(2)
        requireBinding.stateView.setRetryListener {
            viewModel.refresh()
            requireBinding.stateView.setState(0)
        }
    }

    private fun showMessage(message: String) {
        CustomSnackbar.show(requireBinding.clRoot, message)
    }

    /**
     * The divider needs both texts: with title "A" and subtitle "" it is hidden, yet llTop stays
     * visible because one text is present.
     */
    private fun setupTexts(titleText: CharSequence?, subtitleText: CharSequence?) {
        if (titleText.isNullOrEmpty() || subtitleText.isNullOrEmpty()) {
            requireBinding.statsDivider.hideView(false)
        } else {
            requireBinding.statsDivider.makeVisible()
        }
        // llTop is hidden only when both texts are null or empty.
        if (titleText.isNullOrEmpty() && subtitleText.isNullOrEmpty())
            requireBinding.llTop.hideView(false)
        else
            requireBinding.llTop.makeVisible()
        requireBinding.titleView.text = titleText
        requireBinding.subtitleView.text = subtitleText
    }

    private fun scrollToPosition(position: Int) {
        requireBinding.rvContributions.scrollToPosition(position)
    }

    /**
     * Both branches retry by calling loadNextPage; only how the error is surfaced differs.
     */
    private fun setupPaginationError(tempError: Boolean, error: String) {
        if (tempError) {
            requireBinding.stateView.setState(2)
            requireBinding.stateView.setRetryListener {
                viewModel.loadNextPage()
            }
        } else
            requireBinding.clRoot.showSnackbar(error, getString(R.string.retry)) {
                viewModel.loadNextPage()
            }
    }

    private fun setupPaginationLoading(loading: Boolean) {
        if (loading)
            requireBinding.pbPagination.makeVisible()
        else
            requireBinding.pbPagination.hideView(false)
    }

    private fun setupSubmitLoading(loading: Boolean) {
        if (loading)
            requireBinding.stateView.setState(0)
        else
            requireBinding.stateView.setState(3)
    }

    /**
     * Starting a load hides the empty placeholder and pagination bar and clears the adapter, so
     * stale rows and states do not show while the first page reloads.
     */
    private fun setupLoading(loading: Boolean) {
        if (loading) {
            requireBinding.llEmptyList.hideView(false)
            requireBinding.pbPagination.hideView(false)
            adapter.clearContributions()
            requireBinding.stateView.setState(0)
        } else {
            requireBinding.stateView.setState(3)
        }
    }

    /**
     * Empty-state toggling happens only for the first page; an empty later page just appends
     * nothing.
     */
    private fun updateContributions(
        isFirstPage: Boolean,
        list: List<Contribution>
    ) {
        if (isFirstPage) {
            if (list.isEmpty()) {
                requireBinding.llEmptyList.makeVisible()
                requireBinding.rvContributions.hideView(false)
            } else {
                requireBinding.llEmptyList.hideView(false)
                requireBinding.rvContributions.makeVisible()
            }
            adapter.updateContributions(list)
        } else
            adapter.addContributions(list)
    }

    /**
     * Null emissions are ignored; otherwise the adapter gets a new list made by toList rather than
     * the observed instance.
     */
    private fun submitContributions(items: List<Contribution>?) {
        items?.let {
            adapter.updateContributions(it.toList())
            if (it.isEmpty()) {
                requireBinding.llEmptyList.makeVisible()
                requireBinding.rvContributions.hideView(false)
            } else {
                requireBinding.llEmptyList.hideView(false)
                requireBinding.rvContributions.makeVisible()
            }
        }
    }

    /**
     * Tabs carry the filter slug as their tag, which is later read back to find and report the
     * selected filter.
     */
    private fun setupFilters(list: List<ContributionFilterEntity>) {
        list.forEach { filter ->
            requireBinding.contributionsTabLayout.addTab(
                requireBinding.contributionsTabLayout.newTab().setText(filter.title).setTag(filter.slug)
            )
        }
        // Posted so the selection runs after the new tabs are laid out.
        requireBinding.contributionsTabLayout.post {
            // Select the tab of the current slug, or the first tab when there is none.
            if (viewModel.slug2 == null)
                requireBinding.contributionsTabLayout.getTabAt(0)?.select()
            else
                viewModel.slug2?.let { slug ->
                    for (tabPosition in 0 until requireBinding.contributionsTabLayout.tabCount) {
                        if (requireBinding.contributionsTabLayout.getTabAt(tabPosition)!!.getTag() == slug) {
                            requireBinding.contributionsTabLayout.getTabAt(tabPosition)!!.select()
                            break
                        }
                    }
                }
            // The listener is added only after the programmatic selection, so restoring the
            // current tab does not call selectFilterSlug again.
            requireBinding.contributionsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    viewModel.selectFilterSlug(tab!!.getTag().toString())
                }
            })
        }
        // Icons load asynchronously, one Picasso target per filter that has an icon.
        list.forEachIndexed { index, filter ->
            filter.icon?.let {
                // index is the filter's position in the list, and is used as the tab position
                // because tabs were appended in the same order above.
                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        pendingTargets.remove(this)
                        // The image may arrive after the view is gone, so nothing is touched once
                        // the context or binding has been cleared.
                        if (context == null || binding == null) return
                        // The title is set again together with the icon, so the tab shows both.
                        requireBinding.contributionsTabLayout.getTabAt(index)!!
                            .setIcon(BitmapDrawable(resources, bitmap!!))
                            .setText(list[index].title)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        pendingTargets.remove(this)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }
                }.also {
                    pendingTargets += it
                }
                Picasso.get()
                    .load(it).into(target)
            }
        }
        // Tabs, shadow and top bar are made visible only once filters have arrived.
        requireBinding.contributionsTabLayout.makeVisible()
        requireBinding.tabBarShadow.makeVisible()
        requireBinding.llTop.makeVisible()
    }

    /**
     * Wires adapter callbacks to the view model and prepares the RecyclerView; the delete callback
     * opens a confirmation sheet whose positive button reports the contribution by id and
     * dismisses the sheet.
     */
    private fun setupViews() {
        requireBinding.toolbar.setOnRightButtonClickListener {
            activity?.onBackPressed()
        }
        adapter.setOnCommentClick {
            viewModel.reportPoiReview(it)
        }
        adapter.setOnCommentEdit {
            viewModel.editPoiReview(it)
        }
        adapter.setOnCommentDelete {
            SheetDialog.create(requireContext())
                .setTitleRes(R.string.report_contribution_title)
                .setMessageRes(R.string.report_contribution_message)
                .setPositiveButtonResListener(R.string.report) {
                    viewModel.reportContribution(it.id)
                    dismiss()
                }
                .setNegativeButtonRes(R.string.cancel)
                .show()
        }
        adapter.setOnPoiClick { poi, position ->
            viewModel.openPoi(poi, position)
        }
        adapter.setOnNonPoiClick {
            CustomSnackbar.show(requireBinding.rvContributions, getString(R.string.non_poi_contribution_message))
        }
        adapter.setOnImagesClick { images, initialPosition ->
            viewModel.viewImages(images, initialPosition)
        }
        // The decoration draws a 1 dp line in the theme's divider colour, with a 16 dp value
        // passed as its second argument.
        requireBinding.rvContributions.layoutManager = LinearLayoutManager(context)
        requireBinding.rvContributions.addItemDecoration(
            TopBottomLineDecoration(
                0,
                dpToPx(context!!, 16f),
                context!!.getThemeColor(R.attr.dividerColor),
                dpToPx(context!!, 1f)
            )
        )
        requireBinding.rvContributions.adapter = adapter
        // PaginationHelper calls loadNextPage as the list scrolls, with 10 passed as its second
        // argument.
        PaginationHelper.attach(requireBinding.rvContributions, 10) {
            viewModel.loadNextPage()
        }
        // btnCyvaNo, shown or hidden by the state stream, forwards clicks to onScreenOpened.
        requireBinding.btnCyvaNo.setOnClickListener {
            viewModel.onScreenOpened()
        }
    }

    companion object
}
