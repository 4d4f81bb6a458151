/*
 * Drives a bottom-sheet dialog for sharing live location. It turns button and duration clicks into
 * calls on a view model that is scoped to the host activity, and it renders each state that view
 * model emits. When the view model sends a service-start event, it starts `LiveLocationService` in
 * the foreground and reports back. The sheet asks for a refresh on every resume except the one
 * right after the share chooser returns. Views and observers live only between `onViewCreated` and
 * `onDestroyView`.
 */
package app.sheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.repository.NavigationRepositories
import app.eventlog2.AppLifecycleProvider
import app.geo.SingleChoiceGroup
import app.history2.BaseBottomSheetFragment
import app.module.AppUtils
import app.reports.AppLogger
import app.res.StringResources
import app.res.StyleResources
import app.sheet.LiveLocationViewState.Duration
import app.toast.Toaster
import app.ui.binding.RadioOptionsBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.infrastructure.service.LiveLocationService
import javax.inject.Inject

class LiveLocationFragment : BaseBottomSheetFragment() {

    /**
     * Holds the inflated layout only between `onCreateView` and `onDestroyView`. Reading `binding`
     * outside that window throws a `NullPointerException` because of the `!!`.
     */
    private var _binding: RadioOptionsBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    @Inject
    lateinit var appLifecycleProvider: AppLifecycleProvider

    @Inject
    lateinit var baladLogger: AppLogger

    /**
     * Set just before the share chooser opens, so the next `onResume` skips one refresh and then
     * clears the flag.
     */
    private var returningFromShare = false

    /**
     * Built lazily on first use, after injection has filled `viewModelFactory`. Because it is
     * scoped to the activity, the same instance survives when this fragment is recreated.
     */
    private val viewModel by lazy { createViewModel() }

    private fun setupClickListeners() {
        binding.apply {
            icon.setOnClickListener {
                onDismissClicked(it)
            }
            secondButton.setOnClickListener {
                onStartClicked(it)
            }
            firstButton.setOnClickListener {
                onStopClicked(it)
            }
            thirdButton.setOnClickListener {
                onShareClicked(it)
            }
            fourthButton.setOnClickListener {
                onRefreshClicked(it)
            }
        }
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onStartClicked(view: View) {
        viewModel.startLiveLocation()
    }

    private fun onStopClicked(view: View) {
        viewModel.stopLiveLocation()
    }

    private fun onShareClicked(view: View) {
        // The flag must be set before `shareText` starts the chooser, because leaving for the
        // chooser is what triggers the pause and resume.
        analyticsManager.logEventSkipped()
        returningFromShare = true
        AppUtils.shareText(requireContext(), getString(StringResources.shareTitle), viewModel.shareText)
    }

    private fun onRefreshClicked(view: View) {
        viewModel.requestRefresh()
    }

    private fun setupDurationOptions() {
        binding.apply {
            // Clicks are taken on the row layouts, not the radio buttons. Each row only reports a
            // duration to the view model, and `syncRadioButtons` sets the check marks from the
            // resulting state.
            SingleChoiceGroup.setMutuallyExclusive(radioBtnOption1, radioBtnOption2, radioBtnOption3)
            firstText.text = getString(Duration.ONE.title)
            secondText.text = getString(Duration.TWO.title)
            thirdText.text = getString(Duration.THREE.title)
            firstLayout.setOnClickListener {
                onDurationOneSelected(it)
            }
            secondLayout.setOnClickListener {
                onDurationTwoSelected(it)
            }
            thirdLayout.setOnClickListener {
                onDurationThreeSelected(it)
            }
        }
    }

    private fun onDurationOneSelected(view: View) {
        viewModel.onSelectedDurationChanged(Duration.ONE)
    }

    private fun onDurationTwoSelected(view: View) {
        viewModel.onSelectedDurationChanged(Duration.TWO)
    }

    private fun onDurationThreeSelected(view: View) {
        viewModel.onSelectedDurationChanged(Duration.THREE)
    }

    private fun syncRadioButtons() {
        // Only `NoActiveLink` carries a selected duration. In any other state, or when the value
        // is null, the check marks are left as they are.
        when ((viewModel.state.value as? LiveLocationViewState.NoActiveLink)?.selectedDuration) {
            Duration.ONE -> binding.radioBtnOption1.isChecked = true
            Duration.TWO -> binding.radioBtnOption2.isChecked = true
            Duration.THREE -> binding.radioBtnOption3.isChecked = true
            else -> Unit
        }
    }

    private fun createViewModel(): LiveLocationViewModel {
        return ViewModelProvider(requireActivity(), viewModelFactory).get(LiveLocationViewModel::class.java)
    }

    /**
     * Every call first resets the same five views, so nothing shown for the previous state
     * lingers. It then reveals only what the new state needs.
     */
    private fun setState(state: LiveLocationViewState) {
        binding.apply {
            llConnectionError.hideView(false)
            tvDescription.hideView(true)
            groupNoActiveLink.hideView()
            groupHasActiveLink.hideView(false)
            groupLoading.hideView(false)

            when (state) {
                LiveLocationViewState.Idle -> groupLoading.makeVisible()
                is LiveLocationViewState.NoActiveLink -> {
                    tvDescription.text = getString(state.descriptionStringId)
                    // Selecting a duration copies the state and re-emits it, so this branch runs
                    // again and `syncRadioButtons` reflects the new choice.
                    guideline.setGuidelinePercent(0f)
                    tvDescription.makeVisible()
                    groupNoActiveLink.makeVisible()
                    syncRadioButtons()
                }
                is LiveLocationViewState.HasActiveLink -> {
                    // A link without its own description falls back to the default active-link
                    // text.
                    tvDescription.text = state.descriptionString ?: getString(StringResources.activeLinkDescription)
                    // Moves the guideline to 30% for the active-link layout, against 0 in the
                    // no-link layout.
                    guideline.setGuidelinePercent(0.3f)
                    tvDescription.makeVisible()
                    groupHasActiveLink.makeVisible()
                }
                is LiveLocationViewState.Message2 -> when (state) {
                    is LiveLocationViewState.Message2.TryAgainScreen -> llConnectionError.makeVisible()
                    is LiveLocationViewState.Message2.Toast2 -> {
                        // A null or empty message shows no toast.
                        state.message
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { Toaster.showStyledToast(requireContext(), it, true, 0) }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Observing with `viewLifecycleOwner` removes both observers when the view is destroyed,
        // so callbacks never reach a null binding.
        viewModel.serviceStarts.observe(viewLifecycleOwner, Observer { onStartServiceRequest(it) })
        viewModel.state.observe(viewLifecycleOwner, Observer(::setState))
    }

    private fun onStartServiceRequest(unit: Unit) {
        startLiveLocationService()
    }

    private fun setupViews() {
        setupClickListeners()
        setupDurationOptions()
    }

    private fun startLiveLocationService() {
        // Starting a foreground service while the app is in the background can throw on newer
        // Android versions. In that case the attempt is only logged, and the view model is not
        // notified.
        if (appLifecycleProvider.isInBackground) {
            baladLogger.logException(Throwable("Can't start service while in the background!"))
            return
        }
        val startIntent = Intent(context, LiveLocationService::class.java)
        ContextCompat.startForegroundService(requireActivity(), startIntent)
        // Runs only after the start call returns without an exception.
        viewModel.notifyServiceStarted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set in `onCreate`, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RadioOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The first resume also refreshes, so data is loaded each time the sheet is shown.
        if (returningFromShare) {
            returningFromShare = false
        } else {
            viewModel.requestRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Listeners are wired before observing. LiveData hands over its current value at once,
        // starting with `Idle`, so the first render happens here.
        observeViewModel()
    }

    companion object
}
