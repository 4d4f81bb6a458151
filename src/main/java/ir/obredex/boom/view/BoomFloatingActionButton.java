/*
 * Adds animated and immediate show and hide to a FloatingActionButton. Each path scales the button
 * to 0 or 1 and switches visibility, enabled and clickable state together.
 */
package ir.obredex.boom.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BoomFloatingActionButton extends FloatingActionButton {

    public BoomFloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void hideAnimated() {
        // Scales down over 300 ms. The button stays visible and clickable until the end callback
        // marks it gone and disabled.
        animate().setDuration(300).scaleX(0).scaleY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
                setEnabled(false);
                setClickable(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    protected void hideImmediately() {
        setScaleX(0f);
        setScaleY(0f);
        setEnabled(false);
        setClickable(false);
        setVisibility(GONE);
    }

    public void showAnimated() {
        // The view becomes visible and enabled before the 300 ms scale-up runs. The null listener
        // keeps the hide end callback from being attached to this animation.
        animate().setDuration(300).scaleX(1).scaleY(1).setListener(null);
        setEnabled(true);
        setClickable(true);
        setVisibility(VISIBLE);
    }

    protected void showImmediately() {
        setScaleX(1f);
        setScaleY(1f);
        setEnabled(true);
        setClickable(true);
        setVisibility(VISIBLE);
    }
}
