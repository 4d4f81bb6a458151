/*
 * Shows a list of five road problem types and sends the user to a separate screen for the chosen
 * one. onCreateView builds the item list first, because the adapter reads it. It then fills the
 * recycler view, adds a divider and wires the toolbar's right button to go back. Each item pairs a
 * title string with a lambda that navigates to its own destination through the navigation
 * controller. The shared FeedbackReportViewModel is fetched from the activity in onViewCreated.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.history2.BaseFragment
import app.ui.binding.ToolbarRecyclerLayoutBinding
import decoration2.HorizontalDividerDecoration
import javax.inject.Inject
import res.AttrResources
import res.DimenResources
import app.res.ResourceIds
import app.res.StringResources
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor
import feedback.injection.FeedbackReportViewModel

class ObvoToReportWayProblemFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel

    private lateinit var binding: ToolbarRecyclerLayoutBinding
    /**
     * Holds one entry per problem type in display order, and each entry carries the navigation
     * action for its row.
     */
    private lateinit var reportItems: List<ObvoToTitleAdapter.ObvoToItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarRecyclerLayoutBinding.inflate(inflater, container, false)
        // Must stay before setupRecyclerView, which hands reportItems to the adapter; reading the
        // lateinit list earlier would throw.
        buildReportItems()
        setupRecyclerView()
        setupCloseButton()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), factory).get(FeedbackReportViewModel::class.java)
    }

    private fun setupRecyclerView() {
        // The adapter gets the list built in buildReportItems, so row order matches the order of
        // listOf below.
        binding.recyclerView.adapter = ObvoToTitleAdapter(reportItems)
        // Divider: theme color, 1dp high, no end padding, dimension-based start padding
        val divider = HorizontalDividerDecoration(
            context!!.getThemeColor(AttrResources.dividerColor),
            dpToPx(context!!, 1.0f),
            0,
            resources.getDimensionPixelOffset(DimenResources.dividerStartPadding)
        )
        binding.recyclerView.addItemDecoration(divider)
    }

    private fun buildReportItems() {
        // Titles are read with getString here, so they follow the configuration in effect when the
        // view is created.
        reportItems = listOf(
            ObvoToTitleAdapter.ObvoToItem(getString(StringResources.firstProblemTitle)) {
                navigateToFirstProblem()
            },
            ObvoToTitleAdapter.ObvoToItem(getString(StringResources.secondProblemTitle)) {
                navigateToSecondProblem()
            },
            ObvoToTitleAdapter.ObvoToItem(getString(StringResources.thirdProblemTitle)) {
                navigateToThirdProblem()
            },
            ObvoToTitleAdapter.ObvoToItem(getString(StringResources.fourthProblemTitle)) {
                navigateToFourthProblem()
            },
            ObvoToTitleAdapter.ObvoToItem(getString(StringResources.fifthProblemTitle)) {
                navigateToFifthProblem()
            }
        )
    }


    private fun navigateToFirstProblem() {
        // Navigates from this fragment's NavController. The five navigate helpers differ only in
        // the destination id.
        findNavController()
            .navigate(ResourceIds.firstProblemDestination)
    }

    private fun navigateToSecondProblem() {
        findNavController()
            .navigate(ResourceIds.secondProblemDestination)
    }

    private fun navigateToThirdProblem() {
        findNavController()
            .navigate(ResourceIds.thirdProblemDestination)
    }

    private fun navigateToFourthProblem() {
        findNavController()
            .navigate(ResourceIds.fourthProblemDestination)
    }

    private fun navigateToFifthProblem() {
        findNavController()
            .navigate(ResourceIds.fifthProblemDestination)
    }

    private fun setupCloseButton() {
        binding.toolbar.setOnRightButtonClickListener(::closeScreen)
    }

    /**
     * Goes back through the activity rather than the NavController, so whatever back handling the
     * activity has applies.
     */
    private fun closeScreen(view: View) {
        requireActivity().onBackPressed()
    }
}
