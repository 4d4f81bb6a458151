/*
 * Shows a paged list of contributions with filter tabs, a two-line stats header, and loading,
 * empty and error states, all driven by values observed from ContributionsViewModel. onCreateView
 * inflates the binding, and onViewCreated runs setupViews to wire the adapter, list and buttons
 * before observeViewModel subscribes each stream to a handler that toggles views. User actions
 * such as tab selection, load-more, retry, comment edit/report/delete, POI and image clicks are
 * forwarded to the view model, which answers by emitting new values. The binding exists only
 * between onCreateView and onDestroyView, and tab icons arrive asynchronously through Picasso
 * targets held in pendingTargets.
 */
package contributions.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentContributionsBinding
import app.dialog.AppDialog
import app.pagination.PaginationHelper
import app.recycler.SpacingItemDecoration
import app.resource.AppColor
import app.resource.ResourceIds2
import app.resource.StringRes
import app.snackbar.AppSnackbar
import app.view.changeVisibility
import app.ui.util2.dpToPx
import app.view.getColor2
import app.ui.util2.hide
import app.ui.util2.makeVisible as show
import app.view.showSnackbarWithAction
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.NonPoiContribution
import ir.obredex.domain.entity.poi.PoiEntity
import app.history2.BaseFragment2

class ContributionsFragment : BaseFragment2() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: FragmentContributionsBinding? = null
    /**
     * Throws if called while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private fun getBinding(): FragmentContributionsBinding = binding!!
    /**
     * Returns the same list as the field, so the anonymous Target callbacks can reach it while
     * their own this refers to the target. Keeping a strong reference stops each target from being
     * collected before Picasso calls back.
     */
    private fun getPendingTargets(): MutableList<Target> = pendingTargets
    private fun requireBinding(): FragmentContributionsBinding = binding!!

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * survives view recreation.
     */
    private val viewModel: ContributionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContributionsViewModel::class.java]
    }

    /**
     * Built once per fragment instance, so it outlives the view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val contributionsAdapter =
        BiasEstimator()

    // Picasso targets for tab icons that are still loading
    private val pendingTargets = ArrayList<Target>()

    /**
     * Every observer uses viewLifecycleOwner, so updates stop when the view is destroyed, matching
     * the binding's lifetime. It must run after onCreateView because handlers call getBinding.
     */
    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            handleLoading(isLoading)
        }

        viewModel.isContentVisible.observe(viewLifecycleOwner) { isVisible ->
            handleContentState(isVisible)
        }

        viewModel.isPaginationLoading.observe(viewLifecycleOwner) { isLoading ->
            updatePagination(isLoading)
        }

        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            handleErrorState(error)
        }

        viewModel.message.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }

        viewModel.filterTabs.observe(viewLifecycleOwner) { tabs ->
            bindFilterTabs(tabs)
        }

        viewModel.initialError.observe(viewLifecycleOwner) { msg ->
            showInitialError(msg)
        }

        viewModel.contributionsResult.observe(viewLifecycleOwner) { result ->
            handleContributions(result)
        }

        viewModel.contributionsList.observe(viewLifecycleOwner) { list ->
            submitContributions(list)
        }
        viewModel.scrollPosition.observe(viewLifecycleOwner) { position ->
            scrollToPosition(position)
        }
        viewModel.statsHeader.observe(viewLifecycleOwner) { stats ->
            bindStatsHeader(stats)
        }

        // The method reference captures the button of the current binding, and each Boolean from
        // canLoadMore switches its visibility.
        viewModel.canLoadMore.observe(
            viewLifecycleOwner,
            getBinding().btnCyvaNo::changeVisibility
        )

    }

    /**
     * A true value also empties the adapter and hides the empty placeholder and pagination
     * spinner, so stale rows do not show during a reload. The state view gets 0 while loading and
     * 3 afterwards.
     */
    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            getBinding().llEmptyList.hide(false)
            getBinding().pbPagination.hide(false)
            contributionsAdapter.clear()
            getBinding().stateView.setState(0)

        } else {
            getBinding().stateView.setState(3)
        }
    }

    /**
     * Uses the same two state values as handleLoading but leaves the adapter and other views
     * untouched.
     */
    private fun handleContentState(isContentVisible: Boolean) {
        if (isContentVisible) {
            getBinding().stateView.setState(0)
        } else {
            getBinding().stateView.setState(3)
        }
    }


    /**
     * The divider shows only when both texts are present, while llTop hides only when both are
     * empty. For example, top null and bottom "5" hides the divider but keeps llTop visible.
     */
    private fun bindStatsHeader(stats: Pair<String?, String?>) {
        val top = stats.first
        val bottom = stats.second

        if (!top.isNullOrEmpty() && !bottom.isNullOrEmpty()) {
            getBinding().statsDivider.show()
        } else {
            getBinding().statsDivider.hide(false)
        }

        when {
            top.isNullOrEmpty() -> {
                if (bottom.isNullOrEmpty()) {
                    getBinding().llTop.hide(false)
                } else {
                    getBinding().llTop.show()
                }
            }
            else -> {
                getBinding().llTop.show()
            }
        }
        // Both texts are assigned even when null or empty, so a missing line clears the previous
        // text.
        getBinding().tvStatsTop.text = top
        getBinding().tvStatsBottom.text = bottom
    }

    private fun updatePagination(isLoading: Boolean) {
        if (isLoading) {
            getBinding().pbPagination.show()
        } else {
            getBinding().pbPagination.hide(false)
        }
    }

    /**
     * A true first value shows the full-screen error state with a retry hook. A false value shows
     * a snackbar with the second value and a retry action. Both paths end in viewModel.retry.
     */
    private fun handleErrorState(error: Pair<Boolean, String?>) {
        if (error.first) {
            getBinding().stateView.setState(2)
            getBinding().stateView.setRetryListener { retryLoad() }
        } else {
            getBinding().clRoot.showSnackbarWithAction(
                error.second,
                getString(StringRes.retry),
                listener = { retryLoad() }
            )
        }
    }

    private fun retryLoad() {
        viewModel.retry()
    }

    private fun showMessage(message: String) {
        AppSnackbar.show(getBinding().clRoot, message)
    }

    /**
     * Tabs are appended to whatever the layout already holds, each carrying its slug as tag for
     * later matching and selection.
     */
    private fun bindFilterTabs(filters: List<ContributionFilterEntity>) {
        filters.forEach { filter ->
            getBinding().contributionsTabLayout.addTab(
                getBinding().contributionsTabLayout.newTab()
                    .setText(filter.title).setTag(filter.slug)
            )
        }

        // Posting delays initial selection until the tabs are laid out. Because selectInitialTab
        // registers the listener only after selecting, that first selection does not reach
        // viewModel.onTabSelected.
        getBinding().contributionsTabLayout.post {
            selectInitialTab()
        }

        // Filters without an icon keep a text-only tab. The captured index ties each icon load to
        // the tab added in the same order above.
        filters.forEachIndexed { index, item ->
            item.icon?.let { icon ->
                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        getPendingTargets().remove(this)
                        // The bitmap can arrive after the view is gone, so the tab is touched only
                        // while the fragment still has a context and a binding.
                        if (context != null && binding != null) {
                            getBinding().contributionsTabLayout.getTabAt(index)!!
                                .setIcon(BitmapDrawable(resources, bitmap!!))
                                .setText(filters[index].title)
                        }
                    }

                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                        getPendingTargets().remove(this)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                    }
                }
                // Added before the load starts and removed in both the success and failure
                // callbacks, so the list only holds targets still waiting.
                getPendingTargets().add(target)
                Picasso.get().load(icon).into(target)
            }
        }
        getBinding().contributionsTabLayout.show()
        getBinding().tabBarShadow.show()
        getBinding().llTop.show()

    }

    /**
     * With no saved slug the first tab is selected. Otherwise tabs are scanned in order for a tag
     * equal to the slug; if none matches, no tab is selected explicitly here.
     */
    private fun selectInitialTab() {
        if (viewModel.getSelectedTabSlug() == null) {
            getBinding().contributionsTabLayout.getTabAt(0)?.select()
        } else {
            viewModel.getSelectedTabSlug()?.let { selectedSlug ->
                for (index in 0 until getBinding().contributionsTabLayout.tabCount) {
                    val tab = getBinding().contributionsTabLayout.getTabAt(index)!!
                    if (tab.tag == selectedSlug) {
                        getBinding().contributionsTabLayout.getTabAt(index)!!
                            .select()
                        break
                    }
                }
            }
        }
        getBinding().contributionsTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is the slug set in bindFilterTabs, passed on as text.
                viewModel.onTabSelected(tab!!.tag.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun showInitialError(message: String) {
        val currentBinding = getBinding()
        currentBinding.stateView.setState(2)
        // The retry lambda keeps the binding captured when the error arrived instead of reading
        // the field again.
        currentBinding.stateView.setRetryListener { retryInitial(currentBinding) }
    }

    private fun retryInitial(currentBinding: FragmentContributionsBinding) {
        // The view model is asked to reload first, and only then is the state view set to 0.
        viewModel.retryInitialLoad()
        currentBinding.stateView.setState(0)
    }

    /**
     * An initial result replaces the adapter contents and switches between the empty placeholder
     * and the list. A later page is appended and leaves visibility as it was. For example, an
     * initial result with zero items shows llEmptyList and hides rvContributions.
     */
    private fun handleContributions(result: Pair<Boolean, List<Any>>) {
        val isInitial = result.first
        val items = result.second

        if (isInitial) {
            if (items.isEmpty()) {
                getBinding().llEmptyList.show()
                getBinding().rvContributions.hide(false)
            } else {
                getBinding().llEmptyList.hide(false)
                getBinding().rvContributions.show()
            }
            contributionsAdapter.setItems(result.second)
        } else {
            contributionsAdapter.addItems(result.second)
        }
    }

    private fun submitContributions(list: List<Any>?) {
        // A null list is ignored. Otherwise a copy of the list is given to the adapter, and the
        // empty placeholder is shown only for an empty list.
        list?.let {
            contributionsAdapter.setItems(list.toList())
            if (list.isEmpty()) {
                getBinding().llEmptyList.show()
                getBinding().rvContributions.hide(false)
            } else {
                getBinding().llEmptyList.hide(false)
                getBinding().rvContributions.show()
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        getBinding().rvContributions.scrollToPosition(position)
    }

    /**
     * Runs before observeViewModel so the adapter, layout manager and listeners are in place when
     * the first values arrive.
     */
    private fun setupViews() {
        getBinding().toolbar.setOnRightButtonClickListener { onBackClicked() }

        contributionsAdapter.setOnCommentEditListener { onCommentEditRequested(it) }
        contributionsAdapter.setOnCommentReportListener { onCommentReportRequested(it) }
        contributionsAdapter.setOnCommentDeleteListener { onCommentDeleteRequested(it) }
        contributionsAdapter.setOnPoiClickListener { poi, poiUid ->
            onPoiContributionClicked(poi, poiUid)
        }
        contributionsAdapter.setOnNonPoiClickListener { onNonPoiContributionClicked(it) }
        contributionsAdapter.setOnImagesClickListener { images, position ->
            onImagesClicked(
                images,
                position
            )
        }

        getBinding().rvContributions.layoutManager = LinearLayoutManager(context)
        // Receives 0, 16dp, the divider colour and 1dp, converted with the current context.
        getBinding().rvContributions.addItemDecoration(
            SpacingItemDecoration(
                0,
                context!!.dpToPx(16.0f),
                context!!.getColor2(AppColor.divider),
                context!!.dpToPx(1.0f)
            )
        )
        getBinding().rvContributions.adapter = contributionsAdapter
        // When the helper, given 10, asks for more, refreshContributions runs, which calls
        // viewModel.retry rather than loadMore.
        PaginationHelper.attach(
            getBinding().rvContributions,
            10,
            onLoadMore = { refreshContributions() })

        // The click asks the view model for the next page, and canLoadMore decides whether the
        // button is visible.
        getBinding().btnCyvaNo.setOnClickListener {
            onLoadMoreClicked()
        }
    }

    private fun onBackClicked() {
        activity?.onBackPressed()

    }

    private fun onCommentEditRequested(commentContribution: CommentContribution) {
        viewModel.editComment(commentContribution)
    }

    private fun onCommentReportRequested(commentContribution: CommentContribution) {
        viewModel.reportComment(commentContribution)
    }

    /**
     * Nothing is deleted unless the positive button is pressed, and that callback passes the
     * dialog along so it can be closed.
     */
    private fun onCommentDeleteRequested(commentContribution: CommentContribution) {
        AppDialog.builder(requireContext())
            .setTitle(StringRes.delete_comment)
            .setMessage(StringRes.delete_comment_message)
            .setPositiveButton(StringRes.delete) {
                confirmDeleteComment(commentContribution, it)
            }
            .withTitle(StringRes.delete_comment_dialog_title)
            .show()
    }

    /**
     * Only the contribution id reaches the view model; the dialog is dismissed right after the
     * request.
     */
    private fun confirmDeleteComment(contribution: CommentContribution, dialog: AppDialog) {
        viewModel.deleteComment(contribution.id)
        dialog.dismiss()
    }

    private fun onPoiContributionClicked(poi: PoiEntity, poiUid: Int) {
        viewModel.onPoiClicked(poi, poiUid)
    }

    /**
     * Only shows a fixed message anchored on the list; the contribution is not passed to the view
     * model.
     */
    private fun onNonPoiContributionClicked(contribute: NonPoiContribution) {
        AppSnackbar.show(
            getBinding().rvContributions,
            getString(StringRes.non_poi_contribution_message)
        )
    }

    private fun onImagesClicked(imageEntities: List<Any>, position: Int) {
        viewModel.onImagesClicked(
            imageEntities,
            position
        )
    }

    private fun refreshContributions() {
        viewModel.retry()
    }

    private fun onLoadMoreClicked() {
        viewModel.loadMore()
    }

    /**
     * Gives the base class the layout id, while onCreateView inflates through the binding class
     * instead.
     */
    override fun getLayoutResId(): Int {
        return ResourceIds2.fragment_contributions
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContributionsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it first lets the destroyed RecyclerView
        // release it before the binding is cleared.
        binding?.rvContributions?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are set up before observers start delivering values.
        setupViews()
        observeViewModel()
    }

    companion object {
    }

}
