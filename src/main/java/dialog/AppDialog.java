package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

/**
 * An alert dialog built by chained calls: title, message, a custom layout, a cancel button and the primary and
 * secondary buttons. Their actions decide themselves whether to dismiss, so a button click keeps the dialog open
 * unless the action dismisses it. The custom layout's views can be looked up before the dialog is first shown.
 */
public class AppDialog extends AlertDialog {
    private View customView;
    private Function1<AppDialog, ?> primaryAction;
    private Function1<AppDialog, ?> secondaryAction;

    protected AppDialog(Context context, int theme) {
        super(context, theme);
        setOnShowListener(dialog -> bindButtons());
    }

    public static AppDialog create(Context context) {
        return new AppDialog(context, 0);
    }

    public static AppDialog create(Context context, int theme) {
        return new AppDialog(context, theme);
    }

    public AppDialog withTitle(@StringRes int title) {
        setTitle(title);
        return this;
    }

    public AppDialog withMessage(@StringRes int message) {
        setMessage(getContext().getString(message));
        return this;
    }

    public AppDialog withLayout(int layout) {
        customView = LayoutInflater.from(getContext()).inflate(layout, null, false);
        setView(customView);
        return this;
    }

    public AppDialog withCancelText(@StringRes int text) {
        setButton(BUTTON_NEUTRAL, getContext().getString(text), (DialogInterface.OnClickListener) null);
        return this;
    }

    public AppDialog withPrimaryButton(@StringRes int text, Function1<AppDialog, ?> action) {
        primaryAction = action;
        setButton(BUTTON_POSITIVE, getContext().getString(text), (DialogInterface.OnClickListener) null);
        return this;
    }

    public AppDialog withSecondaryButton(@StringRes int text, Function1<AppDialog, ?> action) {
        secondaryAction = action;
        setButton(BUTTON_NEGATIVE, getContext().getString(text), (DialogInterface.OnClickListener) null);
        return this;
    }

    private void bindButtons() {
        bind(getButton(BUTTON_POSITIVE), primaryAction);
        bind(getButton(BUTTON_NEGATIVE), secondaryAction);
    }

    private void bind(Button button, Function1<AppDialog, ?> action) {
        if (button != null && action != null) button.setOnClickListener(v -> action.invoke(this));
    }

    @Override
    public <T extends View> T findViewById(int id) {
        if (customView != null) {
            T view = customView.findViewById(id);
            if (view != null) return view;
        }
        return super.findViewById(id);
    }
}
