/*
 * Sizes a corner as a percentage of a shape's smaller side. The init block rejects a percent below
 * 0 or above 100. Equality and hash depend on the percent alone.
 */
package unnamed

class PercentCornerSize(percent: Float) : CornerSize {
    
    val percent: Float = percent
    
    init {
        if (percent < 0f || percent > 100f) {
            throwIllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }
    
    /**
     * For a 200 by 100 shape at 25 percent, this gives 100 * 0.25 = 25 pixels.
     */
    override fun toPx(shapeSize: Long, density: DensityConverter): Float {
        return Size.getMinDimension(shapeSize) * (percent / 100f)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        return percent.compareTo(other.percent) == 0
    }
    
    override fun hashCode(): Int {
        return percent.hashCode()
    }
    
    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
