/*
 * Groups a LinearLayout root with a toolbar, an action button, two EditTexts and two TextView
 * labels into public final fields. inflate inflates the layout resource, optionally adds the root
 * to parent, and calls bind. bind looks up the six children in order and creates the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing
 * resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarFormLayoutBinding implements ViewBinding {

    private final @NonNull
    LinearLayout root;

    public final @NonNull
    AppToolbar toolbar;

    /**
     * Looked up under ResourceIds.formButton.
     */
    public final @NonNull
    Button actionButton;

    /**
     * input1 and input2 come from ResourceIds.firstInput and secondInput, and label1 and label2
     * from firstLabel and secondLabel. The binding does not tie any label to its input.
     */
    public final @NonNull
    EditText input1;

    public final @NonNull
    EditText input2;

    public final @NonNull
    TextView label1;

    public final @NonNull
    TextView label2;

    /**
     * The private constructor takes the views in the order bind finds them, so only bind can build
     * an instance.
     */
    private ToolbarFormLayoutBinding(@NonNull LinearLayout root, @NonNull AppToolbar toolbar,
        @NonNull Button actionButton, @NonNull EditText input1, @NonNull EditText input2,
        @NonNull TextView label1, @NonNull TextView label2) {
        this.root = root;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.input1 = input1;
        this.input2 = input2;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return root;
    }

    public @NonNull
    static ToolbarFormLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // id is reassigned before each lookup. If the toolbar, the button and both inputs
            // exist but firstLabel does not, id stays ResourceIds.firstLabel, secondLabel is never
            // searched, and the message names firstLabel.
            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.formButton;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.firstInput;
            EditText input1 = ViewBindings.findChildViewById(view, id);
            if (input1 == null) {
                break missingId;
            }

            id = ResourceIds.secondInput;
            EditText input2 = ViewBindings.findChildViewById(view, id);
            if (input2 == null) {
                break missingId;
            }

            id = ResourceIds.firstLabel;
            TextView label1 = ViewBindings.findChildViewById(view, id);
            if (label1 == null) {
                break missingId;
            }

            id = ResourceIds.secondLabel;
            TextView label2 = ViewBindings.findChildViewById(view, id);
            if (label2 == null) {
                break missingId;
            }

            // The LinearLayout cast runs last and throws ClassCastException for a root of another
            // type.
            return new ToolbarFormLayoutBinding((LinearLayout) view, toolbar, actionButton, input1,
                input2, label1, label2);
        }
        // getResourceName turns the id left by the failing step into a readable resource name for
        // the exception.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public static ToolbarFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout id to be inflated
        int layoutId = LayoutRes.toolbarFormLayout;

        // Inflate and possibly attach to the parent the defined layout
        View root = inflater.inflate(layoutId, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        // Inflate returns the layout root view, not exactly the binding, since we cannot create the
        // binding directly because is intended to be private, we use the bind function instead
        return bind(root);


    }
}
