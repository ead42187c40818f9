/*
 * Gives parent data, null unless overridden, and a position per alignment line.
 */
package unnamed

public interface ParentDataProvider {

    public fun getParentData(): Any? = null

    public abstract fun calculateAlignmentPosition(alignmentLine: ScatterKey): Int
}
