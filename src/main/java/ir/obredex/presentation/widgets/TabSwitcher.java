/*
 * Builds a segmented control of equal-width text tabs with a card sliding behind the selected one.
 * setItems creates one vertical guideline per tab at fractions 1/N to N/N, then the selector card,
 * then a TextView per tab held between neighbouring guidelines; refresh then moves the card to the
 * selected slot and recolors the labels, optionally animated. Items come from a comma-separated
 * styled attribute read in the constructor or from a later setItems call. Until one of those runs,
 * items, guidelines and tabViews are null, so setSelectedIndex must not be called first. Clicking
 * a tab selects it and reports its index to the listener.
 */
package ir.obredex.presentation.widgets;

import androidx.core.view.ViewCompat;

import res.AttrRes;
import app.res.DimenRes;
import app.res.DrawableRes;
import res.StyleableRes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.util2.ViewExtensionsKt;

public class TabSwitcher extends ConstraintLayout implements View.OnClickListener {

    List<String> items;
    private List<TextView> tabViews;
    private int horizontalMargin;
    private int verticalMargin;
    private int selectedTextColor = Color.WHITE;
    private int unselectedTextColor = Color.BLACK;
    private OnTabSelectedListener listener;
    private float cornerRadius;
    private float elevation;
    private List<Guideline> guidelines;
    private CardView selectorCard;
    /**
     * Kept across setItems calls, so a new list must still be long enough to contain it.
     */
    private int selectedIndex = 0;

    public TabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }


    /**
     * Both steps read selectedIndex, which must lie between 0 and items.size() - 1, or the
     * guideline lookup in updateSelectorPosition throws.
     */
    private void refresh(boolean animate) {
        updateSelectorPosition(animate);
        updateTextColors(animate);
    }

    private void updateSelectorPosition(boolean animate) {
        int startId;
        // The selector spans from the guideline at the tab's left edge to the one at its right
        // edge, with the parent edge used for the first and last tabs. For example, with 3 items
        // and index 1 it runs from the guideline at 1/3 to the one at 2/3.
        if (selectedIndex == 0) {
            startId = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            startId = guidelines.get(selectedIndex - 1).getId();
        }
        int endId;
        if (selectedIndex == items.size() - 1) {
            endId = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            endId = guidelines.get(selectedIndex).getId();
        }
        if (animate) {
            ConstraintSet previousConstraintSet = new ConstraintSet();
            previousConstraintSet.clone(this);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);

            constraintSet.connect(selectorCard.getId(), ConstraintSet.LEFT, startId, ConstraintSet.LEFT);
            constraintSet.connect(selectorCard.getId(), ConstraintSet.RIGHT, endId, ConstraintSet.RIGHT);

            // Starting the delayed transition before applying the new constraints lets the
            // framework animate the card from its old bounds to the new ones.
            TransitionManager.beginDelayedTransition(this);
            constraintSet.applyTo(this);
        } else {
            // The animated path only changes left and right, so it relies on the top and bottom
            // constraints set here by the refresh(false) that setItems performs.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    selectorCard.getLayoutParams();
            params.leftToLeft = startId;
            params.rightToRight = endId;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            selectorCard.setLayoutParams(params);
        }
    }

    private void updateTextColors(boolean animate) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == selectedIndex) {
                animateTextColor(tabViews.get(i), selectedTextColor, animate);
            } else {
                animateTextColor(tabViews.get(i), unselectedTextColor, animate);
            }
        }
    }

    private void animateTextColor(TextView textView, int color, boolean animate) {
        if (animate) {
            // Interpolates each color channel from the label's current color to the target.
            ValueAnimator anim = ValueAnimator
                    .ofArgb(textView.getCurrentTextColor(), color);
            anim.addUpdateListener(animation -> textView.setTextColor((Integer) animation.getAnimatedValue()));
            anim.start();
        } else {
            textView.setTextColor(color);
        }
    }

    void readAttributes(AttributeSet attrs) {
        // getDimension keeps fractional pixels for radius and elevation, while the margins are
        // converted to whole pixels by getDimensionPixelSize.
        cornerRadius = getContext().getResources().getDimension(DimenRes.cornerRadius);
        elevation = getContext().getResources().getDimension(DimenRes.elevation);
        horizontalMargin = getContext().getResources().getDimensionPixelSize(DimenRes.horizontalMargin);
        verticalMargin = getContext().getResources().getDimensionPixelSize(DimenRes.verticalMargin);

        setBackgroundResource(DrawableRes.tab_background);
        // Without attrs, only the resource values and background are set, and no tabs exist until
        // setItems is called.
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    StyleableRes.TabSwitcher,
                    0, 0);

            String items = null;
            try {
                items = a.getString(StyleableRes.TabSwitcher_items);
            } finally {
                // Recycling in finally releases the TypedArray even if getString throws.
                a.recycle();
            }
            if (!TextUtils.isEmpty(items)) {
                String[] split = null;
                try {
                    // Labels are split on commas with no trimming, so "Day, Week" yields "Day" and
                    // " Week".
                    split =
                            items.split(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (split != null && split.length > 0) {
                    setItems(Arrays.asList(split));
                }
            }

        }
    }

    /**
     * Selecting in code only updates the view; the listener is called from onClick alone.
     */
    public void setSelectedIndex(int selectedIndex, boolean animate) {
        this.selectedIndex = selectedIndex;
        refresh(animate);
    }

    public OnTabSelectedListener getListener() {
        return listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces whatever height the parent layout gave with the selectorHeight dimension each
        // time the view is attached.
        getLayoutParams().height = (int) getContext().getResources()
                .getDimension(DimenRes.selectorHeight);
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity against tabViews; clicking the tab that is already selected
        // returns without redrawing or notifying.
        for (int i = 0; i < tabViews.size(); i++) {
            if (v == tabViews.get(i)) {
                if (selectedIndex == i) {
                    return;
                } else {
                    setSelectedIndex(i, true);
                    if (listener != null) {
                        listener.onTabSelected(i);
                    }
                    return;
                }
            }
        }
    }


    public void setItems(List<String> items) {
        this.items = items;
        // Every previously added guideline, card and label is removed before the new set is built,
        // so repeated calls do not stack views.
        removeAllViews();

        guidelines = new ArrayList<>();

        // one vertical guideline at the right edge of each tab
        for (int i = 0; i < items.size(); i++) {
            Guideline guideline = new Guideline(getContext());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
            params.orientation = ConstraintLayout.LayoutParams.VERTICAL;

            // Held as a float so the division is fractional: with 4 items the guidelines sit at
            // 0.25, 0.5, 0.75 and 1.0, whereas integer division would give 0 for all but the last.
            float percentage = i + 1;
            params.guidePercent = percentage / items.size();
            guideline.setLayoutParams(params);
            guideline.setId(ViewCompat.generateViewId());
            addView(guideline);
            guidelines.add(guideline);

        }

        // The card is added before the labels, and its margins on all four sides inset it within
        // its tab slot.
        selectorCard = new CardView(getContext());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                0, 0);
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;

        params.topMargin = verticalMargin;
        params.bottomMargin = verticalMargin;
        selectorCard.setLayoutParams(params);
        selectorCard.setRadius(cornerRadius);
        selectorCard.setCardBackgroundColor(ViewExtensionsKt.getThemeColor(getContext(),
                AttrRes.content_area_background));
        selectorCard.setId(ViewCompat.generateViewId());
        selectorCard.setElevation(elevation);
        addView(selectorCard);

        tabViews = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            TextView view = new AppCompatTextView(getContext());
            ConstraintLayout.LayoutParams viewParams = new ConstraintLayout.LayoutParams(
                    0, 0);
            if (i == 0) {
                viewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                viewParams.leftToLeft = guidelines.get(i - 1).getId();
            }

            viewParams.rightToRight = guidelines.get(i).getId();

            viewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            viewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            view.setLayoutParams(viewParams);
            view.setGravity(Gravity.CENTER);
            view.setText(items.get(i));
            // A slightly higher elevation than the card keeps each label drawn on top of it.
            view.setElevation((float) (selectorCard.getElevation() + 0.01));
            addView(view);
            view.setOnClickListener(this);
            view.setId(ViewCompat.generateViewId());
            tabViews.add(view);
        }
        // Applies the current selectedIndex without animation.
        refresh(false);
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
