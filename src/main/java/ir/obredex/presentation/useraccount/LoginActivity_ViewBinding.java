/*
 * Looks up the login toolbar in the given view and assigns it to the activity's toolbar field;
 * unbind clears that field again, and a second unbind throws.
 */
package ir.obredex.presentation.useraccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.login_toolbar, "field 'toolbar'", AppToolbar.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
