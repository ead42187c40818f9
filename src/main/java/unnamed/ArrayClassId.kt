/*
 * Pairs a class identifier with an array nesting depth, with value equality over both fields and
 * destructuring through component1 and component2.
 */
package unnamed

public class ArrayClassId(
    public val classId: ClassIdentifier,
    public val arrayNestingLevel: Int,
) {
    public operator fun component1(): ClassIdentifier = classId

    public operator fun component2(): Int = arrayNestingLevel

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayClassId) return false

        return classId == other.classId &&
                arrayNestingLevel == other.arrayNestingLevel
    }

    /**
     * Mixes classId's hash with the depth, so the same class at different depths usually hashes
     * differently.
     */
    public override fun hashCode(): Int = classId.hashCode() * 31 + arrayNestingLevel

    public override fun toString(): String {
        // Wraps classId once per nesting level, so a classId printed as X at depth 2 gives
        // "kotlin/Array<kotlin/Array<X>>". At depth 0 it is just X.
        return buildString {
            repeat(arrayNestingLevel) {
                append("kotlin/Array<")
            }
            append(classId)
            repeat(arrayNestingLevel) {
                append(">")
            }
        }
    }
}
