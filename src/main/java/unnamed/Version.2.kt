/*
 * Three-part version whose components must each be in 0..255, or the constructor throws
 * IllegalArgumentException. The components are packed into one Int (major<<16 + minor<<8 + patch,
 * so 2.3.4 is 131844), which alone drives comparison, equality and hashing.
 */
package unnamed

class Version internal constructor(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {
    val packedValue: Int = packVersion(major, minor, patch)

    constructor(major: Int, minor: Int) : this(major, minor, 0)

    companion object {
        val LATEST: Version = VersionDefaults.current()
    }

    /**
     * The subtraction cannot overflow, since packed values stay below 2^24; e.g. 1.2.0 against
     * 1.10.0 gives 66048 - 68096, a negative result.
     */
    override fun compareTo(other: Version): Int =
        packedValue - other.packedValue

    // shifts "1.8.0" into "00000001 00001000 00000000" in binary
    fun packVersion(major: Int, minor: Int, patch: Int): Int {
        if (major !in 0..255 || minor !in 0..255 || patch !in 0..255) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
        return major.shl(16) + minor.shl(8) + patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        return packedValue == other.packedValue
    }

    override fun hashCode(): Int {
        return packedValue
    }

    override fun toString(): String = "$major.$minor.$patch"
}
