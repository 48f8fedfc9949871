/*
 * Draws a horizontal ruler and converts between scroll positions and ruler values. The owner links
 * it to its scroll view with setHorizontalScrollView and forwards scroll changes to handleScroll,
 * which reports the value to the listener. setDefaultScaleValue scrolls to a given value after
 * layout. Half a screen of padding on each side lets the first and last marks reach the middle of
 * a full-width scroll view.
 */
package com.tools.box.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

/**
 * A ruler from 0 to MAX_VALUE with a mark every tenth of a unit, drawn inside a horizontal scroll
 * view. The value under the middle of the scroll view follows its scroll.
 */
class RuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnScaleChangeListener {
        fun onScaleChanged(scale: Float)
    }

    private val density = resources.displayMetrics.density
    /**
     * Marks are 10 dp apart, one per tenth of a unit, so one unit spans 100 dp.
     */
    private val markSpacing = 10 * density
    /**
     * Half the screen width in pixels; it is used as the offset of mark 0.
     */
    private val sidePadding = resources.displayMetrics.widthPixels / 2
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = density
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }
    private var scrollView: HorizontalScrollView? = null
    private var listener: OnScaleChangeListener? = null

    fun setHorizontalScrollView(scrollView: HorizontalScrollView) {
        this.scrollView = scrollView
    }

    fun setOnScaleChangeListener(listener: OnScaleChangeListener) {
        this.listener = listener
    }

    /**
     * Scrolls to the value once the ruler is laid out.
     */
    fun setDefaultScaleValue(value: Float) {
        // Posting waits until after layout, when the scroll view can scroll. For example, value
        // 2.5 at density 2 gives 2.5 × 10 × 20 = 500 px.
        post { scrollView?.scrollTo((value * 10 * markSpacing).toInt(), 0) }
    }

    fun handleScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // scrollX divided by markSpacing counts the marks passed, rounded to the nearest mark,
        // then divided by 10. For example, scrollX 510 at density 2 gives 25.5, which rounds to
        // 26, reported as 2.6.
        listener?.onScaleChanged(Math.round(scrollX / markSpacing) / 10f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Padding on both sides plus 1000 mark spaces; at density 2 on a 1080 px screen that is
        // 1080 + 20000 = 21080 px.
        val width = (sidePadding * 2 + MAX_VALUE * 10 * markSpacing).toInt()
        setMeasuredDimension(width, getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The inclusive range draws 1001 marks, 0 through 1000. Every tenth mark is long and
        // labelled with its unit, and every fifth is medium length.
        for (i in 0..MAX_VALUE * 10) {
            val x = sidePadding + i * markSpacing
            val length = when {
                i % 10 == 0 -> 40 * density
                i % 5 == 0 -> 28 * density
                else -> 16 * density
            }
            canvas.drawLine(x, 0f, x, length, paint)
            if (i % 10 == 0) canvas.drawText((i / 10).toString(), x, length + 16 * density, paint)
        }
    }

    companion object {
        private const val MAX_VALUE = 100
    }
}
