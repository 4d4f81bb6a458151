/*
 * Shows a floating action button with a text label that can be switched between an enabled and a
 * disabled look, each with its own icon and label text read from XML attributes. The constructor
 * reads those attributes and inflates the child layout into this view. Once inflation finishes,
 * the children are looked up and the fade animation is built, so enableTip and disableTip only
 * work after that point. Each toggle sets the flag, swaps the label text, replays the fade and
 * swaps the icon.
 */
package ir.obredex.resource;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public class ToolTipButton extends ConstraintLayout {

  private FloatingActionButton fab;
  private TextView tooltipText;
  private AnimationSet tipAnimation;
  private boolean enabled;
  private String disableText;
  private String enableText;

  private int enableIconRes;
  private int disableIconRes;

  public ToolTipButton(Context context) {
    this(context, null);
    initViews();
    initPlaceholder();
    initAnimations();
  }

  public ToolTipButton(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public ToolTipButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes left out of the XML give 0 for the icon ids and null for the texts.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolTipButton, 0, 0);
    try {
      enableIconRes = a.getResourceId(R.styleable.ToolTipButton_iconEnable, 0);
      disableIconRes = a.getResourceId(R.styleable.ToolTipButton_iconDisable, 0);
      enableText = a.getString(R.styleable.ToolTipButton_textEnable);
      disableText = a.getString(R.styleable.ToolTipButton_textDisable);
    } finally {
      // Recycling in finally returns the TypedArray even if reading an attribute throws.
      a.recycle();
    }
    inflateLayout(context);
  }

  public void hide() {
    setVisibility(GONE);
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The child views only exist after inflation, so they are looked up here and the button starts
    // with the disabled icon.
    initViews();
    initPlaceholder();
    initAnimations();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  private void initPlaceholder() {

  }

  // Tooltip fades in quickly, stays for a second, then fades out.
  private void initAnimations() {
    final Animation fadeIn = new AlphaAnimation(0, 1);
    fadeIn.setInterpolator(new DecelerateInterpolator());
    fadeIn.setDuration(300);

    final Animation fadeOut = new AlphaAnimation(1, 0);
    fadeOut.setInterpolator(new AccelerateInterpolator());
    // The fade-out starts at 1000 ms, after the 300 ms fade-in, so the label is fully shown from
    // 300 to 1000 ms and has faded out by 2000 ms.
    fadeOut.setStartOffset(1000);
    fadeOut.setDuration(1000);

    // Passing false lets each child animation keep its own interpolator instead of sharing the
    // set's.
    AnimationSet animation = new AnimationSet(false);
    animation.addAnimation(fadeIn);
    animation.addAnimation(fadeOut);
    tipAnimation = animation;
    tipAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        tooltipText.setVisibility(VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Setting the label to GONE after the full cycle removes it from layout instead of leaving
        // an invisible gap.
        tooltipText.setVisibility(GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  private void inflateLayout(Context context) {
    // Passing this as the root attaches the inflated children directly to this layout, so
    // findViewById on this view finds them.
    View.inflate(context, R.layout.balad_tool_tip_layout, this);
  }

  private void initViews() {
    fab = findViewById(R.id.toolTipFab);
    tooltipText = findViewById(R.id.toolTipText);
    setDisabledIcon();
  }

  private void setToolTipChipText(String text) {
    tooltipText.setText(text);
  }

  private void startTooltipAnimation() {
    // The label is made visible before the animation starts so the fade is drawn on a shown view.
    tooltipText.setVisibility(VISIBLE);
    tooltipText.startAnimation(tipAnimation);
  }

  public void enableTip() {
    enabled = true;
    setToolTipChipText(enableText);
    startTooltipAnimation();
    setEnabledIcon();
  }

  public void disableTip() {
    enabled = false;
    setToolTipChipText(disableText);
    startTooltipAnimation();
    setDisabledIcon();
  }

  public void setEnabledIcon() {
    fab.setImageResource(enableIconRes);
  }

  public void setDisabledIcon() {
    fab.setImageResource(disableIconRes);
  }

}
