/*
 * Shows details of a place inside the activity's bottom sheet. It binds LiveData streams from a
 * fragment-scoped place ViewModel to its views and sends clicks either to that ViewModel or to an
 * activity-scoped shared one. onCreateView inflates the binding. onViewCreated wires listeners,
 * expands the sheet and registers its callback, then starts observing. onDestroyView detaches the
 * callback before dropping the binding.
 */
package app.placeinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.R
import app.binding.FragmentPlaceInfoBinding
import app.history2.BaseFragment2
import app.navigation.core.ActivityUtils
import app.poi.model.PointShowingNavigationDetails
import app.sharedviewmodel.SharedViewModel
import app.utils.geo.GeoUtils
import app.utils.toast.showToast
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import javax.inject.Inject

class PlaceInfoFragment : BaseFragment2() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private var _binding: FragmentPlaceInfoBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding: FragmentPlaceInfoBinding get() = _binding!!

    /**
     * Shared by every fragment of the host activity, while placeViewModel lives only as long as
     * this fragment; both need the injected factory before their first access.
     */
    private val navigationViewModel: SharedViewModel by activityViewModels { factory }
    private val placeViewModel: PlaceViewModel by viewModels { factory }


    override fun getLayoutId(): Int = R.layout.fragment_place_info

    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaceInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The behavior belongs to an activity view that outlives this fragment's view, so the
        // callback must be removed here or it would keep reaching placeViewModel; throws if
        // setupBottomSheet never ran.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            bindClickListeners()
            // Initialises the lateinit bottomSheetBehavior that expandBottomSheet relies on when
            // an expand event arrives.
            setupBottomSheet()
            observeViewModel()
        }
    }

    /**
     * The Unit parameter exists only so this can be passed as a method reference to a
     * LiveData<Unit> observer.
     */
    private fun expandBottomSheet(ignore: Unit) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun FragmentPlaceInfoBinding.bindClickListeners() {
        // Share, retry and this callback take no View, whereas the plain OnClickListener
        // references below receive one and ignore it.
        navigationOptions.setOnNavigateClicked(navigationViewModel::onNavigateClicked)
        addressText.setOnClickListener(::copyAddress)
        addPlaceButton.setOnClickListener(::onAddPlaceClick)
        navigationOptions.setOnShareClicked(::onShareClick)
        stateView.setOnRetryClickListener(::onRetryClick)
        clRalnoRix.setOnClickListener(::onNavigateClick)
        saveButton.setOnClickListener(::onSaveClick)
        navigationOptions.setOnSaveClicked(placeViewModel::onSavePointClicked)
    }

    private fun copyAddress(ignore: View) {
        // Copies whatever text bindAddress last placed in the view.
        ActivityUtils.copyToClipboard(requireContext(), binding.addressText.text.toString())
        showToast(requireContext(), requireContext().getString(R.string.address_copied))
    }

    private fun onAddPlaceClick(ignore: View) {
        placeViewModel.onAddPlace()
    }

    private fun onShareClick() {
        placeViewModel.share(requireContext())
    }

    private fun onRetryClick() {
        placeViewModel.retry()
    }

    private fun onNavigateClick(ignore: View) {
        navigationViewModel.navigateTo(GeoUtils.toPoint(placeViewModel.place))
    }

    private fun onSaveClick(ignore: View) {
        placeViewModel.onAddPlace()
        // Reports the add to the place model and also saves the same place as a favourite in the
        // shared model.
        navigationViewModel.saveFavorite(GeoUtils.toPoint(placeViewModel.place))
    }

    private fun showError(message: String) {
        binding.apply {
            groupNavigationInfo.setVisible(false)
            stateView.setError(message)
            // stateView codes used in this class: 1 for an error, 0 from showContent, 2 while
            // navigation is not loaded.
            stateView.setState(1)
        }
    }

    private fun showContent() {
        binding.apply {
            // bindAddress shows groupNavigationInfo again, so the order of emissions decides which
            // state is visible.
            groupNavigationInfo.setVisible(false)
            groupFullAddress.setVisible(false)
            stateView.setState(0)
        }
    }

    private fun FragmentPlaceInfoBinding.setupBottomSheet() {
        // Requires the host activity to contain a view with id design_bottom_sheet that carries a
        // BottomSheetBehavior; BottomSheetBehavior.from throws otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(
            requireActivity().findViewById<View>(R.id.design_bottom_sheet)
        ).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the hidden state is forwarded; other states and slide offsets are ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    placeViewModel.onSheetHidden()
                }
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun observeViewModel() {
        placeViewModel.apply {
            // Tied to viewLifecycleOwner, so observers are dropped with the view and re-added
            // without duplicates when the view is recreated.
            addressLiveData.observe(viewLifecycleOwner, ::bindAddress)
            savedStateLiveData.observe(viewLifecycleOwner, ::bindSavedState)
            favLiveData.observe(viewLifecycleOwner, ::bindFavButton)
            navigationLiveData.observe(viewLifecycleOwner, ::bindNavigationState)
            errorLiveData.observe(viewLifecycleOwner, ::bindError)
            loadingLiveData.observe(viewLifecycleOwner, ::bindLoading)
            expandLiveData.observe(viewLifecycleOwner, ::expandBottomSheet)
        }
    }

    private fun bindAddress(details: PointShowingNavigationDetails) {
        binding.apply {
            groupNavigationInfo.show()
            tvEta.text = details.eta
            tvDistance.text = details.distance
            // Example: with isGeometry true and a blank address, the name is shown, the
            // full-address group is hidden and the ETA's right margin becomes 0. With isGeometry
            // false, a generic label is shown, the summary holds destinationName and the margin is
            // margin_normal.
            if (details.isGeometry) {
                tvName.text = details.destinationName
                tvAddressSummary.visibility = View.GONE
                groupFullAddress.visibility =
                    if (details.address.isNullOrBlank()) View.GONE else View.VISIBLE
                addressText.text = details.address
                dividerAddressSummary.visibility = View.GONE
                (tvEta.layoutParams as? ViewGroup.MarginLayoutParams?)?.let {
                    it.rightMargin = 0
                    tvEta.layoutParams = it
                }
            } else {
                tvName.text = getString(R.string.label_location_on_map)
                tvAddressSummary.visibility = View.VISIBLE
                groupFullAddress.visibility = View.GONE
                dividerAddressSummary.visibility = View.VISIBLE
                tvAddressSummary.text = details.destinationName
                (tvEta.layoutParams as? ViewGroup.MarginLayoutParams?)?.let {
                    it.rightMargin = resources.getDimensionPixelSize(R.dimen.margin_normal)
                    tvEta.layoutParams = it
                }
            }
        }
    }

    private fun bindSavedState(savedState: Boolean) {
        binding.navigationOptions.setSavedState(savedState)
    }

    private fun bindFavButton(enabled: Boolean) {
        binding.apply {
            // One flag drives both views and the button state, so they cannot diverge.
            clRalnoRix.isVisible = enabled
            groupObvoTo.isVisible = enabled
            navigationOptions.setFavBtnEnabled(enabled)
        }
    }

    /**
     * false switches stateView to state 2; true hides both info groups via showContent.
     */
    private fun bindNavigationState(loaded: Boolean) {
        if (loaded) {
            showContent()
        } else {
            binding.stateView.setState(2)
        }
    }

    private fun bindError(error: String) {
        showError(error)
    }

    private fun bindLoading(value: Boolean) {
        binding.frameMainLoading.let {
            // show() and setVisible(false) come from the same helper package, so loading
            // visibility is toggled symmetrically.
            if (value) it.show() else it.setVisible(false)
        }
    }

    companion object
}
