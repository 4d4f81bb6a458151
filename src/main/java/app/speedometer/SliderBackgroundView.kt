/*
 * Fills a white shape, a circle on top of a bar of the circle's width running to the bottom of the
 * view, with a soft shadow around it. setScale updates the shadow and requests layout; onMeasure
 * sizes the view, sets the centre and rebuilds the outline, and onDraw only fills that cached
 * path.
 */
package app.speedometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import app.R

class SliderBackgroundView
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : View(context, attrs, defStyleAttr) {
        private val padding = resources.getDimension(R.dimen.slider_radius)
        private val height = resources.getDimension(R.dimen.slider_height)

        private var scale = 1f
        private var shadowRadius = resources.getDimension(R.dimen.slider_shadow_radius)
        private var outlinePath = Path()

        private val paint =
            Paint().apply {
                isAntiAlias = true
                color = Color.WHITE
                style = Paint.Style.FILL
                setLayerType(LAYER_TYPE_SOFTWARE, this)
            }

        init {
            // The shadow comes from setScale, at the starting scale.
            setScale(scale)
        }

        private var centerX = 0f
        private var centerY = 0f

        override fun onDraw(canvas: Canvas) {
            canvas.drawPath(outlinePath, paint)
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // The centre must be set before buildPath, which reads it. With padding 20,
            // shadowRadius 8, height 100 and scale 1 the view is 56 × 100 with its centre at (28,
            // 28).
            centerX = (padding + shadowRadius) * scale
            centerY = centerX

            val totalWidth = (2 * (padding + shadowRadius) * scale).toInt()
            val totalHeight = (height * scale).toInt()

            setMeasuredDimension(totalWidth, totalHeight)

            outlinePath = BackgroundPathBuilder.buildPath(this, totalWidth, totalHeight)
        }

        fun setScale(value: Float) {
            scale = value

            val shadowColor = Color.argb(28, 0, 0, 0)
            paint.setShadowLayer(shadowRadius * value, 0f, 0f, shadowColor)
            requestLayout()
        }

        // Its scratch paths and regions are shared by every instance, so buildPath must not run on
        // two threads at once; only the returned boundary path is new on each call.
        private object BackgroundPathBuilder {
            private val rect = RectF()
            private val clipRegion = Region()
            private val circlePath = Path()
            private val rectPath = Path()
            private val circleRegion = Region()
            private val rectRegion = Region()

            // Outline of the top circle joined with the bar below it
            fun buildPath(
                sliderBackgroundView: SliderBackgroundView,
                width: Int,
                height: Int,
            ): Path {
                // In the example the bar spans x 8..48 and y 28..100: it starts at the circle's
                // centre and matches its diameter, leaving shadowRadius clear on each side.
                rect.set(
                    sliderBackgroundView.shadowRadius * sliderBackgroundView.scale,
                    (sliderBackgroundView.shadowRadius + sliderBackgroundView.padding) * sliderBackgroundView.scale,
                    (sliderBackgroundView.shadowRadius + 2 * sliderBackgroundView.padding) * sliderBackgroundView.scale,
                    height.toFloat(),
                )
                clipRegion.set(0, 0, width, height)

                circlePath.rewind()
                circlePath.addCircle(
                    sliderBackgroundView.centerX,
                    sliderBackgroundView.centerY,
                    sliderBackgroundView.padding * sliderBackgroundView.scale,
                    Path.Direction.CW,
                )

                rectPath.rewind()
                rectPath.addRect(rect, Path.Direction.CW)

                // Region.setPath rasterizes the path within clipRegion, so the union and its
                // boundary follow whole-pixel edges and nothing outside the view is kept.
                circleRegion.setPath(circlePath, clipRegion)

                rectRegion.setPath(rectPath, clipRegion)
                circleRegion.op(rectRegion, Region.Op.UNION)
                return circleRegion.boundaryPath
            }
        }
    }
