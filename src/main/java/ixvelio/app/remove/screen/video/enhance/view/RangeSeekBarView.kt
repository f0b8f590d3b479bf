/*
 * Draws a trim bar with left and right thumbs bounding a span and a middle thumb marking a
 * playback point, and turns drags into changes on each listener's trimmerView. Thumb positions are
 * pixel x values limited by bounds set in onSizeChanged. onTouchEvent picks a thumb on
 * ACTION_DOWN, moves it on ACTION_MOVE and releases it on ACTION_UP. Moving an end thumb pauses
 * the player, rewrites startTime or endTime and seeks, while moving the middle thumb only seeks.
 * maxDistance, set through selectedRange, caps the gap between the end thumbs, and pushThumbs
 * drags the other thumb along.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Range
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.onboarding.recycleBitmap
import coil.size.Dimension
import coil.size.Size
import androidx.media3.common.BasePlayer
import ixvelio.app.remove.R
import app.media.dpToPx
import trimmer.TrimRangeListener
import app.melrotia.listeners.TimeFormat
import app.melrotia.listeners.TrimRangeState

class RangeSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs, 0) {

    /**
     * Thumb grabbed by the last ACTION_DOWN, or null if none was hit; ACTION_MOVE matches it by
     * identity against the three thumbs.
     */
    private var pressedThumb: TrimRangeState? = null
    /**
     * Last finger x that was applied to a thumb, so each move uses only the delta since then.
     */
    private var touchOffset: Int = 0
    val leftThumb =
        TrimRangeState(R.drawable.ic_video_trim_left_thumb, R.drawable.ic_video_trim_left_thumb_active)
    val rightThumb =
        TrimRangeState(R.drawable.ic_video_trim_right_thumb, R.drawable.ic_video_trim_right_thumb_active)
    private val middleThumb = TrimRangeState(R.drawable.ic_video_enhancer_thumb, null)
    private val thumbWidth = TimeFormat.PADDING_MEDIUM
    private val thumbSpacing = TimeFormat.PADDING_SMALL
    // unit px
    private var maxDistance = Int.MAX_VALUE
    val listeners = mutableListOf<TrimRangeListener>()
    private val activePaint by lazy { Paint().apply { color = Color.WHITE } }
    private val mShadow by lazy { Paint().apply { color = Color.BLACK; alpha = 153 } }

    private val barHeight = dpToPx(4.0f)

    init {
        isFocusable = true
        isFocusableInTouchMode = true

        val thumbRadius = dpToPx(8.0f).toFloat()
        val thumbHeight = TimeFormat.PADDING_LARGE

        val size = Size(Dimension(thumbWidth), Dimension(thumbHeight))
        leftThumb.loadFrames(
            context, size,
            coil.transform.RoundedCornersTransformation(thumbRadius, 0F, thumbRadius, 0F)
        )
        rightThumb.loadFrames(
            context, size,
            coil.transform.RoundedCornersTransformation(0F, thumbRadius, 0F, thumbRadius)
        )
        middleThumb.loadFrames(
            context,
            Size(Dimension(thumbSpacing), Dimension(thumbHeight)),
            coil.transform.RoundedCornersTransformation(thumbRadius, thumbRadius, thumbRadius, thumbRadius)
        )
    }

    /**
     * Runs before the dragged thumb's position is updated, hence the added offset; only outward
     * moves are checked. Example with maxDistance 300, left at 100 and right at 400: a left drag
     * of -20 gives a gap of 320, so right becomes 80 + 300 = 380; a right drag of +20 sets left to
     * 420 - 300 = 120.
     */
    private fun pushThumbs(offset: Int, movingLeft: Boolean) {
        if (movingLeft && offset < 0) {
            val distance = rightThumb.position - (leftThumb.position + offset)
            if (distance > maxDistance) {
                rightThumb.position = leftThumb.position + offset + maxDistance
            }
        } else if (!movingLeft && offset > 0) {
            val distance = rightThumb.position + offset - leftThumb.position
            if (distance > maxDistance) {
                leftThumb.position = rightThumb.position + offset - maxDistance
            }
        }
    }

    /**
     * Frees the bitmaps of all three thumbs, which were loaded once in init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        leftThumb.startFrame?.apply { recycleBitmap() }
        leftThumb.endFrame?.apply { recycleBitmap() }

        rightThumb.startFrame?.apply { recycleBitmap() }
        rightThumb.endFrame?.apply { recycleBitmap() }

        middleThumb.startFrame?.apply { recycleBitmap() }
        middleThumb.endFrame?.apply { recycleBitmap() }
    }

    /**
     * Paints back to front: shadows outside the thumbs, then white bars while trimmed, then the
     * thumbs on top. Each shadow reaches shadowOffset px under its thumb.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // left shadow
        val shadowOffset = 10
        val leftPos = leftThumb.position + thumbWidth - shadowOffset
        if (leftPos > 0)
            canvas.drawRect(Rect(0, 0, leftPos, height), mShadow)

        // right shadow
        val rightPos = rightThumb.position + shadowOffset
        if (rightPos < width)
            canvas.drawRect(Rect(rightPos, 0, width - thumbWidth + shadowOffset, height), mShadow)

        // Bars barHeight tall run along the top and bottom edges, spanning only the gap between
        // the thumbs' inner edges.
        if (isTrimmed()) {
            val left = leftThumb.position + thumbWidth
            val right = rightThumb.position
            val top = Rect(left, 0, right, barHeight)
            val bottom = Rect(left, height - barHeight, right, height)
            canvas.drawRect(top, activePaint)
            canvas.drawRect(bottom, activePaint)
        }

        drawThumb(canvas, leftThumb)
        drawThumb(canvas, rightThumb)
        drawThumb(canvas, middleThumb)
    }

    /**
     * True when either end thumb sits inside its outer bound.
     */
    private fun isTrimmed(): Boolean {
        return leftThumb.position > leftThumb.bounds.lower || rightThumb.position < rightThumb.bounds.upper
    }

    private fun drawThumb(canvas: Canvas, thumb: TrimRangeState) {
        // While trimmed, a thumb uses its endFrame and falls back to startFrame when that is null;
        // otherwise it uses startFrame. Sprites are drawn at y 0 from the thumb's x.
        var sprite = if (isTrimmed()) thumb.endFrame ?: thumb.startFrame else thumb.startFrame
        sprite?.let { canvas.drawBitmap(it, thumb.position.toFloat(), 0F, null) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The left thumb may travel from 0 to width − 2·thumbWidth, the right from thumbWidth to
        // width − thumbWidth, and the middle between thumbWidth and width − thumbWidth −
        // thumbSpacing. Existing positions are not re-clamped here.
        leftThumb.bounds = Range(0, width - thumbWidth * 2)
        rightThumb.bounds = Range(thumbWidth, width - thumbWidth)
        middleThumb.bounds =
            Range(thumbWidth, width - thumbWidth - thumbSpacing)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // a trim thumb under the finger, else the middle thumb between them
                val thumb = listOf(leftThumb, rightThumb)
                    .firstOrNull { x >= it.position && x <= (it.position + thumbWidth) }
                    ?: when {
                        x > leftThumb.position && x < rightThumb.position -> middleThumb
                        else -> null
                    }
                // Claims the gesture only when a thumb was hit, and anchors the first move at the
                // down x.
                pressedThumb = thumb
                thumb?.let {
                    touchOffset = x
                }
                return pressedThumb != null
            }

            MotionEvent.ACTION_MOVE -> {
                when (pressedThumb) {
                    leftThumb -> {
                        val offset = x - touchOffset
                        val newPosition = leftThumb.position + offset
                        // Reaching the right thumb is checked before the lower bound. Only the
                        // unclamped branch pushes the other thumb and advances touchOffset; after
                        // a clamp, later moves are still measured from the last applied x.
                        leftThumb.position = when {
                            newPosition + thumbWidth >= rightThumb.position -> {
                                // cannot pass the right thumb
                                rightThumb.position - thumbWidth
                            }

                            newPosition <= leftThumb.bounds.lower -> {
                                // boundary limit
                                leftThumb.bounds.lower
                            }

                            else -> {
                                pushThumbs(offset, true)
                                touchOffset = x
                                leftThumb.position + offset
                            }
                        }
                        // The middle thumb jumps to the left thumb's fraction.
                        setMiddleThumbValue(leftThumb.progressFraction())
                        listeners.forEach { listener ->
                            listener.trimmerView.apply {
                                binding.layoutToolTip.isVisible = false
                                (player as BasePlayer).pause()
                                // startTime becomes the left thumb's fraction of videoDuration. If
                                // the span then exceeds maxDurationMs, endTime is pulled in to
                                // that length, and playback seeks to the new start.
                                val shift = (leftValue * videoDuration).toLong()
                                startTime = shift
                                if ((endTime - startTime) > maxDurationMs)
                                    endTime = startTime + maxDurationMs
                                seekTo(startTime)
                            }
                        }
                        invalidate()
                    }

                    rightThumb -> {
                        val offset = x - touchOffset
                        val newPosition = rightThumb.position + offset
                        // Mirrors the left case: the right thumb stays at least thumbWidth past
                        // the left thumb and stops at its upper bound, and only the unclamped
                        // branch pushes and advances touchOffset.
                        rightThumb.position = when {
                            (newPosition > leftThumb.position + thumbWidth) -> {
                                when {
                                    newPosition >= rightThumb.bounds.upper -> {
                                        // boundary limit
                                        rightThumb.bounds.upper
                                    }

                                    else -> {
                                        pushThumbs(offset, false)
                                        touchOffset = x
                                        rightThumb.position + offset
                                    }
                                }
                            }

                            else -> {
                                // cannot pass the left thumb
                                leftThumb.position + thumbWidth
                            }
                        }

                        setMiddleThumbValue(rightThumb.progressFraction())
                        listeners.forEach { listener ->
                            listener.trimmerView.apply {
                                binding.layoutToolTip.isVisible = false
                                (player as BasePlayer).pause()
                                // endTime comes from the right thumb's fraction; a span over
                                // maxDurationMs moves startTime up instead, and playback seeks to
                                // the new end.
                                val shift = (rightValue * videoDuration).toLong()
                                endTime = shift
                                if (endTime - startTime > maxDurationMs)
                                    startTime = endTime - maxDurationMs
                                seekTo(shift)
                            }
                        }
                        invalidate()
                    }

                    middleThumb -> {
                        // Follows the finger's absolute x rather than a delta, kept between the
                        // left thumb's inner edge and thumbSpacing px before the right thumb.
                        val newPosition = when {
                            x < leftThumb.position + thumbWidth -> leftThumb.position + thumbWidth
                            x > rightThumb.position - thumbSpacing -> rightThumb.position - thumbSpacing
                            else -> x
                        }
                        middleThumb.position = newPosition
                        // Only pauses and seeks; startTime, endTime and the tooltip stay
                        // unchanged.
                        listeners.forEach { listener ->
                            listener.trimmerView.apply {
                                (player as BasePlayer).pause()
                                val shift = (middleValue * videoDuration).toLong()
                                seekTo(shift)
                            }
                        }
                        invalidate()
                    }

                    else -> return false
                }

                return true
            }

            MotionEvent.ACTION_UP -> {
                val hasActionUp = pressedThumb != null
                pressedThumb = null
                return hasActionUp
            }

            else -> return false
        }
    }

    private val leftValue: Float
        get() = leftThumb.progressFraction()
    private val rightValue: Float
        get() = rightThumb.progressFraction()
    private val middleValue: Float
        get() = middleThumb.progressFraction()

    fun setMiddleThumbValue(fraction: Float) {
        middleThumb.seekToFraction(fraction)
        invalidate()
    }

    /** The thumbs are kept at most this far apart (px). */
    var selectedRange: Int
        get() = maxDistance
        set(value) {
            maxDistance = value
        }
}
