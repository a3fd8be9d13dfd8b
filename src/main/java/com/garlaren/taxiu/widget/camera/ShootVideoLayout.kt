/*
 * Lets a tap on the layout drive camera focus. A single-pointer press moves the focus indicator to
 * the tap point and plays a shrink-then-blink animation on it. It then asks CameraInterface to
 * focus at that point, and the indicator is hidden again when the focus callback reports success.
 * Every touch event is consumed by this layout.
 */
package com.garlaren.taxiu.widget.camera

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.garlaren.taxiu.R

class ShootVideoLayout : RelativeLayout {

    // Focus indicator, looked up on every access
    private val fouce_view: FoucsView
        get() = findViewById(R.id.fouce_view)

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Returning true for every action consumes the whole gesture, so the later events of the same
     * gesture keep arriving here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {

            MotionEvent.ACTION_DOWN -> //多点触控
                if (event.pointerCount == 1) {
                    //设置焦点处理
                    setFocusViewWidthAnimation(event.x, event.y)
                }
            MotionEvent.ACTION_UP -> event.pointerCount
        }
        return true
    }

    /**
     * The indicator is placed and animated first; the focus request goes out only when
     * handlerFoucs returns true, and focusSuccess hides the indicator again.
     */
    private fun setFocusViewWidthAnimation(x: Float, y: Float) {
        if (handlerFoucs(x, y)) {
            CameraInterface.getInstance().handleFocus(context, x, y, object : CameraInterface.FocusCallback {
                override fun focusSuccess() {
                    fouce_view.setVisibility(View.INVISIBLE)
                }
            })
        }
    }

    /**
     * Clamps the point so the indicator stays inside the left, right and top edges, using half the
     * indicator's width as the margin. For example, an 80px indicator on a 1080px-wide layout
     * turns a tap at x=10 into x=40 and one at x=1070 into x=1040. The indicator is then centred
     * on the resulting point.
     */
    fun handlerFoucs(x: Float, y: Float): Boolean {
        var x = x
        var y = y
        fouce_view.setVisibility(View.VISIBLE)
        if (x < fouce_view.getWidth() / 2) {
            x = (fouce_view.getWidth() / 2).toFloat()
        }
        if (x > measuredWidth - fouce_view.getWidth() / 2) {
            x = (measuredWidth - fouce_view.getWidth() / 2).toFloat()
        }
        if (y < fouce_view.getWidth() / 2) {
            y = (fouce_view.getWidth() / 2).toFloat()
        }
        fouce_view.setX(x - fouce_view.getWidth() / 2)
        fouce_view.setY(y - fouce_view.getHeight() / 2)

        // The scale animators shrink the indicator to 60% in both axes together, then the alpha
        // animator blinks it three times.
        val scaleX = ObjectAnimator.ofFloat(fouce_view, "scaleX", 1f, 0.6f)
        val scaleY = ObjectAnimator.ofFloat(fouce_view, "scaleY", 1f, 0.6f)
        val alpha = ObjectAnimator.ofFloat(fouce_view, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f)
        val animSet = AnimatorSet()
        animSet.play(scaleX).with(scaleY).before(alpha)
        // The set's duration applies to each child, so the scale runs 400 ms and is followed by a
        // 400 ms blink, about 800 ms in all.
        animSet.duration = 400
        animSet.start()

        return true
    }


}
