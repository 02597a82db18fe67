/*
 * Checks WithdrawStatusView under Robolectric with native graphics, so drawn pixels can be read
 * back from a bitmap. One test sets three step statuses, lays the view out at 24 by 240 pixels,
 * draws it and samples colours at the icon centres and on the connecting lines. Another measures
 * with padding under AT_MOST and EXACTLY specs. A third looks views up by id.
 */
package com.dorrenor.module.personmodule.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import com.blankj.utilcode.util.SizeUtils
import com.dorrenor.module.personmodule.R
import com.dorrenor.module.personmodule.view.WithdrawStatusView.STATUS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Status icons and line colours, measuring, drawing, cached views. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawStatusViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = WithdrawStatusView(context)

    /**
     * Applies the same size and mode to both dimensions, so a single call tests either
     * wrap-content or exact sizing.
     */
    private fun measure(width: Int, height: Int, mode: Int) =
        view.measure(MeasureSpec.makeMeasureSpec(width, mode), MeasureSpec.makeMeasureSpec(height, mode))

    @Test
    fun drawsEachStepsIconAndLinesInItsStatusColour() {
        view.setStatus(STATUS.successed, STATUS.error, STATUS.unknow)
        measure(24, 240, MeasureSpec.EXACTLY)
        view.layout(0, 0, 24, 240)
        val bitmap = Bitmap.createBitmap(24, 240, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val (done, fail, none) = listOf(R.color.color_withdraw_done, R.color.color_withdraw_fail, R.color.color_divider2).map { context.getColor(it) }
        // icons of 24px at 0, 108 and 216, lines of 42px between them
        assertEquals(listOf(done, fail, none), listOf(12, 120, 228).map { bitmap.getPixel(12, it) })
        // Each 42px line takes the colour of the icon it touches. Row 40 lies in the line below
        // the first icon, 80 in the line above the second, and 150 and 190 lie on either side of
        // the gap before the third, giving done, fail, fail, none.
        assertEquals(listOf(done, fail, fail, none), listOf(40, 80, 150, 190).map { bitmap.getPixel(11, it) })
    }

    @Test
    fun measuresWrapContentWithPaddingAndMarginsAndTakesAnExactSize() {
        view.setPadding(1, 2, 3, 4)
        measure(500, 500, MeasureSpec.AT_MOST)
        // Width is the 24px icon plus horizontal padding 1 + 3. Height is three 24px icons (72)
        // plus vertical padding 2 + 4 plus four 20dp spacings.
        assertEquals(24 + 4 to 72 + 6 + SizeUtils.dp2px(20f) * 4, view.measuredWidth to view.measuredHeight)
        measure(50, 60, MeasureSpec.EXACTLY)
        // An EXACTLY spec of 50 by 60 is taken as given, whatever the content needs.
        assertEquals(50 to 60, view.measuredWidth to view.measuredHeight)
    }

    @Test
    fun cachesLookedUpViews() {
        view.id = 7
        // A lookup by the view's own id returns the view itself, and an id that nothing has, here
        // 8, gives null.
        assertSame(view, view.getCachedView(7))
        assertNull(view.getCachedView(8))
    }
}
