/*
 * Moves the sheet only by offsetting its top and bottom, never through layout params, so each
 * layout pass must reapply the offset. The resting offset comes from current through topFor.
 * onLayoutChild reapplies it, and the state setter jumps there without animation. Touches go to a
 * ViewDragHelper created on the first layout. Its callback clamps drags to tops between -height
 * and 0 and chooses the resting state on release. Settle then drives the settle animation one
 * frame at a time.
 */
package com.developer.soutos16lockscreen.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import java.lang.ref.WeakReference

/**
 * A sheet held at the top of a CoordinatorLayout that the user drags up. Dragged far or fast
 * enough upwards it settles collapsed, its bottom at 0; else it goes back to expanded. States are
 * numbered as BottomSheetBehavior numbers them.
 */
class TopSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    private var viewRef: WeakReference<V>? = null
    private var dragHelper: ViewDragHelper? = null
    /**
     * Release speed in px per second; an upward fling faster than this collapses the sheet
     * wherever it is. It is 1000 dp/s scaled by density, e.g. 2000 px/s at density 2.
     */
    private val flingVelocity = 1000 * context.resources.displayMetrics.density

    private var current = STATE_EXPANDED
    var state: Int
        get() = current
        set(value) {
            current = value
            viewRef?.get()?.let { ViewCompat.offsetTopAndBottom(it, topFor(it) - it.top) }
        }

    /**
     * Expanded rests at top 0 and collapsed at -height: for a 400 px sheet, top -400, so its
     * bottom lands on the parent's top edge.
     */
    private fun topFor(child: View) = if (current == STATE_COLLAPSED) -child.height else 0

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // A relayout while dragged or settling (e.g. a text update) keeps the sheet where it is.
        val savedTop = child.top
        parent.onLayoutChild(child, layoutDirection)
        // The helper needs the parent view, so it is created on first layout; before that,
        // onInterceptTouchEvent returns false and onTouchEvent only consumes the event.
        if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, dragCallback)
        viewRef = WeakReference(child)
        val moving = dragHelper!!.viewDragState != ViewDragHelper.STATE_IDLE
        ViewCompat.offsetTopAndBottom(child, (if (moving) savedTop else topFor(child)) - child.top)
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean =
        child.isShown && dragHelper?.shouldInterceptTouchEvent(ev) == true

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        dragHelper?.processTouchEvent(ev)
        return true
    }

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === viewRef?.get()

        override fun getViewVerticalDragRange(child: View) = child.height

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = top.coerceIn(-child.height, 0)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = child.left

        override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
            // Worked case, 400 px sheet: released with bottom 150 (under half, 200) it collapses;
            // released with bottom 300 it collapses only when yvel is below -flingVelocity, i.e. a
            // fast upward fling.
            val collapse = yvel < -flingVelocity || child.bottom < child.height / 2
            current = if (collapse) STATE_COLLAPSED else STATE_EXPANDED
            // current is set before settling, so a relayout during the animation keeps the
            // animated position (the helper is not idle) instead of jumping. Settle is posted only
            // while settleCapturedViewAt reports movement left to do.
            if (dragHelper!!.settleCapturedViewAt(child.left, if (collapse) -child.height else 0)) {
                ViewCompat.postOnAnimation(child, Settle(child))
            }
        }
    }

    private inner class Settle(private val child: View) : Runnable {
        override fun run() {
            // Reposts itself each animation frame until continueSettling reports that the view has
            // arrived.
            if (dragHelper?.continueSettling(true) == true) ViewCompat.postOnAnimation(child, this)
        }
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4

        /**
         * Fails with an exception unless the view is a CoordinatorLayout child whose behavior is a
         * TopSheetBehavior.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): TopSheetBehavior<V> =
            (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as TopSheetBehavior<V>
    }
}
