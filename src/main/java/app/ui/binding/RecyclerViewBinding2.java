/*
 * Wraps a view whose root is itself an OrientationAwareRecyclerView and exposes it both as
 * getRoot() and as list.
 */
package app.ui.binding;

import android.view.View;

import ir.obredex.utils.OrientationAwareRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding2 implements ViewBinding {


    public final OrientationAwareRecyclerView list;
    @Override
    public final OrientationAwareRecyclerView getRoot() {
        return root;
    }


    private RecyclerViewBinding2(OrientationAwareRecyclerView root, OrientationAwareRecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public static RecyclerViewBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // No child lookup is needed: the same object fills root and list, and a root of
            // another type throws ClassCastException.
            return new RecyclerViewBinding2((OrientationAwareRecyclerView) rootView, (OrientationAwareRecyclerView) rootView);
        }
    }

    private final OrientationAwareRecyclerView root;
}
