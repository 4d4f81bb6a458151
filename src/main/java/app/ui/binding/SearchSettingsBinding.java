/*
 * Binds the search_settings layout: a LinearLayout root with a header title, a custom toolbar, a
 * clear button, origin and destination edit fields and a results header text. inflate parses the
 * layout and delegates to bind. bind checks the six ids in order and builds the object only when
 * all are present. Otherwise it throws, naming the first missing id. Five of its ids
 * (header_title, app_toolbar, action_button, input_field, hint_text) are the same ones
 * EditSettingsBinding resolves, and destination_field is the only id unique to this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleView;

    /**
     * Must be the app's AppToolbar class or a subclass; another view class under app_toolbar fails
     * the cast in bind.
     */
    @NonNull
    public final AppToolbar toolbar;

    /**
     * Found under action_button, the id EditSettingsBinding binds as its save button.
     */
    @NonNull
    public final Button clearButton;

    /**
     * Found under the generic input_field id, with destinationField under its own
     * destination_field id.
     */
    @NonNull
    public final EditText originField;

    @NonNull
    public final EditText destinationField;

    /**
     * Found under hint_text, the id EditSettingsBinding binds as its hint text.
     */
    @NonNull
    public final TextView resultsHeader;

    private SearchSettingsBinding(@NonNull LinearLayout root, @NonNull TextView titleView,
            @NonNull AppToolbar toolbar, @NonNull Button clearButton,
            @NonNull EditText originField, @NonNull EditText destinationField,
            @NonNull TextView resultsHeader) {
        this.root = root;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.clearButton = clearButton;
        this.originField = originField;
        this.destinationField = destinationField;
        this.resultsHeader = resultsHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params here; adding the view to it is handled below.
        View root = inflater.inflate(LayoutRes.search_settings, parent, false);
        if (attachToParent)  {
            // Throws NullPointerException if attaching to a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSettingsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Lookups run in declaration order; for example, a layout lacking only destination_field
        // passes the first four checks and reports destination_field.
        missingId: {
            id = ResourceIds.header_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.app_toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.action_button;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = ResourceIds.input_field;
            EditText originField = ViewBindings.findChildViewById(rootView, id);
            if (originField == null) {
                break missingId;
            }

            id = ResourceIds.destination_field;
            EditText destinationField = ViewBindings.findChildViewById(rootView, id);
            if (destinationField == null) {
                break missingId;
            }

            id = ResourceIds.hint_text;
            TextView resultsHeader = ViewBindings.findChildViewById(rootView, id);
            if (resultsHeader == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new SearchSettingsBinding((LinearLayout) rootView, titleView, toolbar,
                    clearButton, originField, destinationField, resultsHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/name form of the missing id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
