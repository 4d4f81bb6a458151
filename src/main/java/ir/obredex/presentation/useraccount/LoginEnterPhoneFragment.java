/*
 * Shows the phone-number step: text typed into the mobile field is forwarded to the
 * activity-scoped LoginViewModel, and the login button submits it. The view model's loading,
 * phone-valid and phone-error streams drive the progress bar, the button's enabled state, the
 * terms line and the error line. A phone entered before, for example when returning from the code
 * step, is restored from the view model and pushed back to it so validity is recomputed. The terms
 * text is highlighted and opens the terms screen when clicked.
 */
package ir.obredex.presentation.useraccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.textfield.TextInputEditText;

import javax.inject.Inject;

import ir.obredex.R;
import ir.obredex.domain.util.TextHighlighter;
import app.history2.BaseFragment;
import ir.weldazo.UiUtils;

public class LoginEnterPhoneFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    LoginViewModel viewModel;
    @BindView(R.id.tv_terms_and_conditions)
    TextView     tvTermsAndConditions;
    @BindView(R.id.etMobile)
    TextInputEditText etPhone;
    Unbinder unbinder;
    @BindView(R.id.pb_loading)
    ProgressBar      pbLoading;
    @BindView(R.id.btn_login)
    Button           btnLogin;
    @BindView(R.id.tv_phone_error)
    TextView         tvPhoneError;

    public static LoginEnterPhoneFragment newInstance() {
        return new LoginEnterPhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_enter_phone, container, false);
        // Kept so onDestroyView can unbind the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared with the activity and the code fragment, which is how getEnteredPhone survives
        // this fragment being replaced.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(LoginViewModel.class);
        viewModel.getLoading().a(this, loading -> updateLoadingState(loading));
        viewModel.getPhoneValid().a(this, this::updateTermsVisibility);
        viewModel.getPhoneError().observe(this, this::showPhoneError);
        String phone = viewModel.getEnteredPhone();
        // Restored text is set before the watcher is attached, so it does not reach onPhoneChanged
        // by itself; the cursor goes to the end, e.g. index 11 for an 11-digit number.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }
        setupPhoneInput();
        UiUtils.showKeyboard(getActivity(), etPhone);
    }

    private void setupPhoneInput() {
        setupTermsText();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.onPhoneChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Reports the current text once, covering restored or empty input, since setText ran
        // before the watcher existed.
        viewModel.onPhoneChanged(etPhone.getText().toString());
    }

    private void setupTermsText() {
        int linkColor = ContextCompat.getColor(getContext(), R.color.primary);
        String termsText = getContext().getString(R.string.terms_and_conditions);
        // The whole caption is taken from the view's current text, and only the
        // terms_and_conditions substring inside it gets the primary color.
        tvTermsAndConditions
                .setText(TextHighlighter.highlight(tvTermsAndConditions.getText().toString(),
                        termsText, linkColor));
    }

    private void updateLoadingState(Boolean loading) {
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        etPhone.setEnabled(!loading);
        // While loading the button is always disabled; afterwards it follows the last phone-valid
        // value, and is enabled when the no-argument a yields null.
        if (loading) {
            btnLogin.setEnabled(false);
        } else {
            if (viewModel.getPhoneValid().a() != null)
                btnLogin.setEnabled(viewModel.getPhoneValid().a());
            else
                btnLogin.setEnabled(true);
        }
    }

    private void updateTermsVisibility(Boolean visible) {
        btnLogin.setEnabled(visible);
        // INVISIBLE rather than GONE keeps the terms line's space, so the layout does not shift as
        // the number turns valid or invalid.
        tvTermsAndConditions.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void showPhoneError(String error) {
        // null and "" both clear and hide the error line.
        if (TextUtils.isEmpty(error)) {
            tvPhoneError.setText("");
            tvPhoneError.setVisibility(View.GONE);
        } else {
            tvPhoneError.setVisibility(View.VISIBLE);
            tvPhoneError.setText(error);
        }
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked() {
        // The number is read directly from the field at click time.
        String mobile = etPhone.getText().toString();
        viewModel.submitPhone(mobile);
    }

    @OnClick(R.id.tv_terms_and_conditions)
    void onTermsAndConditionsClicked() {
        UiUtils.openTermsAndConditions(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
