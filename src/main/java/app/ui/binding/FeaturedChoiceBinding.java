/*
 * Binds a layout whose root view is itself the FeaturedChoiceView, so root and choice refer to the
 * same object. inflate creates the view from the layout resource, and bind wraps it without any
 * child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;
import ir.obredex.boom.view.FeaturedChoiceView;

public final class FeaturedChoiceBinding implements ViewBinding {
    @NonNull
    private final FeaturedChoiceView root;

    @NonNull
    public final FeaturedChoiceView choice;

    private FeaturedChoiceBinding(@NonNull FeaturedChoiceView root,
            @NonNull FeaturedChoiceView choice) {
        this.root = root;
        this.choice = choice;
    }

    @Override
    @NonNull
    public FeaturedChoiceView getRoot() {
        return root;
    }

    @NonNull
    public static FeaturedChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutRes.featuredChoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturedChoiceBinding bind(@NonNull View rootView) {
        // Casting null does not throw. Without this check, a binding with a null root and a null
        // choice would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        FeaturedChoiceView choice = (FeaturedChoiceView) rootView;

        return new FeaturedChoiceBinding((FeaturedChoiceView) rootView, choice);
    }
}
