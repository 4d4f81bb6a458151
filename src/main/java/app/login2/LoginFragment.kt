/*
 * Shows a bottom-sheet login dialog that moves between three screens: email or mobile entry, code
 * entry, and a loading view. LiveData from a LoginViewModel drives the moves. That view model is
 * kept in the store of an activity-scoped LoginSessionViewModel rather than in the fragment, so it
 * survives the dialog being recreated. It is cleared early only when the session is blocked at
 * view teardown. Clicks and text changes go to the view model, whose observed LiveData then calls
 * setState. Google sign-in results and SMS Retriever broadcasts feed into the same view model. The
 * factory must be assigned before onCreate runs.
 */
package app.login2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseBottomSheetFragment
import logging.Logger2
import app.module.AppUtils
import app.reports.LocalFileValidator
import app.reports.logAndReturn
import app.res.ColorRes
import app.res.DimenIds
import app.res.ResourceIds
import app.res.StringResources
import app.res.StyleResources
import app.toast.Toaster
import app.ui.binding.PinEntryBinding
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.obredex.domain.entity.LoginPoint
import java.util.concurrent.TimeoutException

class LoginFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView and nulled at the end of onDestroyView; every getBinding call depends on
     * this window.
     */
    private var binding: PinEntryBinding? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var loginSessionContainer: LoginSessionViewModel

    lateinit var factory: ViewModelProvider.Factory

    private var mobile: String? = null
    private var headerText: String? = null
    private var smsRetrieverClient: SmsRetrieverClient? = null
    private var smsReceiver: BroadcastReceiver? = null
    /**
     * Holds one of the three STATE_ constants and starts at email entry. The click handler, the
     * emailValid observer, the SMS receiver and onResume all branch on it.
     */
    private var state = STATE_EMAIL
    /**
     * Set by onCancel so that the onDismiss which follows a cancel does not retry a second time;
     * onDismiss resets it afterwards.
     */
    private var retriedOnCancel = false

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The client is built on attach so that it exists before the Google button can be tapped.
        initGoogleSignIn(context)
    }

    override fun onDetach() {
        // After detach the client is null, and startGoogleSignIn dereferences it with !!.
        clearGoogleClient()
        super.onDetach()
    }

    /**
     * Cancelling a dialog also dismisses it, so the flag set here stops onDismiss from calling
     * retryContributions a second time.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!loginViewModel.isBlocked()) {
            loginViewModel.retryContributions()
            retriedOnCancel = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // As a result, retryContributions runs at most once per close, whether the close came from
        // a cancel or a direct dismiss, and never while the view model reports blocked.
        if (!retriedOnCancel && !loginViewModel.isBlocked()) {
            loginViewModel.retryContributions()
        }
        retriedOnCancel = false
    }

    private fun initGoogleSignIn(context: Context) {
        // Asks for an ID token for the given web client id, plus the account email.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(context, gso)
    }

    private fun clearGoogleClient() {
        googleSignInClient = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.dialogTheme)

        // Activity scope means that every LoginFragment shown in this activity gets the same
        // session instance, and it outlives each fragment.
        loginSessionContainer =
            ViewModelProvider(requireActivity()).get(
                LoginSessionViewModel::class.java
            )

        // Using the session's store owner instead of the fragment keeps the LoginViewModel, with
        // its countdown and input, across fragment recreation until clearStore or activity
        // teardown.
        loginViewModel =
            ViewModelProvider(
                loginSessionContainer.storeOwner,
                factory
            ).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers the SMS receiver on each view creation; onDestroyView unregisters it.
        initSmsRetriever(requireContext())
        binding = PinEntryBinding.inflate(LayoutInflater.from(activity), container, false)
        // The coordinator root becomes the dialog's content view.
        return getBinding().coordinator
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Observers are attached before onLoginPointSelected, so the values it produces reach
        // setState.
        observeViewModel()

        // A missing argument falls back to the same default that newInstance writes for a null
        // type.
        val loginPointType = arguments?.getInt(KEY_LOGIN_POINT_TYPE) ?: DEFAULT_LOGIN_POINT
        loginViewModel.onLoginPointSelected(loginPointType)

        // Forces the sheet to fully expanded each time it is shown, instead of its peek height.
        dialog?.setOnShowListener {

            (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!.let {
                BottomSheetBehavior.from(it).let { it ->
                    it.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Only stored here; it appears as the message text the next time the email state is
        // applied.
        loginViewModel.loginPointMessage.observe(viewLifecycleOwner) { data ->
            this.mobile = data
        }

        // Likewise stored here, and shown in tvHeader only when the email state is next applied
        // and the value is non-null.
        loginViewModel.loginPointHint.observe(viewLifecycleOwner) {
            headerText = it
        }

        // Only true switches to the loading view; false leaves the current screen as it is.
        loginViewModel.enabledState.observe(viewLifecycleOwner) { result ->
            if (result) {
                setState(STATE_NORMAL)
            }
        }

        // Any emission moves to code entry, whatever its value.
        loginViewModel.countdownStarted.observe(viewLifecycleOwner) { result ->
            setState(STATE_OTP)
        }

        loginViewModel.phoneInputVisible.observe(viewLifecycleOwner) {
            setState(STATE_EMAIL)
        }

        // The stroke colour tracks validity only on the email screen. setState(STATE_EMAIL)
        // revalidates the current text, so the colour is refreshed on return.
        loginViewModel.emailValid.observe(viewLifecycleOwner) {
            if (state == STATE_EMAIL) {
                if (it) {
                    getBinding().tilMobile.setBoxStrokeColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.accent
                        )
                    )
                } else {
                    getBinding().tilMobile.setBoxStrokeColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.outline
                        )
                    )
                }
            }
        }

        // The label shows the countdown while resend is disabled; updateResendButton replaces it
        // with the plain resend text once enabled.
        loginViewModel.countdownText.observe(viewLifecycleOwner) { text ->
            getBinding().btnResend.text =
                getString(StringResources.resendIn, text)
        }

        loginViewModel.resendEnabled.observe(viewLifecycleOwner) { canResend ->
            updateResendButton(canResend)
        }

        // General errors show a toast, reset the stroke colour and send the user back to email
        // entry.
        loginViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toaster.showStyledToast(requireContext(), message, true)
            getBinding().tilMobile.setBoxStrokeColor(
                requireContext().getThemeColor(
                    DimenIds.dimenMedium
                )
            )
            setState(STATE_EMAIL)
        }

        // Phone errors also return to email entry, but leave the stroke colour unchanged.
        loginViewModel.phoneErrorMessage.observe(viewLifecycleOwner) { message ->
            Toaster.showStyledToast(requireContext(), message, true)
            setState(STATE_EMAIL)
        }

        // Code errors keep the user on code entry so they can retype.
        loginViewModel.codeErrorMessage.observe(viewLifecycleOwner) { message ->
            Toaster.showStyledToast(requireContext(), message, true)
            setState(STATE_OTP)
        }

        // Closes on success; the state-loss variant still works after onSaveInstanceState.
        loginViewModel.loginSuccessEvent.observe(viewLifecycleOwner) { result ->
            dismissAllowingStateLoss()
        }

        // Toasts and dismisses only while the fragment is added and its activity is not finishing;
        // otherwise the message is dropped.
        loginViewModel.lockedMessage.observe(viewLifecycleOwner) { message ->
            if (isAdded() &&
                activity != null &&
                !requireActivity().isFinishing
            ) {
                Toaster.showStyledToast(requireContext(), message)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setupViews() {
        // The main button's meaning depends on state. In the loading state no branch matches, so
        // taps do nothing.
        getBinding().secondaryButton.setOnClickListener {
            when (state) {
                STATE_EMAIL -> {
                    loginViewModel.onEmailChanged(getBinding().etMobile.text.toString())
                }

                STATE_OTP -> {
                    loginViewModel.onCodeEntered(getBinding().etPinEntry.text.toString())
                }
            }
        }

        getBinding().tertiaryButton.setOnClickListener {
            startGoogleSignIn()
        }

        // Each keystroke revalidates the input, which drives the emailValid observer above.
        getBinding().etMobile.addTextChangedListener(
            object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    loginViewModel.validateEmail(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        // This button is only visible on code entry; it lets the user back out through the view
        // model.
        getBinding().btnChangeMobile.setOnClickListener {
            loginViewModel.onLaterClicked()
        }

        getBinding().backButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        getBinding().tvTermsAndCondition.setOnClickListener {
            AppUtils.openTerms(activity)
        }

        // Recolours the termsLink substring of the terms text in the accent colour.
        val termsLink = requireContext().getString(StringResources.termsLink)
        getBinding().tvTermsAndCondition.text =
            LocalFileValidator.highlightText(
                getBinding().tvTermsAndCondition.text.toString(),
                termsLink,
                ContextCompat.getColor(requireContext(), ColorRes.accent),
            )
    }

    private fun startGoogleSignIn() {
        // Signs out first so that no previously chosen account is reused, and the chooser appears
        // on each tap.
        googleSignInClient!!.signOut()
        val signInIntent = googleSignInClient!!.signInIntent
        startActivityForResult(
            signInIntent,
            RC_SIGN_IN,
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sign-in request code is handled. Whether successful or failed, the task goes to
        // the view model to resolve.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            loginViewModel.onGoogleSignInResult(task)
        }
    }

    /**
     * Order matters here. The receiver is unregistered while the context is still available, and
     * the blocked flag is read before the countdown stops. If blocked, the shared store is cleared
     * so the next dialog builds a fresh LoginViewModel. The binding is nulled only after super.
     */
    override fun onDestroyView() {
        smsReceiver?.let { requireContext().unregisterReceiver(it) }
        smsRetrieverClient = null
        val isBlocked = loginViewModel.isBlocked()
        loginViewModel.onStopCountdown()
        if (isBlocked) {
            loginSessionContainer.clearStore()
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * The email and code states each set visibility, text and cancelability of the views they use.
     * The loading state only blocks cancel and shows the loading frame over whatever was on
     * screen.
     */
    private fun setState(newState: Int) {
        state = newState
        when (newState) {
            STATE_EMAIL -> {
                getBinding().apply {
                    // Email entry is cancelable, so back or an outside tap closes the sheet and
                    // triggers retryContributions.
                    setCancelable(true)
                    loadingFrame.hideView(false)
                    secondaryButton.setText(getString(StringResources.sendCode))
                    btnChangeMobile.hideView(false)
                    googleGroup.makeVisible()
                    btnResend.hideView(false)

                    // Revalidates the existing text so the stroke colour matches it on return.
                    loginViewModel.validateEmail(
                        etMobile.text.toString(),
                    )
                    tilMobile.makeVisible()
                    tilMobile.requestFocus()
                    etPinEntry.hideView(false)
                    message.text = mobile ?: getString(StringResources.enterMobile)
                    headerText?.let {
                        tvHeader.text = it
                        tvHeader.makeVisible()
                    }

                    tvTermsAndCondition.makeVisible()
                    // Clears any typed code, so a later return to code entry starts empty.
                    etPinEntry.setText("")
                }
            }

            STATE_OTP -> {
                getBinding().apply {
                    // Code entry and loading cannot be cancelled, so only the back button or a
                    // view model event closes the sheet.
                    setCancelable(false)
                    loadingFrame.hideView(false)
                    tilMobile.hideView(false)
                    etPinEntry.makeVisible()
                    etPinEntry.requestFocus()
                    secondaryButton.setText(getString(StringResources.verifyCode))
                    btnChangeMobile.makeVisible()
                    btnResend.makeVisible()

                    googleGroup.hideView(false)
                    // Shows the number the code was sent to, taken from the view model's current
                    // phone input.
                    message.text = getString(
                        StringResources.codeSentTo,
                        loginViewModel.phoneInput.value,
                    )
                    tvTermsAndCondition.hideView(false)
                }
            }

            STATE_NORMAL -> {
                getBinding().apply {
                    setCancelable(false)
                    errorState.setState(0)
                    loadingFrame.makeVisible()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores keyboard focus to the input after the app returns to the foreground, but only
        // on email entry.
        if (state == STATE_EMAIL) {
            getBinding().etMobile.requestFocus()
        }
    }

    /**
     * When enabled, the button takes the accent colour and resend label, and a tap resubmits the
     * phone. When disabled, it is greyed and its listener removed, so taps do nothing; the
     * countdown observer keeps updating its label.
     */
    private fun updateResendButton(canResend: Boolean) {
        val accentColor = ContextCompat.getColor(requireActivity(), ColorRes.accent)
        val disabledColor = ContextCompat.getColor(requireActivity(), ColorRes.disabled)
        if (canResend) {
            getBinding().btnResend.apply {
                setTextColor(accentColor)
                text = getString(StringResources.resend)
                setOnClickListener {
                    loginViewModel.onSubmitPhone()
                }
            }
        } else {
            getBinding().btnResend.apply {
                setTextColor(disabledColor)
                setOnClickListener(null)
            }
        }
    }

    private fun initSmsRetriever(context: Context) {
        // Creates the client and then registers the receiver, which starts the retriever.
        smsRetrieverClient = SmsRetriever.getClient(context)
        registerSmsReceiver()
    }

    private fun registerSmsReceiver() {
        // The receiver object is built once and reused on later view creations; it is registered
        // again each time.
        if (smsReceiver == null) {
            smsReceiver =
                object : BroadcastReceiver() {
                    override fun onReceive(
                        context: Context?,
                        intent: Intent?,
                    ) {
                        // Broadcasts with other actions, or with a null intent, are ignored.
                        if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                            val extras = intent.extras as Bundle
                            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
                            val statusCode = status.statusCode
                            when (statusCode) {
                                // A retrieved SMS is passed on only while code entry is showing;
                                // in any other state it is discarded.
                                CommonStatusCodes.SUCCESS -> if (state == STATE_OTP) {
                                    // Get SMS message contents
                                    val message =
                                        extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                                    loginViewModel.onSmsMessageReceived(message)
                                }

                                // On timeout the failure is only logged, and the user can still
                                // type the code. Status codes other than success and timeout are
                                // ignored.
                                CommonStatusCodes.TIMEOUT -> {
                                    Logger2.Instance.e(
                                        TimeoutException(
                                            "Sms auto retriever timeout",
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
        }

        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to senders that hold it. Exported
        // registration lets broadcasts arrive from outside this app's process.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )

        // Starts the retriever's listening window. A failure is logged, but the receiver stays
        // registered until onDestroyView.
        smsRetrieverClient!!.startSmsRetriever().addOnFailureListener { error ->
            error.logAndReturn()
            Logger2.Instance.e(error)
        }
    }

    companion object {
        // Screen states: loading, mobile number entry, code entry
        private const val STATE_NORMAL = 0
        private const val STATE_EMAIL = 1
        private const val STATE_OTP = 2

        /**
         * Argument key read in onViewCreated.
         */
        private const val KEY_LOGIN_POINT_TYPE = "loginPointKey"
        /**
         * Written by newInstance for a null type and read back as the fallback in onViewCreated.
         */
        private const val DEFAULT_LOGIN_POINT = 1000
        /**
         * Matched in onActivityResult to recognise the Google sign-in result.
         */
        private const val RC_SIGN_IN = 5001

        /**
         * A null type is stored as the default, so the arguments always hold an int.
         */
        fun newInstance(
            @LoginPoint loginPointType: Int? = null,
        ): LoginFragment =
            LoginFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt(KEY_LOGIN_POINT_TYPE, loginPointType ?: DEFAULT_LOGIN_POINT)
                    }
            }
    }
}
