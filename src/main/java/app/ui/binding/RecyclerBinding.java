/*
 * Wraps a layout whose root is itself a RecyclerView, so both getRoot and featuredFilterRecycler
 * return the very same view object; inflate builds the recycler layout and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView featuredFilterRecycler;

    private RecyclerBinding(
            RecyclerView rootView,
            RecyclerView featuredFilterRecycler) {
        this.rootView = rootView;
        this.featuredFilterRecycler = featuredFilterRecycler;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static RecyclerBinding bind(View rootView) {
        // There are no child lookups here, so a null root is rejected explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting the root itself throws ClassCastException if the layout root is not a
        // RecyclerView.
        RecyclerView featuredFilterRecycler = (RecyclerView) rootView;
        return new RecyclerBinding((RecyclerView) rootView, featuredFilterRecycler);
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
