/*
 * Draws a vertical three-step withdrawal progress track: three status icons at the top, middle and
 * bottom, joined by coloured line segments down the centre. setStatus swaps each icon bitmap and
 * colour by status and schedules a redraw. onMeasure sizes the view from the current icons. onDraw
 * then divides the remaining height into four equal connector segments. A small id-keyed cache of
 * findViewById results is kept separately.
 */
package com.dorrenor.module.personmodule.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.dorrenor.module.personmodule.R

class WithdrawStatusView : View {
    /**
     * Pixel gap used when measuring wrap_content height; it is added four times to give room for
     * the four connector segments.
     */
    private val margin = SizeUtils.dp2px(20f)
    private val strokeWidth = SizeUtils.dp2px(1.5f)
    private lateinit var firstIcon: Bitmap
    private lateinit var secondIcon: Bitmap
    private lateinit var thirdIcon: Bitmap
    private lateinit var context: Context

    private lateinit var paint: Paint
    /**
     * Per-step segment colours stay null until setStatus runs; onDraw then falls back to
     * defaultColor.
     */
    private var firstColor: Int? = null
    private var secondColor: Int? = null
    private var thirdColor: Int? = null

    private var doneColor: Int? = null
    private var failColor: Int? = null
    private var defaultColor: Int? = null
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Runs from both constructors, so every step starts with the unknown icon. The colours are
     * resolved here, which is why defaultColor is non-null by the time onDraw dereferences it.
     */
    private fun init(context: Context) {
        paint = Paint()
        this.context = context
        firstIcon = BitmapFactory.decodeResource(this.context.resources, R.drawable.withdraw_status_unknow)
        secondIcon = BitmapFactory.decodeResource(this.context.resources, R.drawable.withdraw_status_unknow)
        thirdIcon = BitmapFactory.decodeResource(this.context.resources, R.drawable.withdraw_status_unknow)

        defaultColor = ContextCompat.getColor(context, R.color.color_divider2)

        doneColor = ContextCompat.getColor(context, R.color.color_withdraw_done)
        failColor = ContextCompat.getColor(context, R.color.color_withdraw_fail)
    }

    /**
     * Under AT_MOST and UNSPECIFIED the result comes from the icon width plus horizontal padding
     * alone. Under EXACTLY the spec size is used as given.
     */
    private fun measureWidth(
            pDefaultSize: Int,
            measureSpec: Int
    ): Int {
        var result = pDefaultSize
        val widMode = MeasureSpec.getMode(measureSpec)
        val widSize = MeasureSpec.getSize(measureSpec)
        when (widMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED ->
                //wrap_content
                result = pDefaultSize + paddingLeft + paddingRight
            MeasureSpec.EXACTLY ->
                //match_parent or fixed size
                result = widSize
        }
        return result
    }

    /**
     * Icons are drawn at the left edge, while lines run down the horizontal centre. Example:
     * height 300 with three 40px icons leaves 180px, so linesHeight is 45. The segments then cover
     * 40–85 and 85–130, the middle icon occupies 130–170, the segments continue at 170–215 and
     * 215–260, and the bottom icon fills 260–300.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth
        val height = measuredHeight

        canvas.drawBitmap(firstIcon, 0f, 0f, paint)
        canvas.drawBitmap(secondIcon, 0f, (height / 2).toFloat() - secondIcon.height / 2f, paint)
        canvas.drawBitmap(thirdIcon, 0f, height.toFloat() - thirdIcon.height, paint)

        val icon_height = firstIcon.height + secondIcon.height + thirdIcon.height
        val space_height = height - icon_height
        // Integer division, so up to three leftover pixels are dropped. If the icons are taller
        // than the view, this value and the segment lengths go negative.
        val linesHeight = space_height / 4
        val _y1 = firstIcon.height + linesHeight
        val _y2 = _y1 + linesHeight
        val _y3 = _y2 + secondIcon.height
        val _y4 = _y3 + linesHeight

        // strokeWidth / 2 is integer division before the float conversion, so the line is centred
        // only to the nearest whole pixel.
        val x = (width / 2 - strokeWidth / 2).toFloat()
        val h = linesHeight.toFloat();

        paint.strokeWidth = strokeWidth.toFloat()

        // The first two segments, between the top and middle icons, take the colours of steps one
        // and two. The last two segments, below the middle icon, are coloured after them.
        val color1 = firstColor ?: defaultColor!!;
        val color2 = secondColor ?: defaultColor!!;
        val color3 = secondColor ?: defaultColor!!;
        val color4 = thirdColor ?: defaultColor!!;
        paint.color = color1
        canvas.drawLine(x, firstIcon.height.toFloat(), x, firstIcon.height + h, paint)
        paint.color = color2
        canvas.drawLine(x, _y1.toFloat(), x, _y1 + h, paint)

        paint.color = color3
        canvas.drawLine(x, _y3.toFloat(), x, _y3 + h, paint)
        paint.color = color4
        canvas.drawLine(x, _y4.toFloat(), x, _y4 + h, paint)
    }

    /**
     * The default width is the widest icon and the default height is the sum of the icon heights.
     * These are passed to measureWidth and measureHeight, which add padding and margins or defer
     * to an exact spec.
     */
    override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = maxOf(firstIcon.width, secondIcon.width, thirdIcon.width)
        val height = firstIcon.height + secondIcon.height + thirdIcon.height
        setMeasuredDimension(
                measureWidth(width, widthMeasureSpec),
                measureHeight(height, heightMeasureSpec)
        )
    }

    /**
     * Each status picks both the bitmap and the segment colour for its step. postInvalidate only
     * schedules a redraw, which lets it be called from a non-UI thread.
     */
    fun setStatus(status1: STATUS, status2: STATUS, status3: STATUS) {
        when (status1) {
            STATUS.unknow -> {
                firstIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_unknow)
                firstColor = defaultColor
            }
            STATUS.error -> {
                firstIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_error)
                firstColor = failColor
            }
            STATUS.successed -> {
                firstIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_ok)
                firstColor = doneColor
            }
        }

        when (status2) {
            STATUS.unknow -> {
                secondIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_unknow)
                secondColor = defaultColor
            }
            STATUS.error -> {
                secondIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_error)
                secondColor = failColor
            }
            STATUS.successed -> {
                secondIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_ok)
                secondColor = doneColor
            }
        }

        when (status3) {
            STATUS.unknow -> {
                thirdIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_unknow)
                thirdColor = defaultColor
            }
            STATUS.error -> {
                thirdIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_error)
                thirdColor = failColor
            }
            STATUS.successed -> {
                thirdIcon = BitmapFactory.decodeResource(context.resources, R.drawable.withdraw_status_ok)
                thirdColor = doneColor
            }
        }

        postInvalidate();
    }

    enum class STATUS {
        unknow,
        successed,
        error
    }

    /**
     * Under wrap_content the default height gains vertical padding plus four margins. For example,
     * 120px of icons and a 60px margin give 360px before padding.
     */
    private fun measureHeight(pDefaultSize: Int, measureSpec: Int): Int {
        var result = pDefaultSize
        val heightMode = MeasureSpec.getMode(measureSpec)
        val heightSize = MeasureSpec.getSize(measureSpec)

        when (heightMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED ->
                //wrap_content
                result = pDefaultSize + paddingTop + paddingBottom + margin * 4
            MeasureSpec.EXACTLY ->
                //match_parent or fixed size
                result = heightSize
        }
        return result
    }

    /**
     * Looks up a child view by id, caching the result of findViewById.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A null lookup result is stored too, but because the check is on the value, a missing id
        // is searched again on each call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Drops all cached lookups so that later calls query the hierarchy again.
     */
    fun clearCachedViews() {
        viewCache?.clear()
    }
}
