/*
 * Shows its children as a vertical pill-shaped selector that animates between a collapsed form,
 * where every child sits at the first item's top, and an expanded column. A float state, animated
 * over 200 ms, passes through an accelerating interpolator into interpolatedValue. That value
 * scales item positions, the measured height, the alpha of unselected children and the selection
 * fill's color. onMeasure records expanded tops in itemTops, which onLayout and onDraw read
 * through getItemY, so measure must come first. A LabelBar draws the selected item's label in a
 * strip on the FabSide side.
 */
package ir.obredex.boom.view.fab

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import app.ui.graphics.GraphicsUtils
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import kotlin.math.max
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.labels.LabelBar
import resources.R

class ExpandableFabLayout @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
		ViewGroup(context, attrs, defStyleAttr),
		OutsideTouchDispatcherLayout.OutsideTouchReceiver {

	/**
	 * Called only for selections made by tapping; setSelectedItemIndex does not notify it.
	 */
	private var onSelectedItemChanged: ((Int) -> Unit)? = null
	private var selectedIndex = 0
	private val interpolator = AccelerateInterpolator(1.5f)
	/**
	 * Expanded top of each child, rebuilt in onMeasure and indexed like the children; a GONE child
	 * gets the same top as the next visible one.
	 */
	private val itemTops = ArrayList<Int>()
	/**
	 * Posted after a tap-started expansion; it toggles only while expanded is false, which then
	 * animates the state back to 0.
	 */
	private val autoCollapseRunnable = Runnable { runExpandIfCollapsed() }
	private val labelDrawer = LabelBar(emptyList(), Color.WHITE, Color.BLACK, 1f, context) { invalidate() }
	private var expandAnimator: ValueAnimator? = null
	private var collapseAnimator: ValueAnimator? = null
	/**
	 * Four density-independent pixels: the gap around the column, the shadow blur radius and the
	 * label strip's offset.
	 */
	private var itemMargin: Int = (4 * context.resources.displayMetrics.density).toInt()
	/**
	 * True means the next animateToggle animates the state up to 1; each toggle flips it, so after
	 * an expansion it is false.
	 */
	private var expanded = true
	/**
	 * interpolator applied to state, in 0..1; with factor 1.5 it equals state cubed, so a state of
	 * 0.5 gives 0.125.
	 */
	private var interpolatedValue = 1f
	/**
	 * Every write to state, including the one in init, goes through StateProperty.afterChange.
	 */
	private val stateDelegate = StateProperty(1f, this)
	private var state: Float by stateDelegate
	private val side: FabSide
	private val gestureDetector: GestureDetector
	private var outlinePath = Path()
	private val backgroundPaint: Paint
	private val shadowPaint: Paint
	private var shadowColor = Color.argb(28, 0, 0, 0)
	private var startColor = Color.argb(10, 0, 0, 0)
	private val updateListener = ValueAnimator.AnimatorUpdateListener { applyAnimatedState(it) }

	init {
		shadowPaint = Paint().apply {
			isAntiAlias = true
			color = Color.WHITE
			style = Paint.Style.FILL
			// Switches this view to a software layer, since shadow layers on shapes are not drawn
			// by hardware acceleration on older API levels.
			setLayerType(View.LAYER_TYPE_SOFTWARE, this)
		}
		backgroundPaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.FILL
		}
		val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableFabLayout, 0, 0)
		try {
			side = FabSide.fromValue(typedArray.getInt(R.styleable.ExpandableFabLayout_side, 0))
			val texts = typedArray.getTextArray(R.styleable.ExpandableFabLayout_labels)
			val strings = ArrayList<String>(texts.size)
			texts.forEach { strings.add(it.toString()) }
			labelDrawer.labels = strings
			shadowPaint.color = typedArray.getColor(R.styleable.ExpandableFabLayout_backgroundColor, shadowPaint.color)
			labelDrawer.shapeColor = typedArray.getColor(R.styleable.ExpandableFabLayout_labelShapeColor, labelDrawer.shapeColor)
			labelDrawer.textColor = typedArray.getColor(R.styleable.ExpandableFabLayout_labelTextColor, labelDrawer.textColor)
			shadowColor = typedArray.getColor(R.styleable.ExpandableFabLayout_shadowColor, shadowColor)
			startColor = typedArray.getColor(R.styleable.ExpandableFabLayout_startColor, startColor)
		} finally {
			typedArray.recycle()
		}
		// The shadow blur equals itemMargin, which is the room the column leaves around the pill.
		shadowPaint.setShadowLayer(itemMargin.toFloat(), 0f, 0f, shadowColor)
		// Starts collapsed: afterChange sets interpolatedValue to 0, recolors the fill and
		// requests layout, while expanded stays true so the first toggle expands.
		state = 0f
		setSelectedItemIndex(0)
		setWillNotDraw(false)
		gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
			override fun onLongPress(e: MotionEvent) {
				// Label animation restarts only while the state rests at either end, not
				// mid-animation.
				if (state == 0f || state == 1f) {
					labelDrawer.startAnimation()
				}
			}

			override fun onSingleTapUp(event: MotionEvent): Boolean {
				// Hit-testing uses the expanded tops, so it runs only when the state is exactly 1;
				// at any other state the tap just toggles.
				if (state == 1f) {
					for (i in itemTops.indices) {
						if (event.y >= itemTops[i] &&
								event.y < itemTops[i] + getChildAt(i).measuredHeight) {
							selectItemAt(i, onSelectedItemChanged)
							break
						}
					}
				}
				// Passing true makes an expansion schedule the auto-collapse runnable when it
				// ends.
				animateToggleFrom(true)
				return true
			}
		})
	}

	fun setOnSelectedItemChanged(listener: ((Int) -> Unit)?) {
		onSelectedItemChanged = listener
	}

	/**
	 * The index must be a valid child index, because onDraw reads that child and its top; no
	 * listener is called.
	 */
	fun setSelectedItemIndex(index: Int) {
		updateSelectedIndex(index, null)
	}

	/**
	 * Unlike a tap, this schedules no auto-collapse.
	 */
	fun toggle() {
		animateToggle(false)
	}

	override fun onOutsideTouch(ev: MotionEvent) {
		expandIfCollapsed()
	}

	override fun onDraw(canvas: Canvas) {
		canvas.drawPath(outlinePath, shadowPaint)

		// The fill spans the selected child's current vertical extent, inset horizontally by
		// itemMargin and by the label strip on the label's side.
		val background = RectF(
				when (side) {
					FabSide.Left -> (itemMargin + labelDrawer.totalWidth).toFloat()
					FabSide.Right -> itemMargin.toFloat()
				},
				getItemY(selectedIndex).toFloat(),
				(when (side) {
					FabSide.Left -> width
					FabSide.Right -> width - itemMargin
				} - when (side) {
					FabSide.Left -> itemMargin
					FabSide.Right -> labelDrawer.totalWidth
				}).toFloat(),
				(getItemY(selectedIndex) + getChildAt(selectedIndex).measuredHeight).toFloat())

		// Ends are rounded only where the selected item is first or last, so the fill merges with
		// the pill's round ends.
		val path = buildOutline(
				width,
				height,
				background.left,
				background.top,
				background.right,
				background.bottom,
				selectedIndex == 0,
				selectedIndex == childCount - 1)
		canvas.drawPath(path, backgroundPaint)

		val labelCenterY = getItemY(selectedIndex) + getChildAt(selectedIndex).measuredHeight / 2f

		val labelX = when (side) {
			FabSide.Left -> 0
			FabSide.Right -> width - itemMargin - labelDrawer.totalWidth
		}.toFloat()

		labelDrawer.drawLabel(canvas, selectedIndex, labelCenterY, labelX)
	}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		updateChildAlphas()
		// Room for children after padding, both margins and the label strip; each child is offset
		// by half its leftover width, e.g. 60 px of room and a 40 px child give 10 px.
		val contentWidth = measuredWidth - paddingLeft - paddingRight - itemMargin * 2 - labelDrawer.totalWidth
		for (i in 0 until childCount) {
			val child = getChildAt(i)
			if (child.visibility != View.GONE) {
				val right = contentWidth - child.measuredWidth
				child.layout(
						(when (side) {
							FabSide.Left -> paddingLeft + itemMargin + right / 2
							FabSide.Right -> paddingLeft + itemMargin
						} + when (side) {
							FabSide.Left -> labelDrawer.totalWidth
							FabSide.Right -> right / 2
						}),
						getItemY(i).toInt(),
						child.measuredWidth + when (side) {
							FabSide.Left -> paddingLeft + itemMargin + right / 2
							FabSide.Right -> paddingLeft + itemMargin
						} + when (side) {
							FabSide.Left -> labelDrawer.totalWidth
							FabSide.Right -> right / 2
						},
						getItemY(i).toInt() + child.measuredHeight)
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Tops are always recorded at fully expanded positions, whatever the state.
		itemTops.clear()
		var top = paddingTop + itemMargin
		measureChildren(widthMeasureSpec, heightMeasureSpec)
		var width = 0
		var maxHeight = 0
		var fullHeight = 0
		for (i in 0 until childCount) {
			val child = getChildAt(i)
			itemTops.add(top)
			if (child.visibility != View.GONE) {
				width = max(width, child.measuredWidth)
				maxHeight = max(maxHeight, child.measuredHeight)
				fullHeight += child.measuredHeight
				top += child.measuredHeight
			}
		}
		// Height shrinks toward the tallest child as interpolatedValue falls: three 48 px children
		// give 144 px of content expanded and 144 - 96 = 48 px at 0.
		val heightDecrement = (fullHeight - maxHeight) * (1f - interpolatedValue)
		setMeasuredDimension(
				resolveSizeAndState(
						max(width + paddingLeft + paddingRight + itemMargin * 2 + labelDrawer.totalWidth, suggestedMinimumWidth),
						widthMeasureSpec,
						0),
				resolveSizeAndState(max(
						fullHeight + paddingTop + paddingBottom + itemMargin * 2 - heightDecrement.toInt(),
						suggestedMinimumHeight),
						heightMeasureSpec,
						0))
		val backgroundLeft = (when (side) {
			FabSide.Left -> paddingLeft + itemMargin
			FabSide.Right -> itemMargin
		} + when (side) {
			FabSide.Left -> labelDrawer.totalWidth
			FabSide.Right -> paddingLeft
		}).toFloat()
		// Pill outline for the current height with both ends rounded; it is the shadowed shape
		// drawn first in onDraw.
		outlinePath = buildOutline(
				measuredWidth,
				measuredHeight,
				backgroundLeft,
				(paddingTop + itemMargin).toFloat(),
				backgroundLeft + width,
				(measuredHeight - itemMargin - paddingBottom).toFloat(),
				true,
				true)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		when (side) {
			FabSide.Left ->
				if (event.x < paddingLeft + itemMargin + labelDrawer.totalWidth) return false
			FabSide.Right ->
				if (event.x > measuredWidth - paddingRight - itemMargin - labelDrawer.totalWidth)
					return false
		}
		if (isEnabled) {
			gestureDetector.onTouchEvent(event)
			return true
		} else {
			return false
		}
	}

	private fun selectItemAt(i: Int, onSelected: ((Int) -> Unit)?) = updateSelectedIndex(i, onSelected)

	private fun animateToggleFrom(animate: Boolean) = animateToggle(animate)

	private fun applyAnimatedState(anim: ValueAnimator) {
		state = anim.animatedValue as Float
	}

	private fun getInterpolatedValue() = interpolatedValue

	private fun setInterpolatedValue(interpolatedValue: Float) {
		this.interpolatedValue = interpolatedValue
	}

	// Item top, pulled towards the first item as the interpolated value drops to 0.
	private fun getItemY(i: Int): Float =
			paddingTop + itemMargin + (itemTops[i] - paddingTop - itemMargin) * interpolatedValue

	private fun expandIfCollapsed() {
		if (!expanded) toggle()
	}

	private fun runExpandIfCollapsed() {
		expandIfCollapsed()
	}

	private fun getInterpolator() = interpolator

	private fun getLabelDrawer() = labelDrawer

	// Outline of a vertical bar whose top and bottom ends can be rounded into semicircles.
	private fun buildOutline(
			width: Int,
			height: Int,
			left: Float,
			top: Float,
			right: Float,
			bottom: Float,
			isFirst: Boolean,
			isLast: Boolean): Path {
		// Radius is half the bar width; e.g. left 10 and right 58 give a radius 24 circle centered
		// 24 px inside each rounded end.
		val radius = (right - left) / 2
		return Region().apply {
					setPath(Path().apply {
						// The rectangle stops a radius short of each rounded end, and the circles
						// unioned below fill those ends; every region is clipped to the view
						// bounds.
						addRect(RectF(left, when {
							isFirst -> top + radius
							else -> top
						}, right, when {
							isLast -> bottom - radius
							else -> bottom
						}), Path.Direction.CW)
					}, Region().apply {
						set(0, 0, width, height)
					})
					if (isFirst) {
						op(Region().apply {
							setPath(Path().apply {
								addCircle(
										(left + right) / 2,
										top + radius, radius,
										Path.Direction.CW)
							}, Region().apply {
								set(0, 0, width, height)
							})
									}, Region.Op.UNION)
					}
					if (isLast) {
						op(Region().apply {
							setPath(Path().apply {
								addCircle(
										(left + right) / 2,
										bottom - radius, radius,
										Path.Direction.CW)
							}, Region().apply {
								set(0, 0, width, height)
							})
								}, Region.Op.UNION)
					}
				}
				.boundaryPath
	}

	private fun getBackgroundPaint() = backgroundPaint

	private fun getStartColor() = startColor

	private fun createStateAnimator(vararg values: Float): ValueAnimator {
		return ValueAnimator.ofFloat(*values).apply {
			addUpdateListener(updateListener)
			duration = 200
		}
	}

	private fun updateChildAlphas() {
		for (i in 0 until childCount) {
			getChildAt(i).alpha = when (i) {
				selectedIndex -> 1f
				else -> interpolatedValue
			}
		}
	}

	private fun updateSelectedIndex(index: Int, onSelected: ((Int) -> Unit)?) {
		if (index != selectedIndex) {
			selectedIndex = index
			updateChildAlphas()
			if (onSelected != null) onSelected.invoke(selectedIndex)
		}
	}

	private fun animateToggle(animate: Boolean) {
		if (expanded) {
			collapseAnimator?.cancel()
			expandAnimator = createStateAnimator(state, 1f).apply {
				if (animate) {
					addListener(object : Animator.AnimatorListener {
						override fun onAnimationRepeat(animation: Animator) {}

						override fun onAnimationEnd(animation: Animator) {
							// Posts the auto-collapse three seconds after the expansion ends.
							postDelayed(autoCollapseRunnable, 3000L)
						}

						override fun onAnimationCancel(animation: Animator) {}

						override fun onAnimationStart(animation: Animator) {}
					})
				}
			}
			expandAnimator?.start()
		} else {
			expandAnimator?.cancel()
			// Must follow the cancel above: cancelling the expand animator also fires
			// onAnimationEnd, which posts the runnable again.
			removeCallbacks(autoCollapseRunnable)
			collapseAnimator = createStateAnimator(state, 0f).apply { start() }
		}
		// Flipped after either branch, so the flag records which way the next toggle goes, not
		// whether the state has reached 1.
		expanded = !expanded
	}

	private class StateProperty(
			value: Float,
			private val layout: ExpandableFabLayout) : ObservableProperty<Float>(value) {

		override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
			layout.apply {
				setInterpolatedValue(getInterpolator().getInterpolation(newValue))
				getBackgroundPaint().color = GraphicsUtils.scaleAlpha(
						getStartColor(), getInterpolatedValue())
				requestLayout()
				// Fires when an expansion animation reaches its end value of 1.
				if (newValue == 1f) getLabelDrawer().startAnimation()
			}
		}
	}
}
