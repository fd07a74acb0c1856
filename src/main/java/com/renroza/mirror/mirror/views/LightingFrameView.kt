/*
 * Paints a solid border that fills the view outside a rounded-rectangle hole, and animates that
 * hole between two sets of insets. A ValueAnimator drives FrameTransition, which blends the
 * current and target FrameBounds into frameRect and clipPath. onDraw then fills the whole view
 * with clipPath cut away. The collapsed bounds stay all zero, so the hole covers the view and
 * nothing shows. onSizeChanged fills in the expanded insets, so animating toward the expanded
 * state before the view is sized reaches zero insets.
 */
package com.renroza.mirror.mirror.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.renroza.mirror.R
import kotlin.math.abs
import kotlin.math.max

class LightingFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val expandedState = FrameBounds()
    private val collapsedState = FrameBounds()

    /**
     * Always one of the two instances above, compared by reference in collapse(); it becomes the
     * target as soon as an animation starts, not when it ends.
     */
    private var currentState = collapsedState

    /** Set when collapse() closes an expanded frame, so that expand() opens it again. */
    private var expanded = false

    /**
     * Assigned by animateTo just before the animator starts, and that is the only place the
     * animator is started, so the update listener never sees it unset.
     */
    private lateinit var transition : FrameTransition

    private val frameRect = RectF()

    private val clipPath = Path()

    private val fillPaint = Paint()

    /**
     * Runs from 0 to 1 over 100 ms; each tick rebuilds the hole from transition.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100)

    init {
        // On API 18 and below the view renders through a software layer, so the path clip in
        // onDraw runs on the software canvas.
        if (Build.VERSION.SDK_INT <= 18) setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LightingFrameView)
            // Attributes are read by position: 0 is the fill colour (white by default), 1 the
            // frame thickness and 2 the corner radius (both 0 when absent); a zero thickness is
            // replaced in onSizeChanged.
            fillPaint.color = a.getColor(0, Color.WHITE)
            expandedState.setThickness(a.getDimension(1, 0f))
            expandedState.setRadius(a.getDimension(2, 0f))
            a.recycle()
        }
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            // Right and bottom are insets, so they are subtracted from the current size.
            frameRect.set(
                transition.interpolateLeft(fraction),
                transition.interpolateTop(fraction),
                width - transition.interpolateRight(fraction),
                height - transition.interpolateBottom(fraction)
            )
            // Dropping the old path also drops the full-view rectangle added in onSizeChanged, so
            // only this rounded rectangle is cut out.
            clipPath.reset()
            val radius = transition.interpolateRadius(fraction)
            clipPath.addRoundRect(frameRect, radius, radius, Path.Direction.CW)
            invalidate()
        }
    }

    public fun collapse() {
        // Acts only from the expanded state and records that, so a later expand() restores it;
        // from the collapsed state nothing changes.
        if (currentState == expandedState) {
            animateTo(collapsedState)
            expanded = true
        }
    }

    public fun expand() {
        if (expanded) {
            animateTo(expandedState)
            expanded = false
        }
    }

    public fun animateToCollapsed() {
        animateTo(collapsedState)
    }

    public fun animateToExpanded() {
        animateTo(expandedState)
    }

    /**
     * Restarting at fraction 0 begins from the last requested state's bounds, not from the frame
     * on screen mid-animation.
     */
    private fun animateTo(state: FrameBounds) {
        transition = FrameTransition(currentState, state)
        animator.start()
        currentState = state
    }

    override fun onDraw(canvas: Canvas) {
        // Everything inside clipPath is excluded; before any animation the path is the whole view,
        // so nothing is painted.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.addRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            Path.Direction.CW
        )
        // Without a thickness attribute the frame is 8% of the longer side, e.g. 80 for a 1000 by
        // 500 view.
        if (expandedState.getThickness() == 0f) expandedState.setThickness(max(w, h) * 0.08f)
        // Insets along the longer axis are made half again as thick
        val x = if (h < w) 1.5f else 1f
        val y = if (h > w) 1.5f else 1f
        // For 1000 by 500, x is 1.5, giving left and right insets of 120 and top and bottom insets
        // of 80.
        expandedState.setLeft(expandedState.getThickness() * x)
        expandedState.setTop(expandedState.getThickness() * y)
        expandedState.setRight(expandedState.getThickness() * x)
        expandedState.setBottom(expandedState.getThickness() * y)
    }

    /**
     * Each method returns start plus the absolute difference times fraction, negated when start is
     * larger, which is a straight line from start to end: radius 0 to 24 gives 6 at fraction 0.25,
     * and an inset of 120 to 0 gives 90.
     */
    private class FrameTransition(private val start: FrameBounds, private val end: FrameBounds) {
        fun interpolateLeft(fraction: Float) : Float {
            return (start.getLeft() + abs(start.getLeft() - end.getLeft()) * fraction * if (start.getLeft() > end.getLeft()) -1 else 1)
        }

        fun interpolateTop(fraction: Float) : Float {
            return (start.getTop() + abs(start.getTop() - end.getTop()) * fraction * if (start.getTop() > end.getTop()) -1 else 1)
        }

        fun interpolateRight(fraction: Float) : Float {
            return (start.getRight() + abs(start.getRight() - end.getRight()) * fraction * if (start.getRight() > end.getRight()) -1 else 1)
        }

        fun interpolateBottom(fraction: Float) : Float {
            return (start.getBottom() + abs(start.getBottom() - end.getBottom()) * fraction * if (start.getBottom() > end.getBottom()) -1 else 1)
        }

        fun interpolateRadius(fraction: Float): Float {
            return (start.getRadius() + abs(start.getRadius() - end.getRadius()) * fraction * if (start.getRadius() > end.getRadius()) -1 else 1)
        }
    }

    /**
     * Insets are distances from the view's edges; the collapsed instance keeps every value at
     * zero.
     */
    class FrameBounds {
        private var left = 0f
        private var top = 0f
        private var right = 0f
        private var bottom = 0f

        fun getBottom(): Float = bottom
        fun getLeft(): Float = left
        fun getThickness(): Float = thickness
        fun getRadius(): Float = radius
        fun getRight(): Float = right
        fun getTop(): Float = top

        private var thickness = 0f
        private var radius = 0f

        fun setBottom(bottom: Float) {
            this.bottom = bottom
        }

        fun setLeft(left: Float) {
            this.left = left
        }

        fun setThickness(thickness: Float) {
            this.thickness = thickness
        }

        fun setRadius(radius: Float) {
            this.radius = radius
        }

        fun setRight(right: Float) {
            this.right = right
        }

        fun setTop(top: Float) {
            this.top = top
        }

    }

}
