/*
 * Makes a CoordinatorLayout child track a PoiPreviewBottomSheet. layoutDependsOn declares the
 * sheet as the dependency, so the layout calls onDependentViewChanged whenever the sheet moves.
 * That method pins the child just above the sheet and slides it in from the left as the sheet
 * rises.
 */
package ir.obredex.presentation.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.obredex.presentation.poi.preview.PoiPreviewBottomSheet;

public class PoiPreviewBackButtonBehavior extends CoordinatorLayout.Behavior<View> {

  public PoiPreviewBackButtonBehavior() {
    super();
  }

  public PoiPreviewBackButtonBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return dependency instanceof PoiPreviewBottomSheet;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

    boolean result = false;

    if (dependency instanceof PoiPreviewBottomSheet) {
      PoiPreviewBottomSheet previewBottomSheet = (PoiPreviewBottomSheet) dependency;
      int leftMargin = 0;
      int bottomMargin = 0;
      if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        leftMargin = ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).leftMargin;
        bottomMargin = ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
      }
      // Keeps the child's bottom edge bottomMargin pixels above the sheet's top: a sheet at y=800,
      // a child 100 high and a margin of 16 give y=684.
      float newYPosition = previewBottomSheet.getY() - child.getHeight() - bottomMargin;
      child.setY(newYPosition);
      // Slide the button in horizontally as the sheet rises.
      float xShiftPercent =
          (parent.getHeight() - previewBottomSheet.getY()) / previewBottomSheet.getMeasuredHeight();
      // The fraction is how much of the sheet is visible. Parent height 1000, sheet y 800 and
      // measured height 400 give 0.5, so a 100-wide child with leftMargin 20 lands at 120*0.5-100
      // = -40. A fraction of 0 puts the child fully off the left edge and 1 puts it at leftMargin.
      // Values outside 0..1 leave x unchanged.
      if(xShiftPercent >=0 && xShiftPercent <=1)
        child.setX(((child.getWidth() + leftMargin) * xShiftPercent) - child.getWidth());
      // Returning true tells CoordinatorLayout that the child's position changed.
      result = true;
    }

    return result;
  }
}
