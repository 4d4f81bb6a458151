/*
 * A floating compass button that turns with a heading in degrees. It shows only while it is
 * enabled in settings, permitted to show and not pointing north. updateRotation stores the angle
 * and rotates the view. When both flags are set, it then shows the button at once or schedules a
 * delayed hide near north. The two setters show or hide the button when a flag changes.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class BaladCompassView extends BaladFloatingActionButton {

  private float rotation = 0;
  private boolean enabledInSettings = false;
  private boolean permittedToShow = true;

  /**
   * Checks the rotation again when it runs, so a heading that moved away from north during the
   * delay keeps the button shown.
   */
  private Runnable hideWhenNorth = () -> {
    if (isNorth()) {
      setLayerType(LAYER_TYPE_HARDWARE, null);
      animateHide();
    }
  };

  public BaladCompassView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initSize(context);
  }

  private void initSize(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    int sizeInDp = 48;
    int sizeInPx = (int) (sizeInDp * density);
    setLayoutParams(new ViewGroup.LayoutParams(sizeInPx, sizeInPx));
  }

  public boolean isNorth() {
    // Treats angles within one degree of 0 or 360, of either sign, as north: 0.7 and -359.5 count,
    // while 1.5 does not.
    return Math.abs(rotation) >= 359 || Math.abs(rotation) <= 1;
  }

  public void updateRotation(double deg) {
    //don't wobble - only update if delta is large enough
    //the view will phase out after a short interval anyway if the rotation gets near north
    if (Math.abs(deg - rotation) < 0.5) {
      return;
    }

    rotation = (float) deg;
    setRotation(rotation);

    if (enabledInSettings && permittedToShow) {
      if (isNorth()) {
        postDelayed(hideWhenNorth, 500);
      } else {
        showImmediately();
      }
    }
  }

  public void setEnabledInSettings(boolean enabled) {
    enabledInSettings = enabled;
    if (!enabled) {
      hideImmediately();
    } else if (permittedToShow) {
      animateShow();
    }
  }

  public void setPermittedToShow(boolean show) {
    this.permittedToShow = show;
    if (show && enabledInSettings) {
      animateShow();
    } else {
      hideImmediately();
    }
  }

  @Override
  public void animateShow() {
    if (isNorth()) {
      return;
    }
    super.animateShow();
  }
}
