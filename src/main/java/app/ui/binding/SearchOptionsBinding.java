/*
 * Binds the search_options layout: a LinearLayout root with a title, an AppToolbar, a Button, an
 * EditText, two option LinearLayouts, two AppCompatRadioButtons and a caption. inflate builds the
 * tree and hands it to bind, which resolves all nine children by id in a fixed order. The binding
 * is constructed only once every child is present. The ids for title, toolbar, button, input and
 * caption are the same form ids ToolbarFormBinding4 uses, so changing them affects both bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchOptionsBinding implements ViewBinding {

    public static SearchOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.search_options, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return SearchOptionsBinding.bind(view);
    }

    public final TextView title;

    public final AppToolbar toolbar;

    public final Button button;

    public final EditText input;

    /**
     * firstLayout and secondLayout are bound to first_option_layout and second_option_layout.
     */
    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    /**
     * radioOneWay is bound to first_option_radio and radioTwoWay to second_option_radio, so the
     * field names and the ids differ.
     */
    public final AppCompatRadioButton radioOneWay;

    public final AppCompatRadioButton radioTwoWay;
    public final TextView caption;


    private final LinearLayout root;
    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }


    private SearchOptionsBinding(LinearLayout root, TextView title, AppToolbar toolbar, Button button, EditText input, LinearLayout firstLayout, LinearLayout secondLayout, AppCompatRadioButton radioOneWay, AppCompatRadioButton radioTwoWay, TextView caption) {
        this.root = root;
        this.title = title;
        this.toolbar = toolbar;
        this.button = button;
        this.input = input;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.radioOneWay = radioOneWay;
        this.radioTwoWay = radioTwoWay;
        this.caption = caption;
    }

    public static SearchOptionsBinding bind(View rootView) {
        // Order of checks: title, toolbar, button and input, then both option layouts, both radios
        // and finally form_caption; id holds the step that failed.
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
                        id = ResourceIds.first_option_layout;
                        LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if(firstLayout != null) {
                            id = ResourceIds.second_option_layout;
                            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if(secondLayout != null) {
                                // E.g. with both option layouts present but first_option_radio
                                // absent, id stays first_option_radio and the error names it.
                                id = ResourceIds.first_option_radio;
                                AppCompatRadioButton radioOneWay = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                                if(radioOneWay != null) {
                                    id = ResourceIds.second_option_radio;
                                    AppCompatRadioButton radioTwoWay = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                                    if(radioTwoWay != null) {
                                        id = ResourceIds.form_caption;
                                        TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if(caption != null) {
                                            // Every field is non-null here, but the LinearLayout
                                            // cast of the root can still throw ClassCastException.
                                            return new SearchOptionsBinding((LinearLayout) rootView, title, toolbar, button, input, firstLayout, secondLayout, radioOneWay, radioTwoWay, caption);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName throws if id is unknown to the resources, and that exception replaces
        // this NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
