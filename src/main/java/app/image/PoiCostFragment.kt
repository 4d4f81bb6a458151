/*
 * Shows the cost breakdown of the selected POI. The binding is inflated in onCreateView and
 * released in onDestroyView, and onViewCreated sets up the toolbar and observes
 * PoiCostViewModel.details. Each emission either hides the whole view and schedules a load
 * attempt, or fills the summary and rebuilds one row for each cost entry that has both a title and
 * a value.
 */
package app.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.PoiCostFragmentBinding
import app.binding.PoiCostRowBinding
import app.resource.R
import app.resource.StringRes
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.facilities.hasCost
import app.history2.BaseFragment

class PoiCostFragment : BaseFragment() {

    private val viewModel : PoiCostViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory()).get(PoiCostViewModel::class.java)
    }
    /**
     * Nullable; the helper methods take the non-null instance captured in onViewCreated.
     */
    private var binding : PoiCostFragmentBinding? = null

    override fun getLayoutResId(): Int = R.layout.poi_cost_fragment

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = PoiCostFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, nothing is set up or observed.
        val binding = binding ?: return
        setupViews(binding)
        observeDetails(binding, view)
    }

    private fun setupViews(binding: PoiCostFragmentBinding) {
        binding.toolbar.apply {
            title = getString(StringRes.poiCostTitle)
            setOnRightButtonClickListener { onRightButtonClick() }
        }
    }

    private fun observeDetails(binding: PoiCostFragmentBinding, view: View) {
        viewModel
                .details
                .observe(viewLifecycleOwner) { details -> bindDetails(binding, view, details) }
    }

    private fun bindDetails(
            binding: PoiCostFragmentBinding,
            view: View,
            details: PoiEntity.Details?
    ) {
        val hasCost = details?.hasCost() == true
        // The root stays hidden while details are missing or have no cost, so an empty screen
        // shows during loading.
        binding.root.visibility = if (hasCost) View.VISIBLE else View.GONE
        if (details == null || !hasCost) {
            // Posted so that loadDetailsIfNeeded runs after this observer callback returns. The
            // view model then decides whether to request the POI or navigate back; a null value at
            // first observation triggers this path.
            view.post { onRetry() }
            return
        }

        PoiCostSummaryBinder.bind(binding.summary, details)
        // Cleared first so that repeated emissions don't duplicate rows.
        binding.rowsContainer.removeAllViews()
        // Uses the same filter as the loop below, so the divider appears only when at least one
        // row is inflated.
        binding.summaryDivider.visibility =
            if (details.cost?.rows.orEmpty()
                    .any { !it.title.isNullOrBlank() && !it.displayValue.isNullOrBlank() }
            ) View.VISIBLE else View.GONE
        details.cost?.rows.orEmpty().forEach { row ->
            if (row.title.isNullOrBlank() || row.displayValue.isNullOrBlank()) return@forEach
            // attachToParent is true, so rows are appended to rowsContainer in list order.
            val rowBinding = PoiCostRowBinding.inflate(layoutInflater, binding.rowsContainer, true)
            rowBinding.tvTitle.text = row.title
            rowBinding.tvValue.text = row.displayValue
        }
    }

    private fun onRightButtonClick() {
        viewModel.goBack()
    }

    private fun onRetry() {
        viewModel.loadDetailsIfNeeded()
    }

    companion object
}
