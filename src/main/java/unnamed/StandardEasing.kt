package unnamed

/**
 * Cubic bezier easing with control points (0.1, 0.1) and (0.0, 1.0).
 */
val StandardEasing: EasingCurve = CubicBezierInterpolator(0.1f, 0.1f, 0f, 1f)
