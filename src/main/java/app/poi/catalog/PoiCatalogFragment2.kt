/*
 * Shows the detail of one catalog item, the one whose id matches viewModel.getDetailItemId(),
 * inside a fragment whose binding exists only between onCreateView and onDestroyView.
 * onViewCreated turns on detail mode, wires the toolbar and retry buttons, and observes both the
 * loading state and the catalog. Each catalog emission goes through bindCatalog, which either
 * fills the views from the matching item or hides the content and posts a back navigation when the
 * item is missing.
 */
package app.poi.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.PoiCatalogBinding
import app.util.setMarginEnd
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import app.history2.BaseFragment2

class PoiCatalogFragment2 : BaseFragment2() {
  /**
   * Non-null only while the view exists, so every use goes through a null check or a local copy.
   */
  private var binding: PoiCatalogBinding? = null
  override val layoutId = R.layout.poi_catalog
  /**
   * Built on first access, after the fragment is attached, using the factory from
   * viewModelFactory().
   */
  private val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory()).get(PoiCatalogViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = PoiCatalogBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment holds no view references after its view is destroyed.
    binding = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    binding?.root?.post { viewModel.onBackPressed() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Captured once so the observer lambdas below use the binding from this view's creation.
    val b = binding ?: return
    viewModel.setDetailMode(true)
    b.toolbar.setOnRightButtonClickListener { viewModel.navigateBack() }
    b.errorState.setRetryListener { viewModel.loadCatalog() }
    viewModel.viewState.observe(viewLifecycleOwner) { applyLoadingState(b, it) }
    // Converts 8 dp to pixels; with a density of 2.0 the end margin becomes 16 px.
    b.toolbar.findViewById<View>(R.id.right_button)
      .setMarginEnd((8 * requireContext().resources.displayMetrics.density).toInt())
    viewModel.catalog.observe(viewLifecycleOwner) { bindCatalog(b, view, it) }
  }

  private fun applyLoadingState(binding: PoiCatalogBinding, state: Int?) {
    // Throws if the view state ever emits null.
    binding.errorState.setState(state!!)
  }

  private fun bindCatalog(
    binding: PoiCatalogBinding,
    rootView: View,
    catalog: PoiCatalogEntity?
  ) {
    // Null when the catalog is null or when no item has the detail id.
    val selectedItem =
      catalog?.items()?.firstOrNull { it.id == viewModel.getDetailItemId() }
    binding.content.visibility = if (selectedItem != null) View.VISIBLE else View.GONE
    // The selected item is no longer part of the catalog
    if (selectedItem == null) {
      // Deferred to the view's message queue rather than run inside the observer callback.
      rootView.post { viewModel.onBackPressed() }
      return
    }
    binding.ivImage.bindImage(selectedItem)
    binding.ivImage.contentDescription = selectedItem.name
    binding.subtitle.text = selectedItem.name
    binding.priceTags.bind(selectedItem.formatPrice(requireContext()), selectedItem.getAvailabilityTags(), true)
    // Empty when the timestamp is missing or can't be parsed, because formatDateText returns an
    // empty string on failure.
    binding.tvUpdated.text = catalog?.formatUpdatedAt(requireContext()).orEmpty()
    binding.tvUpdated.visibility = if (binding.tvUpdated.text.isBlank()) View.GONE else View.VISIBLE
    binding.tvDescription.text = selectedItem.description
    binding.tvDescription.visibility = if (selectedItem.description.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  companion object
}
