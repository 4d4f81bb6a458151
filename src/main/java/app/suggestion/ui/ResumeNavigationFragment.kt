/*
 * Shows a bottom sheet on app open with a 12-second countdown on the resume button, and closes or
 * relabels itself as the shared view model's state changes. Both view models come from the
 * activity, so this sheet and its host screen see the same state. suggestionState picks which
 * controls show, and showHistory turning false dismisses the sheet. GPS and connectivity events
 * are passed on to the navigation view model's prompts. The timer starts before listeners and
 * observers are attached, and it is cancelled by the resume button or by dismissal.
 */
package app.suggestion.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseBottomSheetFragment
import app.mapscreen.NavigationViewModel
import app.res.StringResources
import app.res.StyleResources
import app.navigation.history.NavigationHistoryState as ResumeNavigationViewState
import app.ui.binding.ResumeNavigationBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

class ResumeNavigationFragment : BaseBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel
    private lateinit var homeViewModel: NavigationViewModel

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! here assumes the view
     * exists.
     */
    private var binding: ResumeNavigationBinding? = null
    /**
     * Kept so the resume click and onDismiss can stop it; onFinish clears it.
     */
    private var countdownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, StyleResources.BottomSheetDialogTheroundedCorner)

        // Activity scope shares these instances with the host screen; requireActivity is valid
        // because onCreate runs while attached.
        suggestionViewModel = ViewModelProvider(requireActivity())[SuggestionOnAppOpenViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[NavigationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResumeNavigationBinding
            .inflate(LayoutInflater.from(context), container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps no longer close the sheet, so it closes only through the buttons, back
        // press or a state change.
        dialog?.setCanceledOnTouchOutside(false)
        startCountdown()
        setupClickListeners()
        observeViewModels()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupClickListeners() {
        binding!!.btnResumeNavigation.setOnClickListener {
            onResumeClicked(it)
        }
        binding!!.primaryButton.setOnClickListener {
            onBackClicked(it)
        }
        binding!!.secondaryButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onResumeClicked(view: View) {
        // Stops the countdown so onFinish never reports a timeout after the user has chosen.
        countdownTimer?.cancel()
        suggestionViewModel.trackNavigationCancelled()
    }

    private fun onBackClicked(view: View) {
        suggestionViewModel.onNavigationFinished()
    }

    private fun onCancelClicked(view: View) {
        suggestionViewModel.onNavigationFinished()
    }

    private fun observeViewModels() {
        // viewLifecycleOwner removes these observers when the view is destroyed, before binding is
        // nulled.
        suggestionViewModel.suggestionState.observe(viewLifecycleOwner, ::setState)
        suggestionViewModel.showHistory.observe(viewLifecycleOwner) {
            handleLocationState(it)
        }
        // Each emitted value is posted unchanged to the host's prompt LiveData.
        suggestionViewModel.gpsDisabled.observe(viewLifecycleOwner,
            homeViewModel.locationServicesPrompt::postValue
        )
        suggestionViewModel.connectivityError.observe(viewLifecycleOwner,
            homeViewModel.locationDisabledPrompt::postValue
        )
    }

    private fun setState(suggestionState: ResumeNavigationViewState) {
        when (suggestionState) {
            is ResumeNavigationViewState.Item -> {
                showAddress(suggestionState.entity.address)
            }

            is ResumeNavigationViewState.Empty -> {
                binding!!.btnResumeNavigation.hideView()
                binding!!.pbLoading.makeVisible()
            }

            // Loading closes the sheet instead of showing a spinner; Empty is the state that shows
            // the spinner.
            ResumeNavigationViewState.Loading -> {
                dismiss()
            }

            is ResumeNavigationViewState.Idle -> {
                binding!!.btnResumeNavigation.text = getString(StringResources.resumeNavigation)
                binding!!.btnResumeNavigation.makeVisible()
                binding!!.pbLoading.hideView(false)
            }
        }
    }

    private fun handleLocationState(historyVisible: Boolean) {
        // Dismisses only while the fragment is attached to its host.
        if (!historyVisible && isAdded) {
            dismiss()
        }
    }

    // Shows the remaining seconds on the resume button and reports to the view model when time runs out.
    private fun startCountdown() {
        // 12000 ms total with a tick every 1000 ms; integer division truncates, so 11999 ms
        // remaining shows 11.
        countdownTimer = object : CountDownTimer(12000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding!!.btnResumeNavigation.text =
                    getString(StringResources.resumeNavigationCountdown, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Cleared so later cancel calls in onDismiss or on resume act on nothing.
                countdownTimer = null
                suggestionViewModel.trackNavigationDismissed()
            }
        }.start()
    }

    private fun showAddress(address: String?) {
        // Both null and empty addresses fall through to the no-address message.
        binding!!.messageText.text = if (!address.isNullOrEmpty()) {
            requireContext().getString(StringResources.resumeNavigationToAddress, address)
        } else {
            requireContext().getString(StringResources.resumeNavigationNoAddress)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelled here so no tick writes to the button after the sheet is gone.
        countdownTimer?.cancel()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as a back press, is reported the same way as the two finishing buttons.
        suggestionViewModel.onNavigationFinished()
    }

    companion object {
        fun newInstance(): ResumeNavigationFragment {
            return ResumeNavigationFragment()
        }
    }
}
