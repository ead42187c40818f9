/*
 * Draws a preview of a motion path on a canvas. draw passes positions and keyFrameTypes to a
 * MotionPathController, samples the path into points, and then paints everything twice. The first
 * pass is a shadow in shadowColor, shifted by strokeOffset; the second restores the normal colours
 * and draws at the original position. drawPath renders the sampled points as line segments.
 * drawTicks marks inner keyframes with diamonds and optional labels, and puts circles at both ends
 * of the path. The points and path buffers, and the textBounds rectangle that measureText fills,
 * are shared state that draw must set up before any helper runs.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect

class MotionPathDrawer(textSize: Float) {
    private val primaryColor: Int = -21965
    private val secondaryColor: Int = -2067046
    private val tertiaryColor = -13391360
    private val shadowColor = 1996488704
    private val tickSize = 10
    private val textBounds = Rect()
    private var points: FloatArray? = null
    private var path: Path? = null

    // when set, strokes are drawn 8px wide instead of 2px
    private val thickStroke: Boolean = false
    /**
     * Pixel shift of the shadow pass. It is 1 by default and grows to 4 together with the 8px
     * strokes.
     */
    private var strokeOffset = 1
    private var pointCount = 0

    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = primaryColor
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }

    private val circlePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = secondaryColor
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }

    private val guidePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = tertiaryColor
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }

    private val textPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = tertiaryColor
    }.also { it.textSize = textSize }
    private val tempBuffer = FloatArray(8)

    private val tickPaint: Paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Dashes of 4px on and 8px off. init applies them only to guidePaint, so only the label guide
     * lines are dashed.
     */
    private val dashEffect = DashPathEffect(floatArrayOf(4f, 8f), 0f)

    init {
        guidePaint.pathEffect = dashEffect

        if (thickStroke) {
            linePaint.strokeWidth = 8f
            tickPaint.strokeWidth = 8f
            circlePaint.strokeWidth = 8f
            strokeOffset = 4
        }
    }

    fun draw(
        canvas: Canvas,
        motionController: MotionPathController,
        duration: Int,
        layoutWidth: Int,
        layoutHeight: Int,
        drawPath: Boolean,
        drawTicks: Boolean,
    ) {
        // The returned count becomes pointCount, which bounds the tick loop. drawTicks later reads
        // positions as x,y pairs and keyFrameTypes as one type per keyframe.
        pointCount = motionController.getKeyFrameInfo(positions, keyFrameTypes, null)
        // One sample per 16 units of duration, using integer division. Duration 400 gives 25
        // samples and a 50-float points array; any duration under 16 gives 0.
        val count = duration / 16
        // The buffers are reallocated only when the sample count changes, so frames with the same
        // duration reuse points and path.
        if (points == null || points!!.size != count * 2) {
            points = FloatArray(count * 2)
            path = Path()
        }
        // Shadow pass: shift the canvas by strokeOffset and switch every paint to shadowColor
        // before drawing.
        canvas.translate(strokeOffset.toFloat(), strokeOffset.toFloat())
        linePaint.color = shadowColor
        tickPaint.color = shadowColor
        circlePaint.color = shadowColor
        guidePaint.color = shadowColor
        motionController.getPos(points!!, count)
        if (drawPath) {
            drawPath(canvas)
        }
        if (drawTicks) {
            // Mode 1 matches none of the label branches in drawTicks, so this pass draws only
            // diamonds and end circles.
            drawTicks(canvas, 1, pointCount, motionController, layoutWidth, layoutHeight)
        }
        // Restores the normal colours. tickPaint takes secondaryColor here, the same colour as
        // circlePaint.
        linePaint.color = primaryColor
        circlePaint.color = secondaryColor
        tickPaint.color = secondaryColor
        guidePaint.color = tertiaryColor
        // Undoing the translate puts the second pass back at the original position. The shadow
        // then shows strokeOffset pixels down and to the right.
        canvas.translate(-strokeOffset.toFloat(), -strokeOffset.toFloat())
        if (drawPath) {
            drawPath(canvas)
        }
        if (drawTicks) {
            drawTicks(canvas, 1, pointCount, motionController, layoutWidth, layoutHeight)
        }
    }

    fun drawPath(canvas: Canvas) {
        // Canvas.drawLines takes four floats per segment. The samples are therefore drawn as
        // separate segments joining samples 0–1, 2–3 and so on, not as one continuous line.
        canvas.drawLines(points!!, linePaint)
    }

    private fun drawHorizontalLabel(canvas: Canvas, x: Float, y: Float) {
        val min: Float = minOf(points!![0], points!![points!!.size - 2])
        val max: Float = maxOf(points!![1], points!![points!!.size - 1])
        val xPos: Float =
            x - minOf(points!![0], points!![points!!.size - 2])
        val yPos: Float =
            maxOf(points!![1], points!![points!!.size - 1]) - y
        val dx: String =
            "" + ((100 * xPos / Math.abs(points!![points!!.size - 2] - points!![0]) + .5).toInt() / 100f)
        // measureText fills textBounds, and the next line reads it to centre the text over the
        // guide line.
        measureText(dx, textPaint)
        canvas.drawText(dx, xPos / 2 - textBounds.width() / 2 + min, y - 20, textPaint)
        canvas.drawLine(x, y, minOf(points!![0], points!![points!!.size - 2]), y, guidePaint)
        // Same rounding for the vertical share, measured from the larger end y.
        val dy: String = ("" + ((100 * yPos / Math.abs(
            points!![points!!.size - 1] - points!![1]
        ) + .5).toInt() / 100f))
        measureText(dy, textPaint)
        canvas.drawText(dy, x + 5f, max - (yPos / 2 - textBounds.height() / 2), textPaint)
        canvas.drawLine(x, y, x, maxOf(points!![1], points!![points!!.size - 1]), guidePaint)
    }

    private fun drawDiagonalLabel(canvas: Canvas, x: Float, y: Float) {
        val distToLine: Float =
            kotlin.math.hypot(points!![0] - points!![points!!.size - 2], points!![1] - points!![points!!.size - 1])
        val px = points!![points!!.size - 2] - points!![0]
        val py = points!![points!!.size - 1] - points!![1]
        // k is the point's projection onto the start-to-end vector, scaled by that vector's
        // squared length. This makes (lineX, lineY) the foot of the perpendicular on the line.
        val k = ((x - points!![0]) * px + (y - points!![1]) * py) / (distToLine * distToLine)
        val lineX = points!![0] + k * px
        val lineY = points!![1] + k * py
        val path = Path().apply {
            moveTo(x, y)
            lineTo(lineX, lineY)
        }
        val distToLine2: Float =
            kotlin.math.hypot((lineX - x), lineY - y)
        // Perpendicular distance as a fraction of the line length, truncated rather than rounded
        // to two decimals. With start (0,0), end (100,0) and point (50,20), k is 0.5, the foot is
        // (50,0), the distance is 20 and the text is 0.2.
        val text: String = "" + ((100 * distToLine2 / distToLine).toInt() / 100f)
        measureText(text, textPaint)
        // The text runs along the path from the point to the foot, centred on it and offset 20px
        // from it.
        canvas.drawTextOnPath(
            text,
            path,
            distToLine2 / 2 - textBounds.width() / 2,
            -20f,
            textPaint,
        )
        canvas.drawLine(x, y, lineX, lineY, guidePaint)
    }

    private fun drawLayoutLabel(
        canvas: Canvas,
        x: Float,
        y: Float,
        viewWidth: Int,
        viewHeight: Int,
        layoutWidth: Int,
        layoutHeight: Int,
    ) {
        val min = 0f
        val gx = (x - viewWidth / 2).toFloat()
        val gy = (y - viewHeight / 2).toFloat()
        val dgx: Float = (100 * gx / (layoutWidth - viewWidth)).toFloat()
        // Rounded to two decimals. With x 300, widget width 100 and layout width 500, gx is 250
        // and 100*250/400 = 62.5; adding 0.5 truncates to 63, shown as 0.63.
        val text: String = "" + (dgx + .5).toInt() / 100f
        measureText(text, textPaint)
        canvas.drawText(text, x / 2 - textBounds.width() / 2 + min, y - 20, textPaint)
        canvas.drawLine(x, y, minOf(0f, 1f), y, guidePaint)
        val dgy: Float = 100 * gy / (layoutHeight - viewHeight)
        val textX = "" + (dgy + .5).toInt() / 100f
        measureText(textX, textPaint)
        canvas.drawText(textX, x + 5f, min - (y / 2 - textBounds.height() / 2), textPaint)
        canvas.drawLine(x, y, x, maxOf(0f, 1f), guidePaint)
    }

    private fun drawTicks(
        canvas: Canvas,
        mode: Int,
        keyFrames: Int,
        motionController: MotionPathController,
        layoutWidth: Int,
        layoutHeight: Int,
    ) {
        var viewWidth = 0
        var viewHeight = 0
        // Without a keyFrameWidget both sizes stay 0; only drawLayoutLabel reads them.
        if (motionController.keyFrameWidget != null) {
            viewWidth = motionController.keyFrameWidget!!.width
            viewHeight = motionController.keyFrameWidget!!.height
        }
        // Skips the first and last keyframe, because the path ends get circles below instead.
        // keyFrameTypes is indexed at i - 1, while positions uses pair i.
        for (i in 1 until keyFrames - 1) {
            if (mode == 4 && keyFrameTypes[i - 1] == 0) {
                continue
            }
            val x: Float = positions[2 * i]
            val y: Float = positions[2 * i + 1]
            // The shared path is reset and rebuilt as a diamond with corners tickSize (10px)
            // above, below, left and right of the keyframe.
            path!!.reset()
            path!!.moveTo(x, y + tickSize)
            path!!.lineTo(x + tickSize, y)
            path!!.lineTo(x, y - tickSize)
            path!!.lineTo(x - tickSize, y)
            path!!.close()
            if (mode == 4) {
                if (keyFrameTypes[i - 1] == 1) {
                    drawDiagonalLabel(canvas, x - 0f, y - 0f)
                } else if (keyFrameTypes[i - 1] == 0) {
                    drawHorizontalLabel(canvas, x - 0f, y - 0f)
                } else if (keyFrameTypes[i - 1] == 2) {
                    drawLayoutLabel(canvas, x - 0f, y - 0f, viewWidth, viewHeight, layoutWidth, layoutHeight)
                }
                canvas.drawPath(path!!, tickPaint)
            }
            if (mode == 2) {
                drawDiagonalLabel(canvas, x - 0f, y - 0f)
            }
            if (mode == 3) {
                drawHorizontalLabel(canvas, x - 0f, y - 0f)
            }
            if (mode == 6) {
                drawLayoutLabel(canvas, x - 0f, y - 0f, viewWidth, viewHeight, layoutWidth, layoutHeight)
            }
            canvas.drawPath(path!!, tickPaint)
        }
        // Circles of radius DEFAULT_TICK_SIZE mark the first and last samples. They are skipped
        // when points holds fewer than two floats, as happens with a duration under 16.
        if (points!!.size > 1) {
            canvas.drawCircle(points!![0], points!![1], (DEFAULT_TICK_SIZE).toFloat(), circlePaint)
            canvas.drawCircle(
                points!![points!!.size - 2],
                points!![points!!.size - 1],
                (DEFAULT_TICK_SIZE).toFloat(),
                circlePaint,
            )
        }
    }

    /**
     * Writes into the shared textBounds, so callers must read its width or height before measuring
     * anything else.
     */
    private fun measureText(text: String, paint: Paint) {
        paint.getTextBounds(text, 0, text.length, textBounds)
    }

    /**
     * Public buffers passed to getKeyFrameInfo on each draw: 100 floats hold 50 x,y pairs, and 50
     * ints hold the matching types.
     */
    val positions = FloatArray(100)
    val keyFrameTypes = IntArray(50)

    companion object {
        const val DEFAULT_TICK_SIZE = 8
    }
}
