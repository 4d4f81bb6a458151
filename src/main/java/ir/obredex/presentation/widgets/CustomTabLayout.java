/*
 * Stretches the tabs of a Material TabLayout to fill the screen width when their combined measured
 * width, plus 4 dp of spacing on each side of every tab, is narrower than the screen. After the
 * normal layout pass, onLayout sums the tab widths through getTabWidthSum and, if they fall short,
 * gives every tab an equal minimum width; dpToPx converts the 4 dp spacing with the display
 * density.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }


    private int getTabWidthSum() {
        // Treats the first child as the strip that holds one view per tab.
        ViewGroup mTabStrip = (ViewGroup) getChildAt(0);

        int tabWidthSum = 0;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            int tabWidth = tab.getMeasuredWidth();
            tabWidthSum += tabWidth;
        }
        tabWidthSum += dpToPx(4) * getTabCount() * 2;
        return tabWidthSum;
    }

    int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        ViewGroup mTabStrip = (ViewGroup) getChildAt(0);
        int tabCount = mTabStrip.getChildCount();
        if (tabCount == 0) {
            return;
        }

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        int tabWidthSum = getTabWidthSum();


        if (tabWidthSum < screenWidth) {

            // Splits the screen width, less 8 dp per tab, evenly: at density 3 (4 dp = 12 px), a
            // 1080 px screen with 3 tabs gives (1080 - 3 * 2 * 12) / 3 = 336 px per tab.
            int tabWidth = (screenWidth - getTabCount() * 2 * dpToPx(4)) / tabCount;
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tab = mTabStrip.getChildAt(i);
                tab.setMinimumWidth(tabWidth);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
