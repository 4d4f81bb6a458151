/*
 * Binds a ConstraintLayout holding three text views, looked up under textOne, textTwo and
 * textThree. inflate builds the tripleText layout and optionally attaches it. bind returns a
 * complete binding, or throws for the first text view not found.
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

public final class TripleTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    private TripleTextBinding(
            ConstraintLayout rootView,
            TextView textOne,
            TextView textTwo,
            TextView textThree) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TripleTextBinding bind(View rootView) {
        // Each lookup records its id first, so when textOne and textTwo exist but textThree does
        // not, the message names ResourceIds.textThree.
        int id;
        id = ResourceIds.textOne;
        TextView textOne = ViewBindings.findChildViewById(rootView, id);
        if (textOne != null) {
            id = ResourceIds.textTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo != null) {
                id = ResourceIds.textThree;
                TextView textThree = ViewBindings.findChildViewById(rootView, id);
                if (textThree != null) {
                    // Built only when all three text views exist; the root cast throws
                    // ClassCastException if it is not a ConstraintLayout.
                    return new TripleTextBinding((ConstraintLayout) rootView, textOne, textTwo, textThree);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TripleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than parent; it is attached
        // only if attachToParent is true.
        View root = inflater.inflate(LayoutRes.tripleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
