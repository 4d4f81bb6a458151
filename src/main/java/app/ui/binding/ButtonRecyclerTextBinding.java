/*
 * Wraps an already inflated ConstraintLayout whose required children are a MaterialButton, an
 * OrientationAwareRecyclerView and a TextView, and exposes them as public final fields. The only
 * way to get an instance is bind. It checks the three children in order and throws on the first
 * one that is absent, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.obredex.utils.OrientationAwareRecyclerView;

import app.res.ResourceIds;

public final class ButtonRecyclerTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton btnSeeMore;

    @NonNull
    public final OrientationAwareRecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    private ButtonRecyclerTextBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnSeeMore,
        @NonNull OrientationAwareRecyclerView recyclerView, @NonNull TextView textView) {
        this.root = root;
        this.btnSeeMore = btnSeeMore;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public @NonNull
    static ButtonRecyclerTextBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Lookups run button, then recycler, then text. id is reassigned before each one, so
            // the failure message after the block names exactly the missing view and the later
            // lookups are skipped.
            id = ResourceIds.textRecyclerButton;
            MaterialButton btnSeeMore = ViewBindings.findChildViewById(view, id);
            if (btnSeeMore == null) {
                break missingId;
            }

            id = ResourceIds.orientationAwareRecycler;
            OrientationAwareRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.infoText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            return new ButtonRecyclerTextBinding((ConstraintLayout) view, btnSeeMore, recyclerView, textView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // text.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
