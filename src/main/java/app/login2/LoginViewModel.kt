/*
 * Drives phone-number, SMS-code and Google sign-in for a login screen and exposes the results as
 * LiveData. Requests go to AuthInteractor, and outcomes come back as store events with first value
 * 2300, which handleLoginStatus turns into errors, a lockout or a resend countdown. It listens for
 * those events only after onLoginPointSelected registers it with AppComponent. The countdown keeps
 * an absolute end time, so restarts work out the remaining seconds from the clock. onCleared
 * disposes pending requests, stops the timer and unregisters.
 */
package app.login2

import timber.log.Timber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contributions.ContributionsViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.history2.BaseViewModel
import app.livedata.SingleLiveEvent
import app.login.AuthInteractor
import app.reports.UrlValidator
import logging.Logger.logError
import app.res.AppComponent
import app.res.StringResources
import app.store.IntPair
import app.store.UserSessionState
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import ir.obredex.domain.entity.LoginPoint
import io.reactivex.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask

class LoginViewModel(
  stringMapper: StringResolver,
  private val analyticsManager: NavigationRepositories,
  private val flux: AppComponent,
  private val contributionsActor: ContributionsViewModel,
  private val userLoginActor: AuthInteractor,
  private val userAccountStore: UserSessionState,
) : BaseViewModel(stringMapper), MapEventHandler {
  /**
   * Passed to every AuthInteractor call so that pending requests end when onCleared disposes it.
   */
  private val disposables = CompositeDisposable()

  private val _loginSuccessEvent = SingleLiveEvent<Boolean>()

  /**
   * Set to true by skipCountdown when no countdown is running.
   */
  val loginSuccessEvent: LiveData<Boolean> = _loginSuccessEvent
  private val _enabledState = MutableLiveData<Boolean>()
  val enabledState: LiveData<Boolean> get() = _enabledState
  /**
   * Only status 3 sets this. While it is true, submitVerificationCode drops every code.
   */
  private var isBlocked = false
  private val _phoneInputVisible = SingleLiveEvent<Boolean>()
  val phoneInputVisible: LiveData<Boolean> = _phoneInputVisible
  private val _countdownStarted = SingleLiveEvent<Boolean>()
  val countdownStarted: LiveData<Boolean> = _countdownStarted
  private val _phoneInput = MutableLiveData<String>()
  val phoneInput: LiveData<String> = _phoneInput
  private val _errorMessage = SingleLiveEvent<String>()
  val errorMessage: LiveData<String> = _errorMessage
  private val _phoneErrorMessage = SingleLiveEvent<String>()
  val phoneErrorMessage: LiveData<String> = _phoneErrorMessage
  private val _codeErrorMessage = SingleLiveEvent<String>()
  val codeErrorMessage: LiveData<String> = _codeErrorMessage
  private val _lockedMessage = SingleLiveEvent<String>()
  val lockedMessage: LiveData<String> = _lockedMessage
  private var countdownTimer: Timer? = null
  private var phoneNumber: String? = null
  /**
   * Wall-clock end of the resend wait in epoch milliseconds. A value of 0 means there is no
   * countdown.
   */
  private var countdownEndTime = 0L
  private var remainingSeconds = 0
  /**
   * Stays true while the timer is stopped, so resumeCountdown can restart an unexpired wait, for
   * example after onStopCountdown.
   */
  private var isCountingDown = false
  private val _countdownText = MutableLiveData<String>()
  val countdownText: LiveData<String> = _countdownText

  private val _resendEnabled = MutableLiveData<Boolean>()
  val resendEnabled: LiveData<Boolean> = _resendEnabled

  private val _emailValid = MutableLiveData<Boolean>()
  val emailValid: LiveData<Boolean> = _emailValid
  private var isListening = false
  private val _loginPointMessage = MutableLiveData<String?>()
  val loginPointMessage: LiveData<String?> = _loginPointMessage

  private val _loginPointHint = MutableLiveData<String?>()
  val loginPointHint: LiveData<String?> = _loginPointHint
  /**
   * When this is null, both login calls send 1000 instead.
   */
  private var loginPoint: Int? = null

  private fun stopTimer() {
    countdownTimer?.cancel()
    countdownTimer = null
  }

  /**
   * Status 1 starts a countdown of userAccountStore.statusCode seconds. Statuses 2, 5 and 9 set
   * the general error, and 4 and 7 set the code-field error. Any other status only refreshes
   * enabledState.
   */
  private fun handleLoginStatus(status: Int) {
    val isLoggedIn = userAccountStore.isExitConfirmRequired
    _enabledState.value = isLoggedIn
    when (status) {
      1 -> {
        isCountingDown = true

        analyticsManager.logTripExported()
        val seconds = userAccountStore.statusCode
        // The multiplication uses Long. For example, 120 seconds gives an end time of now + 120000
        // ms.
        countdownEndTime = System.currentTimeMillis() + seconds * 1000L
        remainingSeconds = seconds
        _countdownStarted.value = true
        startCountdown()
      }

      // Lockout cancels any countdown. It also clears the end time, so a later resume cannot
      // restart it.
      3 -> {
        isBlocked = true
        isCountingDown = false
        countdownEndTime = 0L
        stopTimer()
        val lockedMessage = stringMapper.getString(StringResources.s6)
        _lockedMessage.value = lockedMessage
      }

      5 -> {
        _errorMessage.value = stringMapper.errorMessage(userAccountStore.error)
      }

      // Shows the store's token string itself as the message. Status 4 below does the same with
      // refreshToken.
      2 -> {
        _errorMessage.value = userAccountStore.token
      }

      9 -> {
        _errorMessage.value = stringMapper.errorMessage(userAccountStore.error)
      }

      7 -> _codeErrorMessage.value = stringMapper.errorMessage(userAccountStore.error)

      4 -> _codeErrorMessage.value = userAccountStore.refreshToken
    }
  }

  private fun isFourDigitCode(code: String?): Boolean {
    // Checks only the length, not whether the characters are digits.
    return !code.isNullOrEmpty() && code.length == 4
  }

  private fun submitPhoneNumber(number: String) {
    // Trims every character up to and including space, so control characters are removed too.
    phoneNumber = number.trim { it <= ' ' }
    _phoneInput.value = phoneNumber
    // The !! cannot fail because phoneNumber was assigned a non-null value on the line above.
    userLoginActor.loginWithPhone(phoneNumber!!, loginPoint ?: 1000, disposables)
  }

  private fun computeRemainingSeconds(): Int {
    if (countdownEndTime <= 0L) return 0
    val diffMs = countdownEndTime - System.currentTimeMillis()
    if (diffMs <= 0L) return 0
    // Rounds up to whole seconds. For example, 1001 ms gives 2, 1000 ms gives 1 and 1 ms gives 1,
    // so the display reaches 0 only when the time has truly run out.
    return ((diffMs + 999L) / 1000L).toInt()
  }

  /**
   * Returns the screen to phone entry with resend disabled, dropping the stored number and the
   * countdown.
   */
  private fun resetState() {
    stopTimer()
    phoneNumber = null
    isCountingDown = false
    countdownEndTime = 0L
    _phoneInput.value = null
    _resendEnabled.value = false
    _phoneInputVisible.value = true
  }

  /**
   * If the end time has already passed, resend is enabled at once and no timer starts. Otherwise
   * any old timer is cancelled first, so only one runs at a time.
   */
  private fun startCountdown() {
    remainingSeconds = computeRemainingSeconds()
    if (remainingSeconds <= 0) {
      stopTimer()
      _resendEnabled.value = true
      return
    }
    _resendEnabled.value = false
    stopTimer()
    val timer = Timer()
    countdownTimer = timer
    timer.schedule(
      object : TimerTask() {
        override fun run() {
          // Runs on the Timer's own thread, so it must use postValue. On the last tick it enables
          // resend and does not post a final 0 text.
          remainingSeconds = computeRemainingSeconds()
          if (remainingSeconds <= 0) {
            timer.cancel()
            _resendEnabled.postValue(true)
          } else {
            _countdownText.postValue(remainingSeconds.toString())
          }
        }
      },
      0,
      1000L
    )
  }

  private fun submitVerificationCode(code: String) {
    if (isBlocked) return
    // Falls back to the visible input when phoneNumber is null. A blank result sends nothing.
    val phone = phoneNumber ?: _phoneInput.value
    if (phone.isNullOrBlank()) return
    userLoginActor.authenticate(phone, code, disposables)
  }

  /**
   * If a countdown is pending and its time has run out, the state is reset. If it is still
   * running, the countdown restarts. With no countdown pending, the phone input is shown.
   */
  private fun resumeCountdown() {
    val mode = userAccountStore.isExitConfirmRequired
    _enabledState.value = mode
    if (isCountingDown && !phoneNumber.isNullOrBlank()) {
      remainingSeconds = computeRemainingSeconds()
      if (remainingSeconds <= 0) {
        resetState()
        return
      }
      _countdownStarted.value = true
      startCountdown()
    } else {
      _phoneInputVisible.value = true
    }
  }

  /**
   * Disposing first stops in-flight requests before the timer is cancelled and store events stop
   * arriving.
   */
  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
    stopTimer()
    flux.unregister(this)
  }

  fun retryContributions() {
    contributionsActor.consumeOwnerMetadata()
  }

  fun isBlocked(): Boolean {
    return isBlocked
  }

  /**
   * During a countdown this goes back to phone entry. Otherwise the login-success event fires,
   * even though nothing was authenticated.
   */
  fun skipCountdown() {
    if (isCountingDown) {
      isCountingDown = false
      countdownEndTime = 0L
      stopTimer()
      _phoneInputVisible.value = true
    } else {
      _loginSuccessEvent.value = true
    }
  }

  fun onCodeEntered(code: String?) {
    if (isFourDigitCode(code)) {
      submitVerificationCode(code!!)
    } else {
      // Any input that is not exactly four characters long, including null, shows this error and
      // sends nothing.
      _codeErrorMessage.value = stringMapper.getString(StringResources.N0)
    }
  }

  fun onLaterClicked() {
    analyticsManager.logRouteDone()
    skipCountdown()
  }

  fun onGoogleSignInResult(completedTask: Task<GoogleSignInAccount?>) {
    try {
      analyticsManager.logCancel()
      // getResult throws ApiException when sign-in failed. A null account or a null ID token ends
      // the call silently.
      val account = completedTask.getResult(ApiException::class.java)
      if (account != null) {
        val idToken = account.idToken
        if (idToken != null) {
          userLoginActor.loginWithGoogle(idToken, loginPoint ?: 1000, disposables)
        }
      }
    } catch (e: ApiException) {
      // A cancellation by the user is ignored. Every other failure is logged and shown as an
      // error.
      if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {

        logError("signInResult:failed code=" + e.statusCode)
        _errorMessage.value = stringMapper.getString(StringResources.Y0)
        Timber.e(e)
      }
    }
  }

  fun validateEmail(email: String?) {
    // Sets the flag from the mobile-number check, not from an email format check.
    _emailValid.value = UrlValidator.isMobileNumber(email)
  }

  override fun handleEvent(storeChangeEvent: IntPair) {
    // Every other event type is ignored.
    if (storeChangeEvent.first == 2300) {
      handleLoginStatus(storeChangeEvent.second)
    }
  }

  fun onSubmitPhone() {
    analyticsManager.logAlertShown()
    // An empty input is passed on and trimmed to an empty phone number.
    submitPhoneNumber(_phoneInput.value ?: "")
  }

  fun onStopCountdown() {
    stopTimer()
  }

  fun onLoginPointSelected(@LoginPoint point: Int) {
    setLoginPoint(point)
    // isListening keeps repeated selections from registering this handler more than once.
    if (!isListening) {
      flux.register(this)
      isListening = true
    }
    userLoginActor.openLoginPage()
    analyticsManager.logShortcutTapped()
    resumeCountdown()
  }

  fun onSmsMessageReceived(message: String) {
    // The 4-digit code follows the 10-character prefix
    message.indexOf("کد تایید: ").takeIf { it > -1 }?.let { index ->
      if (message.length >= index + 14) {
        // The length check ensures all four characters exist. For example, a prefix at index 3
        // reads characters 13 to 16.
        onCodeEntered(message.subSequence(index + 10, index + 14).toString())
      }
    }
  }

  fun onEmailChanged(email: String?) {
    // A valid mobile number is sent right away. Invalid input and empty input each get their own
    // error message.
    if (!email.isNullOrEmpty()) {
      val isMobile = UrlValidator.isMobileNumber(email)
      if (isMobile) {
        submitPhoneNumber(email)
      } else {
        _phoneErrorMessage.value = stringMapper.getString(StringResources.v3)
      }
    } else {
      _phoneErrorMessage.value = stringMapper.getString(StringResources.w3)
    }
  }

  fun setLoginPoint(@LoginPoint point: Int?) {
    loginPoint = point
    // Several login points share the same message, and 1016 joins two strings with a newline. Null
    // or unknown points clear the message.
    _loginPointMessage.value = when (point) {
      1001 -> stringMapper.getString(StringResources.i2)
      1003, 1009, 1004 -> stringMapper.getString(StringResources.k2)
      1011, 1002 -> stringMapper.getString(StringResources.f2)
      1018 -> stringMapper.getString(StringResources.p2)
      1019 -> stringMapper.getString(StringResources.o2)
      1005, 1022 -> stringMapper.getString(StringResources.h2)
      1006, 1023 -> stringMapper.getString(StringResources.g2)
      1007 -> stringMapper.getString(StringResources.n2)
      1010, 1021 -> stringMapper.getString(StringResources.j2)
      1012, 1013 -> stringMapper.getString(StringResources.m2)
      1014 -> stringMapper.getString(StringResources.r2)
      1016 -> stringMapper.getString(StringResources.t4) + "\n" + stringMapper.getString(StringResources.s4)
      1025 -> stringMapper.getString(StringResources.l2)
      else -> null
    }
    // Only 1018 and 1019 have a hint. Every other point sets it to null.
    _loginPointHint.value = when (point) {
      1018 -> stringMapper.getString(StringResources.d2)
      1019 -> stringMapper.getString(StringResources.c2)
      else -> null
    }
  }
}
