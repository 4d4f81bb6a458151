/*
 * Shows the verification-code step: each edit of the pin field is forwarded to the activity-scoped
 * LoginViewModel, and the submit button sends the code. The view model drives the screen through
 * streams for the phone caption, resend availability and countdown, submit enablement, code errors
 * and loading, each handed to a with the view lifecycle owner. Views are bound in onCreateView and
 * released in onDestroyView, so every handler that touches a view depends on the view existing.
 * Resend and change-phone clicks are reported to the tracker before the view model is told.
 */
package ir.obredex.presentation.useraccount;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;

import javax.inject.Inject;

import ir.obredex.R;
import ir.obredex.domain.LoginTracker;
import ir.obredex.domain.util.TextHighlighter;
import app.history2.BaseFragment;
import ir.weldazo.UiUtils;

public class LoginEnterCodeFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    LoginViewModel viewModel;
    @BindView(R.id.et_pin_entry)
    PinEntryEditText etPinEntry;
    @BindView(R.id.tv_phone_caption)
    TextView         tvPhoneNumber;
    @BindView(R.id.btnResend)
    MaterialButton   btnResendCode;
    @BindView(R.id.btn_submit)
    Button           btnSubmit;
    @BindView(R.id.tv_code_error)
    TextView         tvCodeError;
    @BindView(R.id.pb_loading)
    ProgressBar      pbLoading;
    @Inject
    LoginTracker tracker;
    private Unbinder unbinder;

    public static LoginEnterCodeFragment newInstance() {
        return new LoginEnterCodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_enter_code, container, false);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same instance the activity and phone fragment
        // use, and the phone number entered on the earlier step is available here.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(LoginViewModel.class);
        // The view lifecycle owner is passed rather than the fragment, tying these handlers to the
        // current view, which onDestroyView unbinds.
        viewModel.getPhoneNumber().a(getViewLifecycleOwner(), this::showPhoneNumber);
        viewModel.getResendEnabled().a(getViewLifecycleOwner(), this::updateResendState);
        viewModel.getResendCountdown().a(getViewLifecycleOwner(), this::showResendCountdown);
        viewModel.getSubmitEnabled().a(getViewLifecycleOwner(), this::setSubmitEnabled);
        viewModel.getCodeError().a(getViewLifecycleOwner(), this::showCodeError);
        viewModel.getLoading().a(getViewLifecycleOwner(), this::showLoading);
        etPinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sent on every edit, including partial codes, so the view model can update submit
                // enablement and errors as the user types.
                viewModel.onCodeChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        UiUtils.showKeyboard(getActivity(), etPinEntry);
    }

    private void hideKeyboard() {
        // Guards against a call after unbind, when the bound field has been set to null.
        if (etPinEntry != null)
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(etPinEntry.getWindowToken(), 0);
    }


    private void showPhoneNumber(String phone) {
        int accentColor = ContextCompat.getColor(getContext(), R.color.primary);
        String message = getString(R.string.sent_auth_code_hint, phone);
        // TextHighlighter gets the full formatted hint plus the phone substring, so only the
        // number inside the sentence is drawn in the primary color.
        tvPhoneNumber.setText(TextHighlighter.highlight(message, phone, accentColor));
    }


    private void updateResendState(Boolean enabled) {
        int primaryColor = ContextCompat.getColor(getActivity(), R.color.primary);
        int snapeColor = ContextCompat.getColor(getActivity(), R.color.snape);
        // When disabled the button stays visible but loses its listener and turns the snape color,
        // while the countdown handler supplies its text; when enabled the label is reset to
        // resend_code, replacing any countdown text.
        if (enabled) {
            btnResendCode.setTextColor(primaryColor);
            btnResendCode.setText(getString(R.string.resend_code));
            btnResendCode.setOnClickListener(this::onResendClicked);
        } else {
            btnResendCode.setTextColor(snapeColor);
            btnResendCode.setOnClickListener(null);
        }
    }

    private void onResendClicked(View view) {
        tracker.trackResendCodeClicked();
        viewModel.resendCode();
    }

    private void showResendCountdown(String countdown) {
        // The view model decides the countdown text; a value such as "30" just fills the
        // placeholder in resend_code_seconds.
        btnResendCode.setText(getString(R.string.resend_code_seconds, countdown));
    }

    private void setSubmitEnabled(Boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    private void showCodeError(String error) {
        // TextUtils.isEmpty treats null and "" alike, so either one clears and collapses the error
        // line.
        if (TextUtils.isEmpty(error)) {
            tvCodeError.setText("");
            tvCodeError.setVisibility(View.GONE);
        } else {
            tvCodeError.setVisibility(View.VISIBLE);
            tvCodeError.setText(error);
        }
    }

    private void showLoading(Boolean loading) {
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The pin field is locked while loading so the code cannot change during a request.
        etPinEntry.setEnabled(!loading);
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        // The code is read straight from the field rather than from the earlier onCodeChanged
        // calls.
        String code = etPinEntry.getText().toString();
        viewModel.submitCode(code);
        // The keyboard is hidden only after the code has been handed to the view model.
        hideKeyboard();
    }

    @OnClick(R.id.btnChangeMobile)
    void onEditPhoneClicked() {
        tracker.trackEditPhoneClicked();
        viewModel.editPhone();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where binding never happened.
        if (unbinder != null) unbinder.unbind();
    }
}
