package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ir.obredex.presentation.discover.explore.statusview.RegionStatusView;

/**
 * root and statusView are the same RegionStatusView. There are no child views to look up and no
 * inflate method.
 */
public final class RegionStatusBinding implements ViewBinding {
    @NonNull
    private final RegionStatusView root;

    @NonNull
    public final RegionStatusView statusView;

    private RegionStatusBinding(@NonNull RegionStatusView root,
            @NonNull RegionStatusView statusView) {
        this.root = root;
        this.statusView = statusView;
    }

    @NonNull
    @Override
    public RegionStatusView getRoot() {
        return root;
    }

    @NonNull
    public static RegionStatusBinding bind(@NonNull View rootView) {
        // Casting null would succeed and store null in both fields. This check fails early
        // instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RegionStatusView statusView = (RegionStatusView) rootView;
        return new RegionStatusBinding(statusView, statusView);
    }
}
