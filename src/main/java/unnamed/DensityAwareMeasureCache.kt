/*
 * Caches calculation's result for one constraints and density pair, recomputing when either
 * differs; alternating between two inputs recomputes each time.
 */
package unnamed

class DensityAwareMeasureCache(
    val calculation: (DensityConverter, Constraints) -> IntervalArrays
) : ConstraintMeasurer {
    private var lastConstraints: Constraints = ConstraintsFactory.create()
    private var lastDensity: Float = 0f
    private var cachedResult: IntervalArrays? = null

    override fun measure(density: DensityConverter, constraints: Constraints): IntervalArrays {
        var cached = cachedResult
        // cachedResult is null on the first call, so the initial placeholder constraints and 0f
        // density never match.
        if (cached != null) {
            if (lastConstraints == constraints &&
                lastDensity == density.density
            ) {
                return cached
            }
        }
        lastConstraints = constraints
        lastDensity = density.density
        cached = calculation(density, constraints)
        cachedResult = cached
        return cached
    }
}
