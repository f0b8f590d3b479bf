/*
 * Draws a horizontal bar: a full-width rounded track with a rounded fill on top whose width is a
 * fraction of the track. With autoPlay, the fraction comes from a looping animator that starts or
 * cancels as the view attaches, detaches or changes visibility. Without it, the fraction is
 * progress/100 from the XML attribute, and that value is also saved and restored with the view
 * state.
 */
package ixvelio.app.remove.customview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import ixvelio.app.remove.R

@Suppress("Unused")
@SuppressLint("ViewConstructor")
class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val trackRect: RectF = RectF()
    private val progressRect: RectF = RectF()
    private val trackPaint: Paint
    private val progressPaint: Paint

    private val cornerRadius: Float
    private val autoPlay: Boolean
    private var progress: Int

    /**
     * Latest animated value in 0..1, written by the animator and read only when autoPlay is true.
     */
    private var fraction = 0f

    /**
     * Goes linearly from 0 to 1 in 800 ms and then back down, forever, redrawing on each frame.
     */
    private val animator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val fraction = it.animatedValue as Float
                this@ProgressView.fraction = fraction
                invalidate()
            }
        }

    init {
        // Attributes are read by index, so indices 0 to 4 must match the order of the
        // R.styleable.ProgressView array.
        val array =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressView,
                0,
                0
            )
        val itemColor: Int
        val itemProgressColor: Int
        try {
            itemColor = array.getColor(0, Color.parseColor("#E8EAED"))
            itemProgressColor = array.getColor(3, Color.parseColor("#C393FF"))
            cornerRadius = array.getDimension(4, 0f)
            // autoPlay and progress are set here; progress has no setter and changes later only
            // through state restore.
            autoPlay = array.getBoolean(1, false)
            progress = array.getInteger(2, 0)
        } finally {
            array.recycle()
        }

        trackPaint = Paint().apply {
            color = itemColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            color = itemProgressColor
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the loop whatever the current visibility is; a later setVisibility call cancels
        // it unless the value is VISIBLE.
        if (autoPlay) {
            animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.trackRect.set(
            0f,
            0f,
            w.toFloat(),
            h.toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        // For progress 45 on a 200 px wide track, the fill is 90 px wide. With autoPlay, the width
        // swings between 0 and the full track.
        val ratio = if (autoPlay) fraction else progress / 100f
        progressRect.set(0f, 0f, trackRect.width() * ratio, trackRect.height())
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any value other than VISIBLE, and any call while autoPlay is false, cancels the
        // animator, so INVISIBLE and GONE both stop the redraws.
        if (visibility == VISIBLE && autoPlay) {
            animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Only a Bundle from onSaveInstanceState is unpacked; any other Parcelable goes
            // straight to the superclass, and progress keeps its XML value.
            progress = state.getInt(KEY_PROGRESS)
            super.onRestoreInstanceState(state.getParcelable(KEY_SUPER_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return bundleOf(KEY_PROGRESS to progress, KEY_SUPER_STATE to superState)
    }

    companion object {
        private const val KEY_PROGRESS = "progress"
        private const val KEY_SUPER_STATE = "superState"
        const val defaultIndex: Int = 0
    }
}
