/*
 * Connects LoginEnterPhoneFragment to its layout: the constructor finds each required view by id,
 * assigns it to the fragment, and makes the terms text and the login button call
 * onTermsAndConditionsClicked and onLoginClicked. The two clickable views are held here so unbind
 * can remove their listeners after nulling the fragment's fields; a second unbind throws.
 */
package ir.obredex.presentation.useraccount;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import ir.obredex.R;

public class LoginEnterPhoneFragment_ViewBinding implements Unbinder {
    private LoginEnterPhoneFragment target;

    private View viewTermsAndConditions;

    private View viewLogin;

    public LoginEnterPhoneFragment_ViewBinding(final LoginEnterPhoneFragment target, View source) {
        this.target = target;

        View view;
        // The terms text is both a field and a click target, so it is found once, cast to TextView
        // and given its listener; the description names both uses for failure reports.
        view = Utils.findRequiredView(source, R.id.tv_terms_and_conditions, "field 'tvTermsAndConditions' and method 'onTermsAndConditionsClicked'");
        target.tvTermsAndConditions = Utils.castView(view, R.id.tv_terms_and_conditions, "field 'tvTermsAndConditions'", TextView.class);
        viewTermsAndConditions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTermsAndConditionsClicked();
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etPhone'", TextInputEditText.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewLogin = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap leads to
        // one submitPhone call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClicked();
            }
        });
        target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginEnterPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the null check above rejects any later call.
        this.target = null;

        target.tvTermsAndConditions = null;
        target.etPhone = null;
        target.pbLoading = null;
        target.btnLogin = null;
        target.tvPhoneError = null;

        // Detaching the listeners drops the anonymous listeners' references to the fragment.
        viewTermsAndConditions.setOnClickListener(null);
        viewTermsAndConditions = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
