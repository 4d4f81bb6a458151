/*
 * Binds the edit_settings layout: a LinearLayout root holding a header title, a custom toolbar, a
 * save button, two AppCompat check boxes, an input field, left and right panels and a hint text.
 * inflate parses the layout and delegates to bind, which resolves the nine children in declaration
 * order. It constructs the object only after every lookup succeeds; otherwise it throws, naming
 * the first missing id. Its header, toolbar, button, input and hint ids are the same ones
 * SearchSettingsBinding resolves. Both classes therefore expect those ids in their layouts, while
 * the remaining ids here are specific to this layout.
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
import androidx.appcompat.widget.AppCompatCheckBox;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleView;

    /**
     * Typed as the app's own AppToolbar, so the view under app_toolbar must be that class or a
     * subclass; anything else fails the cast during bind.
     */
    @NonNull
    public final AppToolbar toolbar;

    /**
     * Found under the generic action_button id, which SearchSettingsBinding binds as its clear
     * button.
     */
    @NonNull
    public final Button saveButton;

    /**
     * Both check boxes use AppCompatCheckBox, so the layout must provide that class or a subclass
     * under these ids, not a plain CheckBox.
     */
    @NonNull
    public final AppCompatCheckBox firstCheckBox;

    @NonNull
    public final AppCompatCheckBox secondCheckBox;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Found under hint_text, the id SearchSettingsBinding binds as its results header.
     */
    @NonNull
    public final TextView hintView;

    private EditSettingsBinding(@NonNull LinearLayout root, @NonNull TextView titleView,
            @NonNull AppToolbar toolbar, @NonNull Button saveButton,
            @NonNull AppCompatCheckBox firstCheckBox, @NonNull AppCompatCheckBox secondCheckBox,
            @NonNull EditText inputField, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull TextView hintView) {
        this.root = root;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.inputField = inputField;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.hintView = hintView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to shape layout params here; whether it gets the view is decided
        // by attachToParent below.
        View root = inflater.inflate(LayoutRes.edit_settings, parent, false);
        if (attachToParent)  {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditSettingsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every lookup below follows the same pattern: set id first, then look up; a null result
        // breaks out so the throw can report that id.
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
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ResourceIds.first_check_box;
            AppCompatCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = ResourceIds.second_check_box;
            AppCompatCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = ResourceIds.input_field;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ResourceIds.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ResourceIds.hint_text;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root class throws
            // ClassCastException.
            return new EditSettingsBinding((LinearLayout) rootView, titleView, toolbar, saveButton,
                    firstCheckBox, secondCheckBox, inputField, leftPanel, rightPanel, hintView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if both first_check_box and hint_text are absent, the message names
        // first_check_box, because it is checked fourth and hint_text ninth.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
