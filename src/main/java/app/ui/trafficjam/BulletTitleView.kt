/*
 * Lays out a title text over a BulletView child, with the title inset so that it sits inside the
 * bullet's shape. The init block reads two styled attribute sets: the first sets the arrow
 * position and background colour, and the second sets the text, margins and appearance. onMeasure
 * adds the user margins, bulletPadding on every side, and arrowLength on the arrow's side around
 * the title. It then measures the bullet to that total size. The bullet is added first, so in this
 * FrameLayout it draws beneath the title.
 */
package app.ui.trafficjam

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import ir.obredex.navigation.ui.trafficjam.BulletView
import ir.obredex.navigation.ui.trafficjam.BulletView.ArrowPosition
import res.AnalyticsTracker
import res.AppDimens
import res.AppStyleable

class BulletTitleView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val bulletPadding = resources.getDimension(AppDimens.bulletPadding)
    private val arrowLength = resources.getDimension(AppDimens.bulletArrowLength)

    private val titleView: AppCompatTextView
    private val bulletView: BulletView

    /**
     * These are user margins in pixels, without padding or arrow length. onMeasure adds those each
     * time it runs, so these fields never hold the combined value.
     */
    private var marginLeft: Int = 0
    private var marginTop: Int = 0
    private var marginRight: Int = 0
    private var marginBottom: Int = 0

    init {
        titleView = AppCompatTextView(context, null, 0)
        bulletView = BulletView(context, null, 0)

        // Apply the bullet view attributes
        context.theme.obtainStyledAttributes(
            attrs, AppStyleable.bulletViewAttrs, defStyleAttr, 0
        ).apply {
            // Each TypedArray is recycled in finally, so it is released even if a setter throws.
            try {
                setArrowPosition(
                    ArrowPosition.fromInt(
                        getInt(AppStyleable.bulletViewArrowPosition, 0)
                    )
                )
                setBulletBackgroundColor(getColor(AppStyleable.bulletViewBackgroundColor, Color.BLACK))
            } finally {
                recycle()
            }
        }
        // Apply the title view attributes
        context.theme.obtainStyledAttributes(
            attrs, AppStyleable.titleAttrs, defStyleAttr, 0
        ).apply {
            try {
                setTitle(getText(AppStyleable.titleText))
                // titleMargin is the fallback for each side. For example, titleMargin 10px with
                // titleMarginLeft 4px gives left 4 and top, right and bottom 10.
                val margins = getDimensionPixelOffset(AppStyleable.titleMargin, 0)
                setMargins(
                    getDimensionPixelOffset(AppStyleable.titleMarginLeft, margins),
                    getDimensionPixelOffset(AppStyleable.titleMarginTop, margins),
                    getDimensionPixelOffset(AppStyleable.titleMarginRight, margins),
                    getDimensionPixelOffset(AppStyleable.titleMarginBottom, margins)
                )
                setTitleAppearance(
                    getResourceId(AppStyleable.titleTextAppearance, AnalyticsTracker.defaultTitleAppearance)
                )
            } finally {
                recycle()
            }
        }

        titleView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        addView(bulletView)
        addView(titleView)
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val outerBubblePosition = bulletView.arrowPosition
        // Start with the titleView
        val textMarginParams = titleView.layoutParams as LayoutParams
        // The margins are recomputed on every measure pass, so a changed arrowPosition or
        // setMargins call takes effect. For example, with marginLeft 8, bulletPadding 4,
        // arrowLength 6 and the arrow on Left, the left margin is 8+4+6 = 18, and the right margin
        // is 8+4 = 12 if marginRight is 8.
        textMarginParams.setMargins(
            (marginLeft + bulletPadding + (if (outerBubblePosition == ArrowPosition.Left) arrowLength else 0f)).toInt(),
            (marginTop + bulletPadding + (if (outerBubblePosition == ArrowPosition.Top) arrowLength else 0f)).toInt(),
            (marginRight + bulletPadding + (if (outerBubblePosition == ArrowPosition.Right) arrowLength else 0f)).toInt(),
            (marginBottom + bulletPadding + (if (outerBubblePosition == ArrowPosition.Bottom) arrowLength else 0f)).toInt()
        )

        // The parent's specs are passed with no used space, so the title can take the full
        // available size minus its own margins.
        measureChildWithMargins(titleView, widthMeasureSpec, 0, heightMeasureSpec, 0)

        // Add up the arrow length if the arrow position is Left or Right
        val longPadding =
            (if (outerBubblePosition == ArrowPosition.Left || outerBubblePosition == ArrowPosition.Right) arrowLength else 0f)
        // Add up the arrow length if the arrow position is Top or Bottom
        val shortPadding =
            (if (outerBubblePosition == ArrowPosition.Top || outerBubblePosition == ArrowPosition.Bottom) arrowLength else 0f)

        // Continuing the example, with a title 100 wide: 100 + 8 + 8 + 2·4 + 6 = 130. longPadding
        // adds the arrow once for Left or Right, and shortPadding does the same for height with
        // Top or Bottom. Fractions from the float dimensions are truncated by toInt.
        val width = (titleView.measuredWidth + marginLeft + marginRight + (2 * bulletPadding) + longPadding).toInt()
        val height =
            (titleView.measuredHeight + marginTop + marginBottom + (2 * bulletPadding) + shortPadding).toInt()
        // AT_MOST lets the bullet be no larger than the computed box around the title.
        bulletView.measure(
            MeasureSpec.makeMeasureSpec(
                width,
                MeasureSpec.AT_MOST
            ), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )

        // resolveSizeAndState keeps the computed size where the parent's spec allows it. For
        // example, an EXACTLY spec overrides it, and an AT_MOST spec smaller than 130 caps it and
        // sets the too-small state bit.
        val finalWidth = View.resolveSizeAndState(width, widthMeasureSpec, 0)
        val finalHeight = View.resolveSizeAndState(height, heightMeasureSpec, 0)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    fun setTitle(titleText: CharSequence?) {
        titleView.text = titleText
    }

    fun setTitleAppearance(titleAppearance: Int) {
        TextViewCompat.setTextAppearance(
            titleView,
            titleAppearance
        )
    }

    fun setTitleMargin(margin: Int) {
        setMargins(
            margin,
            margin,
            margin,
            margin
        )
    }

    /**
     * This only changes the bullet's arrow position and does not call requestLayout here. The
     * title insets follow it on the next measure pass.
     */
    fun setArrowPosition(arrowPosition: ArrowPosition) {
        bulletView.arrowPosition = arrowPosition
    }

    fun setBulletBackgroundColor(color: Int) {
        bulletView.setBulletBackgroundColor(color)
    }
}
