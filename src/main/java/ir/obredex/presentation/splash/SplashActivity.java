/*
 * Runs the launch screen: it picks one of three paths in onCreate, then hands the launch intent
 * and referrer to SplashViewModel and moves to MainActivity when the view model emits a loading
 * state. onCreate stores the ensureMapboxInitialized result before injection, inflates the layout,
 * sets up insets, chooses the path in checkConsentAndProceed and registers receivers. The view
 * model is created and observed only inside handleIntent. When the settings dialog is shown,
 * nothing loads until that dialog is dismissed, and in the notice path handleIntent is not reached
 * from this class. The view model's LiveData streams drive the update dialog, an on-screen text,
 * toasts and the final navigation.
 */
package ir.obredex.presentation.splash;

import app.module.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.lifecycle.ViewModelProvider;

import app.history2.BaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.splash.SplashViewModel;

import ir.weldazo.MainActivity;

import app.update.UpdateAppDialogFragment;

import app.update.UpdateAppModel;

import java.lang.reflect.Field;

import app.splash.ForceUpdateBottomSheetFragment;

import logging.Logger2;

import app.toast.Toaster;

import javax.inject.Provider;

import app.receivers.NetworkReceiverRegistrar;

import app.data.repository.BuildConfigProvider;

import app.ui.binding.ConstraintTextBinding2;

public class SplashActivity extends BaseActivity implements dagger.android.HasAndroidInjector {

    private ConstraintTextBinding2 binding;
    private SplashSettingsDialog settingsDialog;
    SplashViewModel viewModel;

    Provider<ViewModelProvider.Factory> viewModelFactory;

    DispatchingAndroidInjector<Object> androidInjector;

    NetworkReceiverRegistrar initializer;

    BuildConfigProvider sessionManager;

    /**
     * True when ensureMapboxInitialized returned false. It is set once in onCreate and read only
     * by checkConsentAndProceed.
     */
    private boolean shouldShowDialog = false;

    @Override
    public boolean isSplashSkipped() {
        return false;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        shouldShowDialog = !AppUtils.ensureMapboxInitialized(this);
        // Injection comes before super.onCreate so that fragments restored by the superclass can
        // already be injected through androidInjector().
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = ConstraintTextBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        applyBottomInsets();

        // Runs after the binding exists, because view model observers reached from here write into
        // binding.text.
        checkConsentAndProceed();
        initializer.registerReceivers();
    }

    private void checkConsentAndProceed() {
        if (shouldShowDialog) {
            showNotice(true);
        } else {
            // With logging enabled or on a production build, the URL settings dialog is shown, and
            // handleIntent runs only later, from its dismiss listener. Otherwise intent handling
            // starts at once.
            if (sessionManager.isLoggingEnabled() || sessionManager.isProduction()) {
                settingsDialog = new SplashSettingsDialog();
                settingsDialog.setDismissListener(this::handleIntent);
                settingsDialog.show(getSupportFragmentManager(), "dialog");
            } else {
                handleIntent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only the reference is dropped here; the dialog itself is not dismissed.
        if (settingsDialog != null) {
            settingsDialog = null;
        }
        applySamsungWorkaround();
        super.onDestroy();
    }

    private void observeViewModel() {
        // The view model is created here rather than in onCreate, so it and its observers exist
        // only once intent handling starts. Each observer is tied to this activity's lifecycle.
        viewModel = new ViewModelProvider(this, viewModelFactory.get()).get(SplashViewModel.class);

        viewModel.loadingState.observe(this, this::onReadyChanged);
        viewModel.appUpdateEvent.observe(this, this::showBottomSheet);
        viewModel.snackbarMessage.observe(this, this::showMessageText);
        viewModel.toastMessage.observe(this, this::showMessage);
    }

    /**
     * The ready value is not inspected; any emission of loadingState navigates.
     */
    private void onReadyChanged(Boolean ready) {
        openMainActivity2();
    }

    private void openMainActivity2() {
        Logger2.debug("openMainActivity() called");
        final Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, which
        // removes the splash from the back stack. The finish() call below also ends this instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the bottom sheet only for true, using its canonical class name as the fragment tag.
     * False does nothing.
     */
    private void showNotice(Boolean needsConsent) {
        if (needsConsent) {
            ForceUpdateBottomSheetFragment.newInstance()
                    .show(getSupportFragmentManager(), ForceUpdateBottomSheetFragment.class.getCanonicalName());
        }
    }

    private void showMessage(String extractMessage) {
        Toaster.showToast(this, extractMessage);
    }

    private void showBottomSheet(UpdateAppModel payload) {
        UpdateAppDialogFragment.Companion.newInstance(payload)
                .show(getSupportFragmentManager());
    }

    private void handleIntent() {
        observeViewModel();
        Uri referrer = null;
        // getReferrer exists only from API 22. Below that, null is passed on to the view model.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            referrer = getReferrer();
        }
        viewModel.onIntentReceived(getIntent(), referrer);
    }

    private void applySamsungWorkaround() {
        // Applies only when the manufacturer matches and the API level is 24 or lower. Any
        // reflection failure is printed and swallowed, so destruction still reaches
        // super.onDestroy.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                try {
                    setSemEmergencyContext();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Replaces the context held by Samsung's emergency manager singleton with the application context.
    private void setSemEmergencyContext() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        Class<?> emgClass = Class.forName("com.samsung.android.emergencymode.SemEmergencyManager");
        Field emgInstField = emgClass.getDeclaredField("sInstance");
        emgInstField.setAccessible(true);
        // get(null) reads the static field, so obj is the shared instance whose mContext is
        // replaced below.
        Object obj = emgInstField.get(null);
        Field emgContField = emgClass.getDeclaredField("mContext");
        emgContField.setAccessible(true);
        emgContField.set(obj, getApplicationContext());
    }

    private void showMessageText(String messageText) {
        // The first message makes the text visible; later messages only replace the text.
        binding.text.setVisibility(View.VISIBLE);
        binding.text.setText(messageText);
    }

    private void applyBottomInsets() {
        // The listener is installed only on API 35 and above; older versions keep the layout's own
        // padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        // Captured once, so each inset dispatch adds the bar height to the original padding
        // instead of compounding it. For example, a 16 px base and a 48 px bar give 64 on every
        // pass, not 112 on the second.
        int initialPaddingBottom = binding.text.getPaddingBottom();
        binding.text.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    initialPaddingBottom + insets.getInsets(WindowInsets.Type.systemBars()).bottom
            );
            // Insets are returned unchanged after the padding is applied.
            return insets;
        });
    }
}
