/*
 * Binds the toolbar_form4 layout, a LinearLayout root with a title, an AppToolbar, a Button, an
 * EditText and a caption. inflate creates the tree and hands it to bind, which checks form_title,
 * form_toolbar, form_button, form_input and form_caption in that order. The first absent child is
 * reported by resource name in a NullPointerException. These are the same form ids that
 * SearchOptionsBinding resolves, without its option views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding4 implements ViewBinding {

    public static ToolbarFormBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly.
        View view = inflater.inflate(LayoutRes.toolbar_form4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return ToolbarFormBinding4.bind(view);
    }

    public final TextView title;

    public final AppToolbar toolbar;

    public final Button button;

    public final EditText input;

    public final TextView caption;


    private final LinearLayout root;
    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }


    private ToolbarFormBinding4(LinearLayout root, TextView title, AppToolbar toolbar, Button button, EditText input, TextView caption) {
        this.root = root;
        this.title = title;
        this.toolbar = toolbar;
        this.button = button;
        this.input = input;
        this.caption = caption;
    }

    public static ToolbarFormBinding4 bind(View rootView) {
        // E.g. with title, toolbar and button present but form_input absent, id is form_input when
        // the failure is reported.
        int id = ResourceIds.form_title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(title != null) {
            id = ResourceIds.form_toolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
            if(toolbar != null) {
                id = ResourceIds.form_button;
                Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                if(button != null) {
                    id = ResourceIds.form_input;
                    EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if(input != null) {
                        id = ResourceIds.form_caption;
                        TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if(caption != null) {
                            // The root cast runs only after all five children are found, so
                            // another root type throws ClassCastException here.
                            return new ToolbarFormBinding4((LinearLayout) rootView, title, toolbar, button, input, caption);
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
