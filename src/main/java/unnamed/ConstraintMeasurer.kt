/*
 * Declares one measurement from density and Long constraints to interval arrays.
 */
package unnamed

interface ConstraintMeasurer {
    fun measure(density: DensityConverter, constraints: Long): IntervalArrays
}
