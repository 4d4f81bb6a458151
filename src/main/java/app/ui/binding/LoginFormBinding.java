/*
 * Binds an already inflated ConstraintLayout login form with a submit button, an email field, a
 * logo image, title and body texts and a bottom divider. There is no inflate method, so the caller
 * must inflate the layout itself and pass its root to bind. bind checks the six ids in a fixed
 * order and constructs the object only when all are present. Several ids are shared with other
 * layouts: image_view with CardImageBinding2, title_view with DialogButtonsBinding2 and
 * submit_button with PreferencesFormBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText emailField;

    /**
     * Found under image_view, the same id CardImageBinding2 binds as its image.
     */
    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView titleView;

    /**
     * Found under body_text rather than message_view, unlike the message fields of the dialog and
     * preference bindings.
     */
    @NonNull
    public final TextView messageView;

    /**
     * Declared as View, so any view class under bottom_divider passes.
     */
    @NonNull
    public final View dividerView;

    private LoginFormBinding(@NonNull ConstraintLayout root, @NonNull Button submitButton,
            @NonNull EditText emailField, @NonNull ImageView logoView, @NonNull TextView titleView,
            @NonNull TextView messageView, @NonNull View dividerView) {
        this.root = root;
        this.submitButton = submitButton;
        this.emailField = emailField;
        this.logoView = logoView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each missing view breaks out with id pointing at it; for example, if email_field is
        // absent, the lookups stop there and image_view and later ids are never checked.
        missingId: {
            id = ResourceIds.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.email_field;
            EditText emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = ResourceIds.image_view;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = ResourceIds.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.body_text;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = ResourceIds.bottom_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LoginFormBinding((ConstraintLayout) rootView, submitButton, emailField,
                    logoView, titleView, messageView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name from getResourceName rather than the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
