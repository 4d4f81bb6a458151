/*
 * Exposes a LinearLayout root and its fifteen required children as public final fields: a title
 * text, a toolbar, a button, five check boxes, a search input, five LinearLayouts and emptyText.
 * inflate inflates the layout resource without attaching, optionally adds the root to the parent,
 * and then calls bind. bind looks up each child in declaration order and builds the binding only
 * once every lookup succeeds. A failed lookup ends the sequence and throws a NullPointerException
 * carrying that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FilterOptionsLayoutBinding implements ViewBinding {

    private final @NonNull
    LinearLayout root;

    public final @NonNull
    TextView titleText;

    public final @NonNull
    AppToolbar toolbar;

    /**
     * Looked up under ResourceIds.formButton, the same id ToolbarFormLayoutBinding binds to its
     * actionButton.
     */
    public final @NonNull
    Button button;

    /**
     * The five check boxes and the five LinearLayouts below share only a numeric suffix; the
     * binding creates no link between any box and any layout.
     */
    public final @NonNull
    AppCompatCheckBox checkBox1;

    public final @NonNull
    AppCompatCheckBox checkBox2;

    public final @NonNull
    AppCompatCheckBox checkBox3;

    public final @NonNull
    AppCompatCheckBox checkBox4;

    public final @NonNull
    AppCompatCheckBox checkBox5;

    /**
     * Looked up under ResourceIds.firstInput, the id ToolbarFormLayoutBinding binds to input1.
     */
    public final @NonNull
    EditText searchInput;

    public final @NonNull
    LinearLayout layout1;

    public final @NonNull
    LinearLayout layout2;

    public final @NonNull
    LinearLayout layout3;

    public final @NonNull
    LinearLayout layout4;

    public final @NonNull
    LinearLayout layout5;

    public final @NonNull
    TextView emptyText;

    /**
     * Parameters arrive in the order bind looks them up. The constructor is private, so only bind
     * can pair a root with its children.
     */
    private FilterOptionsLayoutBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
        @NonNull AppToolbar toolbar, @NonNull Button button, @NonNull AppCompatCheckBox checkBox1,
        @NonNull AppCompatCheckBox checkBox2, @NonNull AppCompatCheckBox checkBox3,
        @NonNull AppCompatCheckBox checkBox4, @NonNull AppCompatCheckBox checkBox5,
        @NonNull EditText searchInput, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
        @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull LinearLayout layout5,
        @NonNull TextView emptyText) {
        this.root = root;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.button = button;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.searchInput = searchInput;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.emptyText = emptyText;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return root;
    }

    public @NonNull
    static FilterOptionsLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // id is rewritten before every lookup. If checkBox1 to checkBox3 are present and
            // checkBox4 is absent, the break leaves id at ResourceIds.checkBox4, the remaining
            // eight lookups are skipped, and the exception names checkBox4's resource.
            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.formButton;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.checkBox1;
            AppCompatCheckBox checkBox1 = ViewBindings.findChildViewById(view, id);
            if (checkBox1 == null) {
                break missingId;
            }

            id = ResourceIds.checkBox2;
            AppCompatCheckBox checkBox2 = ViewBindings.findChildViewById(view, id);
            if (checkBox2 == null) {
                break missingId;
            }

            id = ResourceIds.checkBox3;
            AppCompatCheckBox checkBox3 = ViewBindings.findChildViewById(view, id);
            if (checkBox3 == null) {
                break missingId;
            }

            id = ResourceIds.checkBox4;
            AppCompatCheckBox checkBox4 = ViewBindings.findChildViewById(view, id);
            if (checkBox4 == null) {
                break missingId;
            }

            id = ResourceIds.checkBox5;
            AppCompatCheckBox checkBox5 = ViewBindings.findChildViewById(view, id);
            if (checkBox5 == null) {
                break missingId;
            }

            id = ResourceIds.firstInput;
            // A view under this id that is not an EditText causes a ClassCastException at this
            // assignment rather than a null result, so it bypasses the missing-id message.
            EditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.optionLayout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(view, id);
            if (layout1 == null) {
                break missingId;
            }

            id = ResourceIds.optionLayout2;
            LinearLayout layout2 = ViewBindings.findChildViewById(view, id);
            if (layout2 == null) {
                break missingId;
            }

            id = ResourceIds.optionLayout3;
            LinearLayout layout3 = ViewBindings.findChildViewById(view, id);
            if (layout3 == null) {
                break missingId;
            }

            id = ResourceIds.optionLayout4;
            LinearLayout layout4 = ViewBindings.findChildViewById(view, id);
            if (layout4 == null) {
                break missingId;
            }

            id = ResourceIds.optionLayout5;
            LinearLayout layout5 = ViewBindings.findChildViewById(view, id);
            if (layout5 == null) {
                break missingId;
            }

            id = ResourceIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout runs only after all fifteen children are found,
            // and it throws ClassCastException for any other root type.
            return new FilterOptionsLayoutBinding((LinearLayout) view, titleText, toolbar, button,
                checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, searchInput, layout1,
                layout2, layout3, layout4, layout5, emptyText);
        }
        // The name comes from the id left by the failed step, never from a later lookup.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public static FilterOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout id to be inflated
        int layoutId = LayoutRes.filterOptionsLayout;

        // Inflate and possibly attach to the parent the defined layout
        View root = inflater.inflate(layoutId, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }

        // Inflate returns the layout root view, not exactly the binding, since we cannot create the
        // binding directly because is intended to be private, we use the bind function instead
        return bind(root);


    }
}
