/*
 * Gives typed access to the single text view, found under ResourceIds.singleTextView, in a
 * ConstraintLayout built from the singleText layout. bind throws with that id's name if the text
 * view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textView;

    private SingleTextBinding3(
            ConstraintLayout rootView,
            TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SingleTextBinding3 bind(View rootView) {
        int id;
        // With only one lookup, id can only hold singleTextView when the exception is built.
        id = ResourceIds.singleTextView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            // The root is cast only after the child is found; a non-ConstraintLayout root throws
            // ClassCastException.
            return new SingleTextBinding3((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SingleTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so root itself is returned; attaching to parent happens only on
        // request.
        View root = inflater.inflate(LayoutRes.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
