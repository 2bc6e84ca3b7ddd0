/*
 * Draws one row of seven weekday labels, each centred in an equal-width column across a strip of
 * fixed height. The first onDraw builds the paint, the column width and the label list once,
 * guarded by dataInit. From then on, text size, titles and measured width are no longer read. The
 * colour and padding are still read on every draw.
 */
package com.jalnerix.calendar.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.jalnerix.calendar.bean.ViewAttrs
import app.util2.DisplayUtils

/**
 * 日历中星期的显示
 */
@SuppressLint("ViewConstructor")
class WeekTitleView(context: Context, var viewAttr: ViewAttrs) : View(context) {

    private val cellHeight = DisplayUtils.dp2pxFloat(context, 38f).toInt()
    private val weekTitles = mutableListOf<String>()

    private var cellWidth = 0
    var padding = 0

    private var dataInit = false
    private lateinit var paint: Paint

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initData()
        drawTitle(canvas)
    }

    /**
     * 绘制标题
     */
    private fun drawTitle(canvas: Canvas?) {
        paint.color = viewAttr.weekTitleColor
        for (index in weekTitles.indices) {
            // Centres each label in its column. With a measured width of 1080 and padding 15,
            // cellWidth is 150, so index 0 sits at x = 0 + 75 + 15 = 90.
            val x = cellWidth * index + cellWidth / 2f + padding
            // Puts the text's vertical middle at half the cell height by offsetting the baseline
            // by the average of the font's top and bottom.
            val y = cellHeight / 2f - (paint.fontMetrics.bottom + paint.fontMetrics.top) / 2
            canvas?.drawText(weekTitles[index], x, y, paint)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        if (dataInit) return
        initPaint()
        initCellWidth()
        initWeekTitle()
        dataInit = true
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            textAlign = Paint.Align.CENTER
            textSize = viewAttr.weekTitleTextSize
        }
    }

    /**
     * 初始化单个 cell 的宽度
     */
    private fun initCellWidth() {
        // Integer division leaves any remainder pixels unused at the right edge.
        cellWidth = ((measuredWidth - padding * 2f).toInt() / 7)
    }

    /**
     * 初始化星期
     */
    private fun initWeekTitle() {
        // The custom text is split on "、". Null text, or any count other than seven, falls back to
        // the defaults, which start with Sunday.
        viewAttr.weekTitleText?.run {
            weekTitles.addAll(split("、"))
        }
        if (weekTitles.size != WEEK_TITLES.size) {
            // 自定义星期数量不符时使用默认星期
            weekTitles.clear()
            weekTitles.addAll(WEEK_TITLES)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 强制高度为固定值，忽略mode影响
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY))
    }

    companion object {
        private val WEEK_TITLES = listOf<String>("日", "一", "二", "三", "四", "五", "六")
    }

}
