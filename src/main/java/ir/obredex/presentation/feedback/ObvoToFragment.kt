/*
 * Shows the feedback report screen inside ObvoToActivity. The screen has a RecyclerView of five
 * report options with a divider decoration, plus a destination subtitle, a map snapshot, a submit
 * button and a toolbar back button. onCreateView builds the option list before setting up the
 * RecyclerView, because the adapter reads the lateinit reportItems. onViewCreated later obtains
 * the activity-scoped FeedbackReportViewModel and observes point detail and picked point through
 * viewLifecycleOwner. Each option carries its own click lambda that navigates to a fixed
 * destination. The submit button calls cancelFeedback on the shared view model.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.history2.BaseFragment2
import app.ui.binding.RoundRectToolbarBinding
import decoration2.HorizontalDividerDecoration
import feedback.injection.FeedbackReportViewModel
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import res.AttrRes
import app.res.DimenRes
import app.res.ResourceIds
import app.res.StringResources
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor

class ObvoToFragment : BaseFragment2() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: FeedbackReportViewModel
    private lateinit var binding: RoundRectToolbarBinding
    /**
     * Filled only by buildReportItems, which must run before setupRecyclerView reads it.
     */
    private lateinit var reportItems: List<ObvoToDescribedAdapter.ObvoToItem>

    private fun setupRecyclerView() {
        binding.list.run {
            adapter = ObvoToDescribedAdapter(reportItems)
            // context!! throws if the fragment is detached; here it runs from onCreateView, while
            // the fragment is attached.
            val dividerColor = this@ObvoToFragment.context!!.getThemeColor(AttrRes.dimenIcon)
            val dividerSize = dpToPx(this@ObvoToFragment.context!!, 1f)
            // Despite its name, this offset is passed as the decoration's endInset.
            val leftInset: Int =
                    this@ObvoToFragment.resources.getDimensionPixelOffset(DimenRes.dividerInset)
            val decoration = HorizontalDividerDecoration(
                    color = dividerColor,
                    thickness = dividerSize,
                    topOffset = 0,
                    endInset = leftInset,
            )
            addItemDecoration(decoration)
        }
    }

    /**
     * Each item's trailing lambda runs on click and navigates by its own destination id; list
     * order sets the on-screen order.
     */
    private fun buildReportItems() {
        val item1 =
            ObvoToDescribedAdapter.ObvoToItem(
                title = getString(StringResources.reportOption1Title),
                description = getString(StringResources.reportOption1Description),
            ) {
                findNavController().navigate(ResourceIds.reportOption1)
            }
        val item2 =
            ObvoToDescribedAdapter.ObvoToItem(
                title = getString(StringResources.reportOption2Title),
                description = getString(StringResources.reportOption2Description),
            ) {
                findNavController().navigate(ResourceIds.reportOption2)
            }
        val item3 =
            ObvoToDescribedAdapter.ObvoToItem(
                title = getString(StringResources.reportOption3Title),
                description = getString(StringResources.reportOption3Description),
            ) {
                findNavController().navigate(ResourceIds.reportOption3)
            }
        val item4 =
            ObvoToDescribedAdapter.ObvoToItem(
                title = getString(StringResources.reportOption4Title),
                description = getString(StringResources.reportOption4Description),
            ) {
                findNavController().navigate(ResourceIds.reportOption4)
            }
        val item5 =
            ObvoToDescribedAdapter.ObvoToItem(
                title = getString(StringResources.reportOption5Title),
                description = getString(StringResources.reportOption5Description),
            ) {
                findNavController().navigate(ResourceIds.reportOption5)
            }
        reportItems = listOf(item1, item2, item3, item4, item5)
    }

    private fun setupToolbar() {
        binding.toolbar.setOnRightButtonClickListener {
            // Delegates to the activity's back handling, which either pops the navigation stack or
            // finishes ObvoToActivity.
            requireActivity().onBackPressed()
        }
    }

    /**
     * The unused View parameter makes the signature match View.OnClickListener, so it can be
     * passed as ::onSubmitClick.
     */
    private fun onSubmitClick(view: View) {
        viewModel.cancelFeedback()
    }

    private fun showDestinationTitle(entity: PointNavigationDetailEntity?) {
        // A null entity or null title sets the text to null, clearing the subtitle.
        binding.subtitle.text = entity?.destinationTitle
    }

    private fun showSnapshot(entity: PickedLatLngEntity?) {
        // A null entity or missing snapshot returns early and leaves the current image unchanged.
        val snapshot = entity?.snapshot ?: return
        binding.ivMap.setImageBitmap(snapshot)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = RoundRectToolbarBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener(::onSubmitClick)
        buildReportItems()
        setupRecyclerView()
        setupToolbar()
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity so this screen shares state with ObvoToActivity. viewModel
        // is only assigned here, after onCreateView has attached the submit listener.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                factory,
            ).get(FeedbackReportViewModel::class.java)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never write into a binding from a previous view.
        viewModel.pointDetailLive.observe(viewLifecycleOwner, this::showDestinationTitle)
        viewModel.pickedPointLive.observe(viewLifecycleOwner, this::showSnapshot)
    }
}
