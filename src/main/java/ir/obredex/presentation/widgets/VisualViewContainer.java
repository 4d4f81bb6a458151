/*
 * Shows one visual entity inside this frame by keeping a single child view that matches the
 * entity's type: a TextVisualView for "text" and a RateVisualView for "rate". bindEntity chooses
 * the branch. Each bind helper reuses the current child when it is already the right kind, and
 * otherwise clears the container and adds a fresh view before passing the meta to it. Null
 * entities, null types and unknown types leave the container empty.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ir.obredex.domain.entity.visual.RateMeta;
import ir.obredex.domain.entity.visual.TextMeta;
import ir.obredex.domain.entity.visual.VisualEntity;

public class VisualViewContainer extends FrameLayout {

    public VisualViewContainer(Context context) {
        super(context);
    }

    public VisualViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindEntity(VisualEntity entity) {
        // The type is checked for null first because a switch on a null String throws.
        if (entity == null || entity.getType() == null) {
            removeAllViews();
            return;
        }
        switch (entity.getType()) {
            case "text":
                bindTextEntity(entity);
                break;
            case "rate":
                bindRateEntity(entity);
                break;
            default:
                removeAllViews();
                break;
        }
    }

    private void bindTextEntity(VisualEntity entity) {
        TextMeta meta = entity.getTextMeta();
        // A missing meta returns early, so whatever child was shown before stays in place.
        if (meta == null) {
            return;
        }
        TextVisualView visualView;
        // For example, binding two text entities in a row reuses one TextVisualView, and a rate
        // entity after them removes it and adds a RateVisualView.
        if (getChildCount() > 0 && getChildAt(0) instanceof TextVisualView) {
            visualView = (TextVisualView) getChildAt(0);
        } else {
            removeAllViews();
            visualView = new TextVisualView(getContext(), null);
            addView(visualView);
        }
        visualView.bind(meta);
    }

    private void bindRateEntity(VisualEntity entity) {
        RateMeta meta = entity.getRateMeta();
        if (meta == null) {
            return;
        }
        RateVisualView visualView;
        if (getChildCount() > 0 && getChildAt(0) instanceof RateVisualView) {
            visualView = (RateVisualView) getChildAt(0);
        } else {
            removeAllViews();
            visualView = new RateVisualView(getContext(), null);
            addView(visualView);
        }
        visualView.bind(meta);
    }
}
