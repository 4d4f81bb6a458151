/*
 * Hosts a two-step login flow in one container, swapping a phone-entry fragment and a code-entry
 * fragment in response to signals from a shared LoginViewModel. After injection and view binding,
 * setupViewModel obtains the view model, initializes it and wires handlers for login completion,
 * step changes, error messages and close requests. Every back press, from the system key or the
 * toolbar's right button, is forwarded to the view model, which decides whether to change step or
 * emit a close request. The activity finishes either when login completes, after notifying through
 * UiUtils, or when a close is requested.
 */
package ir.obredex.presentation.useraccount;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.domain.LoginTracker;
import app.history2.BaseActivity;
import ir.obredex.util.MessageUtils;
import ir.weldazo.UiUtils;

public class LoginActivity extends BaseActivity implements HasAndroidInjector {
    @BindView(R.id.login_toolbar)
    AppToolbar toolbar;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginTracker              tracker;
    private LoginViewModel      viewModel;
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory, tracker and androidInjector
        // are already set when the base class and any fragments it restores start using them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, since the toolbar is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        toolbar.setCardElevation(0);
        // The right toolbar button reuses onBackPressed, so it follows the same view-model-driven
        // path as the system back key.
        toolbar.setOnRightButtonClickListener(this::onToolbarRightClicked);

        setupViewModel();
    }

    private void onToolbarRightClicked(View view) {
        onBackPressed();
    }

    private void setupViewModel() {
        // The activity is the scope, and both fragments request LoginViewModel from getActivity()
        // with the same factory, so all three share one instance and its state.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        viewModel.initialize();
        // Each stream is handed to a together with this activity and a handler; the step and close
        // handlers act only when the delivered value is true.
        viewModel.getLoginFinished().a(this, this::onLoginFinished);
        viewModel.getShowPhoneStep().a(this, this::onPhoneStepRequested);
        viewModel.getShowCodeStep().a(this, this::onCodeStepRequested);
        viewModel.getErrorMessage().a(this, this::showErrorMessage);
        viewModel.getCloseRequest().a(this, this::onCloseRequested);
    }


    /**
     * The Boolean is not inspected: any value delivered here notifies and finishes.
     */
    private void onLoginFinished(Boolean loginFinished) {
        UiUtils.notifyLoginFinished(this);
        finish();
    }

    private void onPhoneStepRequested(Boolean requested) {
        if (requested) {
            tracker.trackEnterPhoneShown();
            showPhoneFragment();
        }
    }

    private void onCodeStepRequested(Boolean requested) {
        if (requested) {
            tracker.trackEnterCodeShown();
            showCodeFragment();
        }
    }

    private void showErrorMessage(String message) {
        MessageUtils.showMessage(this, message);
    }

    private void onCloseRequested(Boolean requested) {
        if (requested) {
            finish();
        }
    }

    /**
     * replace swaps whatever fragment sits in main_fragment, so only one step is shown at a time;
     * the class simple name serves as its tag.
     */
    private void showPhoneFragment() {
        LoginEnterPhoneFragment phoneFragment = LoginEnterPhoneFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.jump_up_show, R.anim.jump_down_hide)
                .replace(R.id.main_fragment, phoneFragment, LoginEnterPhoneFragment.class.getSimpleName())
                .commit();
    }

    private void showCodeFragment() {
        LoginEnterCodeFragment codeFragment = LoginEnterCodeFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.jump_up_show, R.anim.jump_down_hide)
                .replace(R.id.main_fragment, codeFragment, LoginEnterCodeFragment.class.getSimpleName())
                .commit();
    }

    /**
     * super is not called, so back never closes the activity by itself; it ends only when the view
     * model emits a close request or a login finish.
     */
    @Override
    public void onBackPressed() {
        viewModel.onBackPressed();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
