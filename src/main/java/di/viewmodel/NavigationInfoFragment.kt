/*
 * Shows route details for a selected point inside the activity's bottom sheet and passes user
 * actions on to two view models. The fragment-scoped NavigationViewModel supplies LiveData for the
 * summary, saved state, route availability, loading, errors, pin selection and route results.
 * Observers started in onViewCreated turn each of these into view visibility and text. Taps either
 * call that model or hand the route coordinate, converted with entityToLatLng, to the
 * activity-scoped app.mapscreen.NavigationViewModel. The factory must be assigned before the view
 * is created, and the bottom-sheet callback added in onViewCreated is removed again in
 * onDestroyView.
 */
package di.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.history2.BaseLayoutFragment
import app.geo.entityToLatLng
import app.module.AppUtils
import app.poi.model.PointShowingNavigationDetails
import app.res.DimenRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringResources
import app.toast.Toaster
import app.ui.binding.NavigationOptionsBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

class NavigationInfoFragment : BaseLayoutFragment() {

    companion object {}

    /**
     * Must be set before either view model is first read, since both delegates resolve lazily
     * through it; onViewCreated reads navigationViewModel, so a missing assignment fails there
     * with an uninitialized-property error.
     */
    lateinit var factory: ViewModelProvider.Factory

    private var _binding: NavigationOptionsBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws because of the !! operator.
     */
    private val binding: NavigationOptionsBinding
        get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance; this
     * fragment only pushes route, tap and pick events into it.
     */
    private val placeViewModel: app.mapscreen.NavigationViewModel by activityViewModels { factory }

    /**
     * Scoped to this fragment and cleared with it; it holds the state the observers render.
     */
    private val navigationViewModel: NavigationViewModel by viewModels { factory }

    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun getLayoutId(): Int = LayoutRes.navigationInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = NavigationOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bottom sheet belongs to the activity layout and outlives this view, so without
        // removal it would keep calling onBackClick on this fragment after the view is gone, and a
        // recreated view would add another callback.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupBottomSheet initializes bottomSheetBehavior, which the routeResult observer and
        // onDestroyView both use.
        binding.apply {
            setupClickListeners()
            setupBottomSheet()
            observeViewModel()
        }
    }

    private fun NavigationOptionsBinding.setupClickListeners() {
        optionsView.onNavigateClicked = { placeViewModel.onRouteSelected() }
        textHint.setOnClickListener {
            copyAddressToClipboard(this, it)
        }
        retryButton.setOnClickListener { onAddPlaceClicked(this, it) }
        optionsView.onShareClicked = { onShareClicked(this) }
        errorView.onRetryClickListener = { onRetryClicked(this) }
        clRalnoRix.setOnClickListener { onDirectionsClicked(this, it) }
        textValue.setOnClickListener { onSaveAndNavigateClicked(this, it) }
        optionsView.onSaveClicked = { navigationViewModel.onSavePointClicked() }
    }

    private fun copyAddressToClipboard(
        binding: NavigationOptionsBinding,
        view: View
    ) {
        // Copies whatever textHint currently shows, which bindAddressInfo fills from the address
        // only in the geometry case.
        AppUtils.copyToClipboard(requireContext(), binding.textHint.text.toString())
        val message = requireContext().getString(StringResources.addressCopied)
        Toaster.showStyledToast(requireContext(), message)
    }

    private fun onAddPlaceClicked(binding: NavigationOptionsBinding, it: View?) {
        navigationViewModel.onCloseClick()
    }

    private fun onShareClicked(binding: NavigationOptionsBinding) {
        navigationViewModel.onShowOnMap(requireContext())
    }

    private fun onRetryClicked(binding: NavigationOptionsBinding) {
        navigationViewModel.loadRoute()

    }

    private fun onDirectionsClicked(binding: NavigationOptionsBinding, it: View?) {
        // The coordinate is read from navigationViewModel at tap time, so it reflects the latest
        // route, and is converted before reaching the activity-scoped model.
        placeViewModel.onLatLngTap(navigationViewModel.routeLatLng.entityToLatLng())
    }

    private fun onSaveAndNavigateClicked(binding: NavigationOptionsBinding, it: View?) {
        // Closes this fragment's flow first, then hands the route coordinate to the
        // activity-scoped model as the picked location.
        navigationViewModel.onCloseClick()
        placeViewModel.onPickLocation(navigationViewModel.routeLatLng.entityToLatLng())
    }

    private fun NavigationOptionsBinding.showError(message: String) {
        groupNavigationInfo.hideView(false)
        errorView.error = message
        errorView.setState(1)
    }

    private fun NavigationOptionsBinding.showLoadedState() {
        groupNavigationInfo.hideView(false)
        groupFullAddress.hideView(false)
        errorView.setState(0)
    }

    private fun setupBottomSheet() {
        val bottomSheet = requireActivity().findViewById<View>(ResourceIds.bottomSheet)
        // Looked up in the activity rather than in this fragment's view, so the view with
        // ResourceIds.bottomSheet must carry a BottomSheetBehavior, or from throws
        // IllegalArgumentException.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only a full hide counts as leaving; collapsing or dragging leaves the view model
                // untouched.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    navigationViewModel.onBackClick()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        }.also {
            bottomSheetBehavior.addBottomSheetCallback(it)
        }
    }

    private fun observeViewModel() {
        // Captured once so every observer below writes to the binding that existed when it was
        // registered; viewLifecycleOwner stops them at onDestroyView, before that binding is
        // cleared.
        val binding = binding

        navigationViewModel.routeSummary.observe(viewLifecycleOwner) {
            bindAddressInfo(binding, it)
        }

        navigationViewModel.hasSavedPlace.observe(viewLifecycleOwner) {
            updateSavedState(binding, it)
        }
        navigationViewModel.hasRoute.observe(viewLifecycleOwner) {
            updateMissingPlaceVisibility(binding, it)
        }
        navigationViewModel.loading.observe(viewLifecycleOwner) {
            handleLoadingState(binding, it)
        }
        navigationViewModel.errorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(binding, it)
        }
        navigationViewModel.pinSelected.observe(viewLifecycleOwner) {
            showLoading(binding, it)
        }

        navigationViewModel.routeResult.observe(viewLifecycleOwner) {
            expandSheet(it)
        }
    }

    private fun bindAddressInfo(
        binding: NavigationOptionsBinding,
        navigationDetails: PointShowingNavigationDetails
    ) {
        binding.apply {
            groupNavigationInfo.makeVisible()
            textLabel.text = navigationDetails.eta
            textCaption.text = navigationDetails.distance
            // Example: a geometry point with address " " shows its name in textStatus and hides
            // groupFullAddress because the blank check fails, while a non-geometry point shows the
            // fixed summary string and puts its name in tvAddressSummary.
            if (navigationDetails.isGeometry) {
                textStatus.text = navigationDetails.destinationName
                tvAddressSummary.isVisible = false
                groupFullAddress.isVisible = !navigationDetails.address.isNullOrBlank()
                textHint.text = navigationDetails.address
                dividerAddressSummary.isVisible = false
                /* no right margin on the textLabel */
                (binding.textLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    rightMargin = 0
                }?.let {
                    binding.textLabel.layoutParams = it
                }

            } else {
                textStatus.text = getString(StringResources.addressSummary)
                tvAddressSummary.isVisible = true
                groupFullAddress.isVisible = false
                dividerAddressSummary.isVisible = true
                tvAddressSummary.text = navigationDetails.destinationName

                /* add right margin to the textLabel */
                (binding.textLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Converted to whole pixels for the current screen density.
                    rightMargin =  resources.getDimensionPixelSize(DimenRes.textRightMargin)
                }?.let {
                    binding.textLabel.layoutParams = it
                }

            }
        }
    }

    private fun updateSavedState(
        binding: NavigationOptionsBinding,
        savedForLater: Boolean
    ) {
        binding.apply {
            optionsView.setSavedState(savedForLater)
        }
    }

    private fun updateMissingPlaceVisibility(
        binding: NavigationOptionsBinding,
        show: Boolean
    ) {
        binding.apply {
            // clRalnoRix, groupObvoTo and the favourite button all follow hasRoute together.
            clRalnoRix.isVisible = show
            groupObvoTo.isVisible = show
            optionsView.setFavBtnEnabled(show)
        }
    }

    private fun handleLoadingState(
        binding: NavigationOptionsBinding,
        isLoaded: Boolean
    ) {
        with(binding) {
            // A true value shows the loaded layout; false only switches errorView's state and
            // leaves the info groups as they are.
            if (isLoaded) {
                showLoadedState()
            } else {
                errorView.setState(2)
            }
        }
    }

    private fun showErrorMessage(
        binding: NavigationOptionsBinding,
        message: String
    ) {
        with(binding) {
            showError(message)
        }
    }

    private fun showLoading(
        binding: NavigationOptionsBinding,
        pinSelected: Boolean
    ) {
        // frameMainLoading follows pinSelected directly, independent of the errorView state.
        if(pinSelected)
            binding.frameMainLoading.makeVisible()
        else
            binding.frameMainLoading.hideView(false)

    }

    private fun expandSheet(it: Unit) {
        // Each routeResult emission carries no data and just re-expands the sheet, for instance
        // after the user has collapsed it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
