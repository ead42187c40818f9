/*
 * Converts a list of PathNode commands into a Compose Path and approximates elliptical arcs with
 * cubic Bézier curves. toPath walks the nodes once, tracking the current point, the last control
 * point and the subpath start, so relative, horizontal, vertical and reflective commands become
 * absolute drawing calls. Arc nodes go to appendArcEndpoints, which derives the ellipse centre and
 * angles from the two endpoints and passes them to arcToBezier, which appends the curves. Neither
 * arc function moves the pen; they expect it to be at the arc's first endpoint already.
 */
package unnamed

import kotlin.math.*

@JvmField
val EMPTY_FLOAT_ARRAY = FloatArray(0)

/**
 * 用三次贝塞尔曲线近似椭圆弧，并追加到[path]
 *
 * [path] the path to which we will feed bezier data
 * [cx] 圆心的X坐标
 * [cy] 圆心的Y坐标
 * [a] 椭圆的水平半径
 * [b] 椭圆的垂直半径
 * [e1x] 源点x的坐标
 * [e1y] 源点y的坐标
 * [theta] 椭圆的旋转角（弧度）
 * [start] 开始角度（弧度）
 * [sweep] 扫角（弧度）
 */
fun arcToBezier(
    path: androidx.compose.ui.graphics.Path,
    cx: Double,
    cy: Double,
    a: Double,
    b: Double,
    e1x: Double,
    e1y: Double,
    theta: Double,
    start: Double,
    sweep: Double,
) {
    // The first curve starts at the given point e1, not at the point computed from start, so it
    // joins the path where the pen already is. Each later curve starts at the previous segment's
    // end.
    var cur = e1x
    var cur2 = e1y
    var start = start
    // 分段数，每段不超过 PI / 4
    val N = ceil(abs(sweep * 4 / PI)).toInt()

    val cosTheta = cos(theta)
    val sinTheta = sin(theta)
    val cosStart = cos(start)
    val sinStart = sin(start)
    // These products are the rotated ellipse's coefficients. The point at angle η is (cx +
    // a·cosθ·cosη − b·sinθ·sinη, cy + a·sinθ·cosη + b·cosθ·sinη), and its derivative is
    // (anCos·sinη − bnSin·cosη, anSin·sinη + bCos·cosη).
    val anCos = -a * cosTheta
    val bnSin = b * sinTheta
    val anSin = -a * sinTheta
    val bCos = b * cosTheta
    // Each segment sweeps sweep / N, never more than PI/4. A sweep of PI gives N = 4 segments of
    // PI/4, and 1.6 rad gives N = 3 of about 0.533. A zero sweep gives N = 0, so nothing is
    // appended and the 0/0 NaN is never used.
    val normDE = sweep / N

    // 起点处的切线方向
    var derivY = sinStart * anSin + cosStart * bCos
    // The raw, unnormalised derivative is used here; h scales it into a control-point offset.
    var derivX = anCos * sinStart - bnSin * cosStart

    var i = 0
    while (i < N) {
        val end = start + normDE

        val tmp1 = sin(end)
        val tmp0 = cos(end)

        // 该段的终点
        val cpx = cx + a * cosTheta * tmp0 - bnSin * tmp1
        val cpy = cy + a * sinTheta * tmp0 + bCos * tmp1

        // 终点处的切线方向
        val mpcpx = anCos * tmp1 - bnSin * tmp0
        val mpcpy = tmp1 * anSin + tmp0 * bCos

        val dEta = end - start
        val t = tan(dEta / 2)
        // h is the control-arm factor for angle dEta. For dEta = PI/4: t = tan(PI/8) ≈ 0.4142,
        // sqrt(4 + 3·0.1716) ≈ 2.1248, and h ≈ 0.7071·1.1248/3 ≈ 0.265.
        val h = sin(dEta) * (sqrt(4 + 3.0 * t * t) - 1) / 3

        // The first control point steps forward from the segment start along the start tangent.
        // The second steps back from the end along the end tangent. Adjacent segments therefore
        // share tangents at their join.
        path.cubicTo(
            x1 = (cur + derivX * h).toFloat(),
            y1 = (cur2 + derivY * h).toFloat(),
            x2 = (cpx - h * mpcpx).toFloat(),
            y2 = (cpy - h * mpcpy).toFloat(),
            x3 = cpx.toFloat(),
            y3 = cpy.toFloat(),
        )

        // The end point and end tangent become the next segment's starting values.
        cur = cpx
        cur2 = cpy
        i++
        start = end
        derivY = mpcpy
        derivX = mpcpx
    }
}

/**
 * 把端点形式的椭圆弧转换为中心形式，并追加到[path]
 *
 * [r1] 水平半径
 * [r2] 垂直半径
 * [theta] 旋转角（度）
 */
fun appendArcEndpoints(
    path: androidx.compose.ui.graphics.Path,
    x0: Double,
    y0: Double,
    x1: Double,
    y1: Double,
    r1: Double,
    r2: Double,
    theta: Double,
    isMoreThanHalf: Boolean,
    isPositiveArc: Boolean,
) {
    // 角度转为弧度
    val thetaD = theta / 180 * PI
    // Both endpoints are rotated by −theta and divided by the radii, which maps the ellipse onto a
    // unit circle. Angles measured there are the ellipse parameter angles that arcToBezier
    // expects.
    val cosTheta = cos(thetaD)
    val sinTheta = sin(thetaD)
    // 旋转并缩放到单位圆
    val x0p = (x0 * cosTheta + y0 * sinTheta) / r1
    val y0p = (-x0 * sinTheta + y0 * cosTheta) / r2
    val x1p = (x1 * cosTheta + y1 * sinTheta) / r1
    val y1p = (-x1 * sinTheta + y1 * cosTheta) / r2

    val errorX = x0p - x1p
    val errorY = y0p - y1p
    // 两端点的中点
    val cx = (x0p + x1p) / 2
    val cy = (y0p + y1p) / 2
    // dsq is the squared chord length on the unit circle. A chord longer than the diameter 2 (dsq
    // > 4) makes in_sqrt negative.
    val dsq = errorX * errorX + errorY * errorY
    if (dsq == 0.0) {
        // 起点与终点重合
        return
    }
    // The centre lies on the chord's perpendicular (−errorY, errorX), at distance sqrt(1 − dsq/4)
    // from the midpoint. Dividing by the chord length sqrt(dsq) gives the factor sqrt(1/dsq −
    // 0.25).
    val in_sqrt = 1 / dsq - 0.25
    if (in_sqrt < 0) {
        // 半径太小，放大后重新计算
        val adjust = (sqrt(dsq) / 1.99999).toFloat().toDouble()
        // Radii are scaled by just over half the chord so the chord fits inside the circle. For
        // example, dsq = 16 gives adjust ≈ 2.00001, and the retry sees dsq ≈ 3.99996, just under
        // 4.
        appendArcEndpoints(
            path = path,
            x0 = x0,
            y0 = y0,
            x1 = x1,
            y1 = y1,
            r1 = r1 * adjust,
            r2 = r2 * adjust,
            theta = theta,
            isMoreThanHalf = isMoreThanHalf,
            isPositiveArc = isPositiveArc,
        )
        return
    }
    val overSquareRoot = sqrt(in_sqrt)
    val transformX = overSquareRoot * errorX
    val transformY = overSquareRoot * errorY
    // Of the two circles through both points, one is chosen by whether isMoreThanHalf equals
    // isPositiveArc. For endpoints (0,0) and (1,0): dsq = 1, the factor is ≈ 0.866 and errorX =
    // −1. Matching flags give centre (0.5, −0.866); differing flags give (0.5, 0.866).
    var centerX = if (isMoreThanHalf == isPositiveArc) cx - transformY else cx + transformY
    var centerY = if (isMoreThanHalf == isPositiveArc) cy + transformX else cy - transformX

    val startScale = atan2(y0p - centerY, x0p - centerX)
    // The difference of two atan2 values lies in (−2PI, 2PI). The check below adds or removes one
    // turn when the sign disagrees with isPositiveArc; for example, −PI/2 with isPositiveArc true
    // becomes 3PI/2.
    var sweep = atan2(y1p - centerY, x1p - centerX) - startScale
    // 扫角方向须与 isPositiveArc 一致
    if (isPositiveArc != (sweep >= 0)) {
        if (sweep > 0) {
            sweep -= 2 * PI
        } else {
            sweep += 2 * PI
        }
    }

    // 将中心点转换回实际单位
    centerX *= r1
    centerY *= r2

    // After scaling by the radii, rotating by +theta undoes the endpoint mapping and gives the
    // centre in path coordinates.
    val centerX1 = centerX * cosTheta - centerY * sinTheta
    val centerY1 = centerX * sinTheta + centerY * cosTheta

    // The arc starts at the real point (x0, y0), and theta is passed in radians although this
    // function takes degrees.
    arcToBezier(
        path = path,
        cx = centerX1,
        cy = centerY1,
        a = r1,
        b = r2,
        e1x = x0,
        e1y = y0,
        theta = thetaD,
        start = startScale,
        sweep = sweep,
    )
}

/**
 * Rebuilds target from the nodes in order and returns that same Path object. An empty list leaves
 * target reset, with its fill type kept.
 */
fun List<PathNode>.toPath(
    target: androidx.compose.ui.graphics.Path,
): androidx.compose.ui.graphics.Path {
    // The fill type is read before reset() and written back after it, so the caller's setting
    // survives the reset.
    val fillType = target.fillType
    target.reset()
    target.fillType = fillType

    var currentX = 0f
    var currentY = 0f
    var ctrlX = 0f
    var ctrlY = 0f
    var pathStartX = 0f
    var pathStartY = 0f
    // prevNode starts as the first node itself. A leading reflective node then finds the control
    // and current points both at (0,0), so either branch yields a control point equal to the
    // current point.
    var prevNode: PathNode = firstOrNull() ?: PathNode.Close
    for (node in this) {
        when (node) {
            is PathNode.Close -> {
                // Close returns both the current point and the control point to the start stored
                // by the last move.
                target.close()
                currentX = pathStartX
                ctrlX = pathStartX
                currentY = pathStartY
                ctrlY = pathStartY
            }

            is PathNode.RelativeMoveTo -> {
                target.relativeMoveTo(node.dx, node.dy)
                currentX += node.dx
                currentY += node.dy
                // A move starts a new subpath, so its point is kept for later Close nodes.
                pathStartX = currentX
                pathStartY = currentY
            }

            is PathNode.MoveTo -> {
                target.moveTo(node.x, node.y)
                currentX = node.x
                currentY = node.y
                pathStartX = currentX
                pathStartY = currentY
            }

            is PathNode.RelativeLineTo -> {
                target.relativeLineTo(node.dx, node.dy)
                currentX += node.dx
                currentY += node.dy
            }

            is PathNode.LineTo -> {
                target.lineTo(node.x, node.y)
                currentX = node.x
                currentY = node.y
            }

            is PathNode.RelativeHorizontalTo -> {
                target.relativeLineTo(node.dx, 0f)
                currentX += node.dx
            }

            is PathNode.HorizontalTo -> {
                // Horizontal and vertical lines reuse the unchanged coordinate from the tracked
                // current point.
                target.lineTo(node.x, currentY)
                currentX = node.x
            }

            is PathNode.RelativeVerticalTo -> {
                target.relativeLineTo(0f, node.dy)
                currentY += node.dy
            }

            is PathNode.VerticalTo -> {
                target.lineTo(currentX, node.y)
                currentY = node.y
            }

            is PathNode.RelativeCurveTo -> {
                target.relativeCubicTo(
                    node.dx1,
                    node.dy1,
                    node.dx2,
                    node.dy2,
                    node.dx3,
                    node.dy3,
                )
                // ctrl must be computed before currentX and currentY advance. Example: current
                // (10,10), dx2 = 5, dy2 = 0, dx3 = 8, dy3 = 2 gives ctrl (15,10) and current
                // (18,12).
                ctrlX = currentX + node.dx2
                ctrlY = currentY + node.dy2
                currentX += node.dx3
                currentY += node.dy3
            }

            is PathNode.CurveTo -> {
                target.cubicTo(
                    node.x1,
                    node.y1,
                    node.x2,
                    node.y2,
                    node.x3,
                    node.y3,
                )
                ctrlX = node.x2
                ctrlY = node.y2
                currentX = node.x3
                currentY = node.y3
            }

            is PathNode.RelativeReflectiveCurveTo -> {
                // The first control point is the previous control reflected through the current
                // point, in relative form; current (18,12) with ctrl (15,10) gives (3,2). If the
                // previous node is not a curve, the offset is 0, so the control point is the
                // current point.
                val reflectiveCtrlX = if (prevNode.isCurve) currentX - ctrlX else 0f
                val reflectiveCtrlY = if (prevNode.isCurve) currentY - ctrlY else 0f
                target.relativeCubicTo(
                    reflectiveCtrlX,
                    reflectiveCtrlY,
                    node.dx1,
                    node.dy1,
                    node.dx2,
                    node.dy2,
                )
                ctrlX = currentX + node.dx1
                ctrlY = currentY + node.dy1
                currentX += node.dx2
                currentY += node.dy2
            }

            is PathNode.ReflectiveCurveTo -> {
                // The same reflection in absolute form: 2·(18,12) − (15,10) = (21,14).
                val reflectiveCtrlX = if (prevNode.isCurve) 2 * currentX - ctrlX else currentX
                val reflectiveCtrlY = if (prevNode.isCurve) 2 * currentY - ctrlY else currentY
                target.cubicTo(
                    reflectiveCtrlX,
                    reflectiveCtrlY,
                    node.x1,
                    node.y1,
                    node.x2,
                    node.y2,
                )
                ctrlX = node.x1
                ctrlY = node.y1
                currentX = node.x2
                currentY = node.y2
            }

            is PathNode.RelativeQuadTo -> {
                target.relativeQuadraticBezierTo(
                    node.dx1,
                    node.dy1,
                    node.dx2,
                    node.dy2,
                )
                ctrlX = currentX + node.dx1
                ctrlY = currentY + node.dy1
                currentX += node.dx2
                currentY += node.dy2
            }

            is PathNode.QuadTo -> {
                target.quadraticBezierTo(
                    node.x1,
                    node.y1,
                    node.x2,
                    node.y2,
                )
                ctrlX = node.x1
                ctrlY = node.y1
                currentX = node.x2
                currentY = node.y2
            }

            is PathNode.RelativeReflectiveQuadTo -> {
                val reflectiveCtrlX1 = if (prevNode.isQuad) currentX - ctrlX else 0f
                val reflectiveCtrlY1 = if (prevNode.isQuad) currentY - ctrlY else 0f
                // The reflected control is also kept in absolute form, so a following reflective
                // quad can reflect it again.
                val reflectiveCtrlX2 = reflectiveCtrlX1 + currentX
                val reflectiveCtrlY2 = reflectiveCtrlY1 + currentY
                target.relativeQuadraticBezierTo(
                    reflectiveCtrlX1,
                    reflectiveCtrlY1,
                    node.dx,
                    node.dy,
                )
                ctrlX = reflectiveCtrlX2
                ctrlY = reflectiveCtrlY2
                currentX += node.dx
                currentY += node.dy
            }

            is PathNode.ReflectiveQuadTo -> {
                val reflectiveCtrlX = if (prevNode.isQuad) 2 * currentX - ctrlX else currentX
                val reflectiveCtrlY = if (prevNode.isQuad) 2 * currentY - ctrlY else currentY
                target.quadraticBezierTo(
                    reflectiveCtrlX,
                    reflectiveCtrlY,
                    node.x,
                    node.y,
                )
                ctrlX = reflectiveCtrlX
                ctrlY = reflectiveCtrlY
                currentX = node.x
                currentY = node.y
            }

            is PathNode.RelativeArcTo -> {
                // Arcs are drawn in absolute coordinates, so the relative end offset is added to
                // the current point first.
                appendArcEndpoints(
                    path = target,
                    x0 = currentX.toDouble(),
                    y0 = currentY.toDouble(),
                    x1 = (currentX + node.arcStartDx).toDouble(),
                    y1 = (currentY + node.arcStartDy).toDouble(),
                    r1 = node.horizontalEllipseRadius.toDouble(),
                    r2 = node.verticalEllipseRadius.toDouble(),
                    theta = node.theta.toDouble(),
                    isMoreThanHalf = node.isMoreThanHalf,
                    isPositiveArc = node.isPositiveArc,
                )
                // After an arc, the control point is set to the arc's end point.
                ctrlX = currentX + node.arcStartDx
                ctrlY = currentY + node.arcStartDy
                currentX += node.arcStartDx
                currentY += node.arcStartDy
            }

            is PathNode.ArcTo -> {
                appendArcEndpoints(
                    path = target,
                    x0 = currentX.toDouble(),
                    y0 = currentY.toDouble(),
                    x1 = node.arcStartX.toDouble(),
                    y1 = node.arcStartY.toDouble(),
                    r1 = node.horizontalEllipseRadius.toDouble(),
                    r2 = node.verticalEllipseRadius.toDouble(),
                    theta = node.theta.toDouble(),
                    isMoreThanHalf = node.isMoreThanHalf,
                    isPositiveArc = node.isPositiveArc,
                )
                ctrlX = node.arcStartX
                ctrlY = node.arcStartY
                currentX = node.arcStartX
                currentY = node.arcStartY
            }
        }
        // Set after the branch, so the next reflective node can test whether this node was a curve
        // or a quad.
        prevNode = node
    }
    return target
}
