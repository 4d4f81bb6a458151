/*
 * Binds the scroll_buttons layout, a ScrollView root with two MaterialButtons and two
 * AppCompatTextViews. inflate creates the views and passes them to bind, which checks
 * positive_button, negative_button, dialog_title and dialog_body in that order. bind throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonsBinding implements ViewBinding {

    public static ScrollButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, or addView below throws.
        View view = inflater.inflate(LayoutRes.scroll_buttons, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return ScrollButtonsBinding.bind(view);
    }

    public final MaterialButton positiveButton;

    public final MaterialButton negativeButton;

    public final AppCompatTextView titleText;

    public final AppCompatTextView bodyText;
    private final ScrollView root;
    @Override
    public final ScrollView getRoot() {
        return this.root;
    }


    private ScrollButtonsBinding(ScrollView root, MaterialButton positiveButton, MaterialButton negativeButton, AppCompatTextView titleText, AppCompatTextView bodyText) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public static ScrollButtonsBinding bind(View rootView) {
        // id tracks the current lookup; e.g. if both buttons and dialog_title are found but
        // dialog_body is not, id is left at dialog_body for the message.
        int id = ResourceIds.positive_button;
        MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if(positiveButton != null) {
            id = ResourceIds.negative_button;
            MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if(negativeButton != null) {
                id = ResourceIds.dialog_title;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if(titleText != null) {
                    id = ResourceIds.dialog_body;
                    AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if(bodyText != null) {
                        // The ScrollView root is cast last, so a different root type throws
                        // ClassCastException after all four children were found.
                        return new ScrollButtonsBinding((ScrollView) rootView, positiveButton, negativeButton, titleText, bodyText);
                    }
                }
            }
        }

        // getResourceName throws its own exception if id is unknown, and the NullPointerException
        // is then never built.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
