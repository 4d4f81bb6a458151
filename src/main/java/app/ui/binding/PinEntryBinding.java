/*
 * Binds a layout rooted in a CoordinatorLayout that holds four MaterialButtons, a
 * TextInputEditText with its TextInputLayout, a PinEntryEditText, a Group, a barrier, state views
 * and five text views. inflate builds the views and passes the root to bind. bind looks up
 * nineteen children by ID, casts the root partway through, and throws for the first ID not found.
 * The root is stored twice, as root and as coordinator. Several field names differ from the IDs
 * they are found by, so the lookup in bind, not the field name, tells which view a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.obredex.boom.resource.LoadingErrorStateView;
import app.res.ResourceIds;
import app.res.LayoutRes;

public final class PinEntryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Holds the view found under ResourceIds.primaryButton.
     */
    @NonNull
    public final MaterialButton btnChangeMobile;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialButton tertiaryButton;
    /**
     * Holds the view found under ResourceIds.cancelButton.
     */
    @NonNull
    public final MaterialButton btnResend;
    @NonNull
    public final View separator;
    @NonNull
    public final Barrier barrier;
    /**
     * Found under ResourceIds.input, and its enclosing tilMobile under ResourceIds.inputLayout.
     */
    @NonNull
    public final TextInputEditText etMobile;
    /**
     * Found under ResourceIds.pinInput.
     */
    @NonNull
    public final PinEntryEditText etPinEntry;
    /**
     * Found under ResourceIds.group.
     */
    @NonNull
    public final Group googleGroup;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LoadingErrorStateView errorState;
    @NonNull
    public final FrameLayout loadingFrame;
    /**
     * The same object as root, so getRoot and this field return the identical CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final View footer;
    @NonNull
    public final TextInputLayout tilMobile;
    /**
     * Found under ResourceIds.hint.
     */
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView status;
    /**
     * Found under ResourceIds.helper.
     */
    @NonNull
    public final TextView tvTermsAndCondition;
    @NonNull
    public final TextView counter;

    /**
     * Argument order must match the call in bind. The constructor takes four MaterialButton, five
     * TextView, two View and two CoordinatorLayout parameters, so a swap within a type would
     * compile but store the wrong view.
     */
    private PinEntryBinding(@NonNull CoordinatorLayout root,
            @NonNull MaterialButton btnChangeMobile,
            @NonNull MaterialButton secondaryButton,
            @NonNull MaterialButton tertiaryButton,
            @NonNull MaterialButton btnResend,
            @NonNull View separator,
            @NonNull Barrier barrier,
            @NonNull TextInputEditText etMobile,
            @NonNull PinEntryEditText etPinEntry,
            @NonNull Group googleGroup,
            @NonNull ImageButton backButton,
            @NonNull LoadingErrorStateView errorState,
            @NonNull FrameLayout loadingFrame,
            @NonNull CoordinatorLayout coordinator,
            @NonNull View footer,
            @NonNull TextInputLayout tilMobile,
            @NonNull TextView tvHeader,
            @NonNull TextView message,
            @NonNull TextView status,
            @NonNull TextView tvTermsAndCondition,
            @NonNull TextView counter) {
        this.root = root;
        this.btnChangeMobile = btnChangeMobile;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.btnResend = btnResend;
        this.separator = separator;
        this.barrier = barrier;
        this.etMobile = etMobile;
        this.etPinEntry = etPinEntry;
        this.googleGroup = googleGroup;
        this.backButton = backButton;
        this.errorState = errorState;
        this.loadingFrame = loadingFrame;
        this.coordinator = coordinator;
        this.footer = footer;
        this.tilMobile = tilMobile;
        this.tvHeader = tvHeader;
        this.message = message;
        this.status = status;
        this.tvTermsAndCondition = tvTermsAndCondition;
        this.counter = counter;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. Attaching is done by the addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.pinEntry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinEntryBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // Lookups follow the field order, except coordinator, which is a cast rather than a
        // lookup. For example, if both separator and counter are absent, the error names
        // separator, and nothing after it is searched.
        missingId: {
            id = ResourceIds.primaryButton;
            // The primaryButton ID fills the field named btnChangeMobile.
            MaterialButton btnChangeMobile = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeMobile == null) {
                break missingId;
            }

            id = ResourceIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.tertiaryButton;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ResourceIds.cancelButton;
            // The cancelButton ID fills the field named btnResend.
            MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = ResourceIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.inputBarrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ResourceIds.input;
            TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = ResourceIds.pinInput;
            PinEntryEditText etPinEntry = ViewBindings.findChildViewById(rootView, id);
            if (etPinEntry == null) {
                break missingId;
            }

            id = ResourceIds.group;
            Group googleGroup = ViewBindings.findChildViewById(rootView, id);
            if (googleGroup == null) {
                break missingId;
            }

            id = ResourceIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.errorState;
            LoadingErrorStateView errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = ResourceIds.frame;
            FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) {
                break missingId;
            }

            // The root view itself is also exposed as the coordinator.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            // The root cast above runs before this lookup. So a root that is not a
            // CoordinatorLayout throws ClassCastException even when footer or a later view is also
            // absent.
            id = ResourceIds.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ResourceIds.inputLayout;
            TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
            if (tilMobile == null) {
                break missingId;
            }

            id = ResourceIds.hint;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = ResourceIds.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = ResourceIds.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = ResourceIds.helper;
            TextView tvTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsAndCondition == null) {
                break missingId;
            }

            id = ResourceIds.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            // coordinator fills both the root and the coordinator parameters, so one cast serves
            // both.
            return new PinEntryBinding(coordinator, btnChangeMobile, secondaryButton,
                    tertiaryButton, btnResend, separator, barrier, etMobile, etPinEntry, googleGroup,
                    backButton, errorState, loadingFrame, coordinator, footer, tilMobile, tvHeader, message,
                    status, tvTermsAndCondition, counter);
        }
        // id still holds the ID whose lookup returned null, and getResourceName turns it into the
        // readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
