/*
 * Draws one gray dashed line through the middle of the view, either across its width or down its
 * height depending on orientation, which the constructor sets to VERTICAL. All paint settings are
 * fixed in the constructor, and onDraw only picks the line's end points from the current size.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DashedDividerView extends View {

    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;
    private Paint paint;
    private int orientation;

    public DashedDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Dash length, gap and stroke width are given in dp and converted to pixels; at density 3
        // that is 6 px dashes, 6 px gaps and a 3 px stroke.
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());

        float gapWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());

        orientation = VERTICAL;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF979797);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        // The interval array alternates drawn and skipped lengths, so gapWidth is the dash and gap
        // the space; a phase of 0 starts the pattern at the line's origin.
        PathEffect effects = new DashPathEffect(new float[]{gapWidth, gap}, 0);
        paint.setPathEffect(effects);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (orientation == HORIZONTAL) {
            float startX = 0;
            float startY = getHeight() * 0.5f;
            float stopX = getWidth();
            float stopY = startY;

            canvas.drawLine(startX, startY, stopX, stopY, paint);

        } else {
            float startX = getWidth() * 0.5f;
            float startY = 0;

            float stopX = startX;
            float stopY = getHeight();

            canvas.drawLine(startX, startY, stopX, stopY, paint);

        }

    }
}
