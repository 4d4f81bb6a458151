/*
 * A compass button that rotates to each new bearing and controls its own visibility. It appears
 * only while both enabledInSettings and permittedToShow are true. When hideOnFacingNorth is set,
 * it hides itself half a second after the bearing reaches north. The actual show and hide
 * animations come from BoomFloatingActionButton.
 */
package ir.obredex.boom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class BoomCompassView extends BoomFloatingActionButton {
    private float bearing = 0;
    private boolean enabledInSettings = false;
    private boolean permittedToShow = true;
    private boolean hideOnFacingNorth = true;

    private Runnable hideRunnable = this::hideIfFacingNorth;

    public BoomCompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupSize(context);
    }

    private void setupSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts 48 dp to pixels for a square size; for example, density 2.0 gives 96 px.
        int sizeInPixel = (int) (48 * displayMetrics.density);
        setLayoutParams(new ViewGroup.LayoutParams(sizeInPixel, sizeInPixel));
    }

    private void hideIfFacingNorth() {
        // The bearing is checked again when the delayed runnable fires, so if it has left north
        // within the 500 ms the button stays shown.
        if (isFacingNorth()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            hideAnimated();
        }
    }

    public boolean isFacingNorth() {
        // Counts as north when within one degree on either side. Because of abs, negative input
        // works too: 0.6, 359.4 and -359.5 all count, but 2 does not.
        return Math.abs(bearing) >= 359 || Math.abs(bearing) <= 1;
    }

    public void update(double bearing) {
        // Small changes skip both the rotation and the visibility handling. For example, with a
        // stored 10.0, an input of 10.3 is ignored and 10.6 is applied.
        if (Math.abs(bearing - this.bearing) < 0.5) {
            // No need to update if the difference is not considerable
            return;
        }
        this.bearing = (float) bearing;
        setRotation(this.bearing);

        // Both flags must be true; if either is false, the rotation still updates but visibility
        // is left alone.
        if (enabledInSettings && permittedToShow) {
            if (isFacingNorth() && hideOnFacingNorth) {
                // Each qualifying update posts another delayed check, and the hide happens only if
                // the bearing is still north when that check runs.
                postDelayed(hideRunnable, 500);
            } else {
                showImmediately();
            }
        }

    }

    public void setEnabledInSettings(boolean enabled) {
        this.enabledInSettings = enabled;
        if (!enabled) {
            hideImmediately();
        } else if (permittedToShow) {
            showAnimated();
        }
    }

    public void setHideOnFacingNorth(boolean hideOnFacingNorth) {
        this.hideOnFacingNorth = hideOnFacingNorth;
    }

    public void setPermittedToShow(boolean permittedToShow) {
        // Revoking permission hides the button at once, even if settings enable the compass.
        this.permittedToShow = permittedToShow;

        if (this.permittedToShow && enabledInSettings) {
            showAnimated();
        } else {
            hideImmediately();
        }
    }

    @Override
    public void showAnimated() {
        // Stops enable or permission changes from showing the button again while it is meant to
        // stay hidden at north.
        if (isFacingNorth() && hideOnFacingNorth) return;
        super.showAnimated();
    }
}
