/*
 * Drives a phone-number login screen: requesting a verification code, counting down until a resend
 * is allowed, enabling submit for a four-character code, and handling the terms checkbox. Requests
 * go out through LoginUseCase using the shared disposables. Results come back as bus events of
 * type 2300, whose command goes to handleUserState; it reads details from the AppContainer's login
 * store and pushes them into the LiveData fields. The countdown runs on a java.util.Timer thread,
 * so it posts its updates. onCleared disposes requests, stops the timer and unregisters from the
 * bus.
 */
package ir.obredex.presentation.useraccount;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.action.location.LocationUseCase;
import ir.obredex.domain.action.user.LoginUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.AppEventListener;
import ir.obredex.presentation.BaladViewModel;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.domain.validation.InputValidator;

import java.util.Timer;
import java.util.TimerTask;

public class LoginViewModel extends BaladViewModel implements AppEventListener {

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final LoginUseCase loginUseCase;
    private final LocationUseCase accountRepository;
    /**
     * Holds the AppContainer passed in as phoneVerifier, used both for bus registration and to
     * reach the login store.
     */
    private AppContainer eventBus;
    /**
     * Non-null only while a countdown may be running; cancelCountdown cancels the timer and clears
     * this field.
     */
    private Timer countdownTimer;
    private String phoneNumber;
    private String verificationCode;
    /**
     * Set on the main thread when a countdown starts and decremented on the timer thread once a
     * second.
     */
    private int secondsLeft;

    // Events
    private SingleLiveEvent<Boolean> termsPrompt = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> timerActive = new MutableLiveData<>();
    private SingleLiveEvent<Boolean> sendEnabled = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> termsAccepted = new SingleLiveEvent<>();
    private MutableLiveData<String> phoneInput = new MutableLiveData<>();
    private SingleLiveEvent<String> phoneError = new SingleLiveEvent<>();
    private SingleLiveEvent<String> codeError = new SingleLiveEvent<>();
    private SingleLiveEvent<String> loginMessage = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> loginSuccess = new SingleLiveEvent<>();
    private MutableLiveData<String> countdownText = new MutableLiveData<>();
    private MutableLiveData<Boolean> resendReady = new MutableLiveData<>();
    private MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> nameValid = new MutableLiveData<>();

    public LoginViewModel(ResourceProvider resourceProvider, AppContainer phoneVerifier, LoginUseCase loginUseCase, LocationUseCase accountRepository) {
        super(resourceProvider);
        this.eventBus = phoneVerifier;
        this.loginUseCase = loginUseCase;
        this.accountRepository = accountRepository;

        // Apply the current login state before listening for changes.
        handleUserState(0);
        // The call above passes command 0, which no case in handleUserState matches, so it only
        // refreshes timerActive and submitEnabled. From this registration on, login-store changes
        // arrive through onEvent.
        phoneVerifier.register(this);

        sendEnabled.setValue(true);

        // Starts false so that toggleTerms and handleUserState read a defined value.
        termsAccepted.setValue(false);
    }

    /**
     * Delegates to LoginUseCase.cancel and leaves the disposables container untouched, so new
     * requests can still be made.
     */
    public void cancelRequests() {
        loginUseCase.cancel();
    }

    @Override
    public void onEvent(BusEvent event) {
        int messageID = event.getEventType();
        switch (messageID) {
            // Login store changed.
            case 2300:
                int userState = event.getCommand();
                handleUserState(userState);
                break;
            default:
                // Ignore.
        }
    }

    private void handleUserState(int userState) {
        // This refresh and the submit refresh below run for every command, including ones no case
        // handles.
        boolean resendActive = eventBus.getLoginStore().isLoading();
        timerActive.setValue(resendActive);

        // Submit needs both an idle login store and a code that isValidCode accepts.
        boolean submitActive = !eventBus.getLoginStore().isLoading() && isValidCode(verificationCode);
        submitEnabled.setValue(submitActive);

        switch (userState) {
            // Start the resend countdown.
            case 1:
                // The countdown length is read from the store each time a code is sent.
                secondsLeft = eventBus.getLoginStore().getCountdownSeconds();

                if (!termsAccepted.getValue()) {
                    termsAccepted.setValue(true);
                }

                resendReady.setValue(false);
                submitEnabled.setValue(false);

                // Any previous timer is cancelled first, so two timers never decrement secondsLeft
                // at once.
                cancelCountdown();
                countdownTimer = new Timer();
                // Delay 0 and period 1000 ms mean the first tick runs at once. Starting from 60,
                // the text shows 59 immediately and 58 a second later; on the tick that reaches 0
                // the task cancels itself and resendReady becomes true.
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        secondsLeft--;
                        if (secondsLeft == 0) {
                            cancel();
                            // postValue is required because run executes on the Timer thread, not
                            // the main thread.
                            resendReady.postValue(true);
                        } else {
                            countdownText.postValue(String.valueOf(secondsLeft));
                        }
                    }
                }, 0, 1000);
                break;
            case 2:
                phoneError.a(eventBus.getLoginStore().getPhoneError());
                break;
            case 3:
                loginMessage.a(resourceProvider.getString(R.string.successful_login));
                loginSuccess.setValue(true);
                break;
            case 4:
                codeError.a(eventBus.getLoginStore().getCodeError());
                break;
            case 5:
                // The store's error is turned into displayable text by resourceProvider before it
                // is shown.
                loginMessage.a(resourceProvider.getErrorMessage(eventBus.getLoginStore().getError()));
                break;
            default:
                // Ignore.
        }
    }

    public SingleLiveEvent<Boolean> getTermsPrompt() {
        return termsPrompt;
    }

    public LiveData<Boolean> getTimerActive() {
        return timerActive;
    }

    public LiveData<Boolean> getSendEnabled() {
        return sendEnabled;
    }

    public LiveData<Boolean> getTermsAccepted() {
        return termsAccepted;
    }

    public LiveData<String> getPhoneInput() {
        return phoneInput;
    }

    public LiveData<String> getLoginMessage() {
        return loginMessage;
    }

    public LiveData<String> getPhoneError() {
        return phoneError;
    }

    public LiveData<String> getCodeError() {
        return codeError;
    }

    public LiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public LiveData<String> getCountdownText() {
        return countdownText;
    }

    public LiveData<Boolean> getResendReady() {
        return resendReady;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public LiveData<Boolean> getNameValid() {
        return nameValid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
        // Stopping the timer here keeps it from posting to LiveData after the model is cleared.
        cancelCountdown();

        eventBus.unregister(this);
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void requestVerificationCode(String phoneNumber) {
        // The trimmed number is stored so that verifyCode later sends the same value used for this
        // request.
        this.phoneNumber = phoneNumber.trim();
        phoneInput.setValue(this.phoneNumber);
        // Clearing the error first removes any earlier message while the new request runs.
        phoneError.setValue("");
        loginUseCase.requestCode(this.phoneNumber, disposables);
    }

    public void submitPhoneNumber() {
        // Resends the number last stored in phoneInput, which only requestVerificationCode sets.
        requestVerificationCode(phoneInput.getValue());
    }

    public void onTermsClicked() {
        toggleTerms();
    }

    /**
     * If the terms are accepted, this unchecks them and re-enables sending. Otherwise it only
     * raises termsPrompt and leaves termsAccepted as it is.
     */
    public void toggleTerms() {
        if (termsAccepted.getValue()) {
            termsAccepted.setValue(false);
            sendEnabled.setValue(true);
        } else {
            termsPrompt.setValue(true);
        }
    }

    public void verifyCode(String code) {
        codeError.setValue("");
        // Uses the number stored by the last requestVerificationCode together with the given code.
        loginUseCase.verify(phoneNumber, code, disposables);
    }

    public void setVerificationCode(String code) {
        verificationCode = code;
        // For example, 123 leaves submit disabled and any four characters enable it. This check
        // ignores the store's loading state, which handleUserState takes into account.
        submitEnabled.setValue(isValidCode(code));
        codeError.setValue("");
    }

    private boolean isValidCode(String verificationCode) {
        return !TextUtils.isEmpty(verificationCode) && (verificationCode.length() == 4);
    }

    public void validateInput(String name) {
        // Validity is decided entirely by InputValidator.isValid; the phone error is cleared on
        // every edit.
        nameValid.setValue(InputValidator.isValid(name));
        phoneError.setValue("");
    }
}
