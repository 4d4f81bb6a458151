/*
 * Connects LoginEnterCodeFragment to its layout: the constructor finds each required view by id,
 * casts it, assigns it to the fragment's fields, and attaches click listeners that call
 * onSubmitClicked and onEditPhoneClicked. The two clickable views are also kept in this object so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package ir.obredex.presentation.useraccount;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;

import ir.obredex.R;

public class LoginEnterCodeFragment_ViewBinding implements Unbinder {
    private LoginEnterCodeFragment target;

    private View viewSubmit;

    private View viewChangeMobile;

    public LoginEnterCodeFragment_ViewBinding(final LoginEnterCodeFragment target, View source) {
        this.target = target;

        target.etPinEntry = Utils.findRequiredViewAsType(source, R.id.et_pin_entry, "field 'etPinEntry'", PinEntryEditText.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_caption, "field 'tvPhoneNumber'", TextView.class);
        target.btnResendCode = Utils.findRequiredViewAsType(source, R.id.btnResend, "field 'btnResendCode'", MaterialButton.class);
        View view;
        // The submit button is both a field and a click target, so it is found once, cast to
        // Button and then given its listener; the description names both uses for failure reports.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap submits the code
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClicked();
            }
        });
        target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        // Only a listener is bound for the change-mobile view; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.btnChangeMobile, "method 'onEditPhoneClicked'");
        viewChangeMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditPhoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginEnterCodeFragment target = this.target;
        // target is set to null on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPinEntry = null;
        target.tvPhoneNumber = null;
        target.btnResendCode = null;
        target.btnSubmit = null;
        target.tvCodeError = null;
        target.pbLoading = null;

        // Listeners are removed so the views no longer reach the fragment through the anonymous
        // listeners.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewChangeMobile.setOnClickListener(null);
        viewChangeMobile = null;
    }
}
