/*
 * Draws five stars of 24 dp with 6 dp gaps and lets the user pick a whole-star rating by touch.
 * init builds the star outline once into starPath, and onDraw reuses it for every star: it paints
 * each star in EMPTY_COLOR, then paints the filled fraction in FULL_COLOR through a clip. rating
 * is clamped to 0..5 and redraws the view on every set. A touch changes it, and calls the
 * listener, only when the value differs.
 */
package com.beldalin.apt.widget.rating_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * 五星评分条: ratingStatus为Enable时可点击/滑动选择整星, 选择后回调OnRatingChangedListener
 */
class NiceRatingBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val starSize = 24 * density
    private val starSpace = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val starPath = Path()
    private var onRatingChangedListener: OnRatingChangedListener? = null

    var ratingStatus = RatingStatus.Enable

    var rating = 0f
        set(value) {
            // Out-of-range values are clamped, so 7 becomes 5 and -1 becomes 0; onDraw's fill
            // fraction relies on this range.
            field = value.coerceIn(0f, STAR_COUNT.toFloat())
            invalidate()
        }

    init {
        // 五角星: 外顶点与内顶点交替, 从正上方开始
        val center = starSize / 2
        for (i in 0 until 10) {
            // Outer points use the half-size radius and inner points use 0.4 of it. Ten steps of
            // 36 degrees make one full turn.
            val radius = if (i % 2 == 0) center else center * 0.4f
            val angle = Math.toRadians(-90.0 + 36 * i)
            val x = center + radius * cos(angle).toFloat()
            val y = center + radius * sin(angle).toFloat()
            if (i == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    fun setOnRatingChangedListener(listener: OnRatingChangedListener) {
        onRatingChangedListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 the width is 5×48 + 4×12 = 288 px plus horizontal padding.
        val width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace + paddingLeft + paddingRight
        val height = starSize + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), resolveSize(height.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until STAR_COUNT) {
            canvas.save()
            canvas.translate(paddingLeft + i * (starSize + starSpace), paddingTop.toFloat())
            paint.color = EMPTY_COLOR
            canvas.drawPath(starPath, paint)
            // 部分星(如4.5的第5颗)只填充左边相应比例
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                // The clip sits inside the save/restore pair, so it does not carry over to the
                // next star.
                canvas.clipRect(0f, 0f, starSize * fill, starSize)
                paint.color = FULL_COLOR
                canvas.drawPath(starPath, paint)
            }
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (ratingStatus == RatingStatus.Disable) return false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Rounds x up over the star-plus-gap pitch. At density 2 the pitch is 60 px, so x = 70
            // past the left padding gives ceil(1.17) = 2. A touch left of the first star clamps to
            // 1, so touch can never set the rating to 0.
            val star = ceil((event.x - paddingLeft) / (starSize + starSpace)).coerceIn(1f, STAR_COUNT.toFloat())
            if (star != rating) {
                rating = star
                onRatingChangedListener?.onRatingChanged(star)
            }
        }
        // Consuming ACTION_DOWN is what lets the later MOVE events reach this view.
        return true
    }

    companion object {
        private const val STAR_COUNT = 5
        private const val FULL_COLOR = 0xFFFFB400.toInt()
        private const val EMPTY_COLOR = 0xFFDDDDDD.toInt()
    }
}
