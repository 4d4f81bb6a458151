/*
 * A Material floating action button with paired show and hide helpers. The animated pair scales
 * over 300 ms, while the immediate pair sets the scale directly. Both pairs also switch
 * visibility, enabled and clickable state.
 */
package ir.obredex.presentation.widgets;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BaladFloatingActionButton extends FloatingActionButton {

  public BaladFloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Visibility, enabled and clickable change only in the end callback, so the button stays
   * tappable while it shrinks.
   */
  public void animateHide() {
    animate()
        .setDuration(300)
        .scaleX(0)
        .scaleY(0)
        .setListener(new Animator.AnimatorListener() {

          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            setVisibility(GONE);
            setEnabled(false);
            setClickable(false);
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
  }

  protected void hideImmediately() {
    setScaleX(0);
    setScaleY(0);
    setEnabled(false);
    setClickable(false);
    setVisibility(GONE);
  }

  /**
   * Setting the listener to null keeps a listener left by animateHide from making the view GONE
   * when this grow animation ends. The view is made visible and enabled at once.
   */
  public void animateShow() {
    animate()
        .setDuration(300)
        .scaleX(1)
        .scaleY(1)
        .setListener(null);
    setEnabled(true);
    setClickable(true);
    setVisibility(VISIBLE);
  }

  protected void showImmediately() {
    setScaleX(1);
    setScaleY(1);
    setEnabled(true);
    setClickable(true);
    setVisibility(VISIBLE);
  }
}
