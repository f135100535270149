/*
 * Draws a ring progress indicator: a faint full circle plus a brighter arc starting at the top,
 * whose sweep is progress divided by maxProgress of 360 degrees. Bounds come from the measured
 * width on each global layout, so onDraw relies on a layout pass having run first. Setting
 * progress does not itself redraw the view.
 */
@file:JvmName("CircularProgressViewKt")

package com.renverix.student.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

const val COLOR_HEX = "#80FFFFFF"
const val COLOR_HEX_OVERLAY = "#FFFFFFFF"

class CircularProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private lateinit var rectF: RectF
    private var size = 0f
    private val drawPaint = Paint()
    private val overlayPaint = Paint()
    val path = Path()

    var progress = 0L

    var maxProgress = 0L

    init {

        drawPaint.color = Color.parseColor(COLOR_HEX)
        drawPaint.isAntiAlias = true
        drawPaint.style = Paint.Style.STROKE
        drawPaint.strokeWidth = 3.5f

        overlayPaint.color = Color.parseColor(COLOR_HEX_OVERLAY)
        overlayPaint.isAntiAlias = true
        overlayPaint.style = Paint.Style.STROKE
        overlayPaint.strokeWidth = 3.75f

        setOnMeasureCallback()

    }

    private fun setOnMeasureCallback() {
        viewTreeObserver.addOnGlobalLayoutListener {
            // Bounds are inset 3 px on each side, so a 100 px wide view gives a rect from 3 to 97.
            size = measuredWidth.toFloat()
            size -= 3f
            rectF = RectF(3f, 3f, size, size)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawArc(rectF, 0f, 360f, true, drawPaint)
        path.reset()
        // Example: progress 25 of maxProgress 100 gives 3.6 × 25 = 90 degrees, a quarter arc
        // clockwise from the top.
        path.arcTo(rectF, -90f, (360f / maxProgress.toFloat() * progress.toFloat()), true)
        canvas?.drawPath(path, overlayPaint)
    }

}
