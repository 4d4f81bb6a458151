/*
 * Wraps a root that is itself a RegionStatusView and exposes it both as the root and as a named
 * field. bind casts the view and needs no child lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ir.obredex.presentation.discover.explore.statusview.RegionStatusView;

public final class RegionStatusBinding implements ViewBinding {
    @NonNull
    private final RegionStatusView root;

    @NonNull
    public final RegionStatusView regionStatusView;

    private RegionStatusBinding(@NonNull RegionStatusView root,
            @NonNull RegionStatusView regionStatusView) {
        this.root = root;
        this.regionStatusView = regionStatusView;
    }

    @NonNull
    @Override
    public RegionStatusView getRoot() {
        return root;
    }

    @NonNull
    public static RegionStatusBinding bind(@NonNull View rootView) {
        // Explicit null check despite @NonNull, giving an NPE named rootView; a non-null view of
        // another type fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RegionStatusView regionStatusView = (RegionStatusView) rootView;
        return new RegionStatusBinding(regionStatusView, regionStatusView);
    }
}
