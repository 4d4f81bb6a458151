/*
 * Gives typed access to the six views of the dialog_buttons layout: a platform Button for cancel,
 * MaterialButtons for confirm and retry, a divider, and title and message text views. inflate
 * parses the layout under an optional parent and hands the root to bind. bind looks the children
 * up in a fixed order and builds the object only if all are present. Because the order is fixed,
 * when several views are absent the message names the earliest. For example, if both retry and
 * title are missing, retry_button is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Declared as a plain Button while the other two are MaterialButton; the lookup result is cast
     * to the declared type, so a view of an unrelated class under this id fails with
     * ClassCastException.
     */
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton retryButton;

    /**
     * Typed as View, so any view class under the divider id is accepted; RecentSearchesBinding
     * binds the same id the same way.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    private DialogButtonsBinding2(@NonNull ConstraintLayout root, @NonNull Button cancelButton,
            @NonNull MaterialButton confirmButton, @NonNull MaterialButton retryButton,
            @NonNull View divider, @NonNull TextView titleView, @NonNull TextView messageView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.retryButton = retryButton;
        this.divider = divider;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while attachToRoot false defers attaching to the
        // check below.
        View root = inflater.inflate(LayoutRes.dialog_buttons, parent, false);
        if (attachToParent)  {
            // Requires a non-null parent whenever attachToParent is true; otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonsBinding2 bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup jumps past the return to the throw, with id naming the view that was
        // missing.
        missingId: {
            id = ResourceIds.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.confirm_button;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.retry_button;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated or supplied root is not a
            // ConstraintLayout.
            return new DialogButtonsBinding2((ConstraintLayout) rootView, cancelButton,
                    confirmButton, retryButton, divider, titleView, messageView);
        }
        // Converts the int id into its readable resource name for the exception text; an id
        // unknown to these resources would instead raise Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
