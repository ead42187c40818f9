/*
 * Holds a version given as integers and compares it with other versions. The first three numbers
 * are major, minor and patch, each -1 when missing. Numbers past the third are kept as extras,
 * which only equality and hashing use. The ordering checks compare major, then minor, then patch,
 * and stop at the first difference.
 */
package unnamed

public abstract class BinaryVersion2 public constructor(private vararg val numbers: Int) {

    public val major: Int = numbers.getOrNull(0) ?: -1

    public val minor: Int = numbers.getOrNull(1) ?: -1

    private val patch: Int = numbers.getOrNull(2) ?: -1

    /**
     * Numbers after the third are copied here. Passing more than 1024 numbers makes construction
     * throw IllegalArgumentException.
     */
    private val extras: List<Int> = if (numbers.size > 3) {
        when {
            numbers.size > 1024 -> {
                val temp: String =
                    "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
                throw IllegalArgumentException(temp.toString())
            }

            else -> numbers.asList().subList(3, numbers.size).toList()
        }
    } else {
        emptyList()
    }

    public fun isAtLeast(
        major: Int,
        minor: Int,
        patch: Int,
    ): Boolean {
        when {
            this.major > major -> return true
            this.major < major -> return false
        }
        when {
            this.minor > minor -> return true
            this.minor < minor -> return false
        }
        // Major and minor are equal here, so patch decides. A missing patch is -1, so version 1.2
        // tested with isAtLeast(1, 2, 0) gives false.
        return this.patch >= patch
    }

    public fun isAtLeast(version: BinaryVersion2): Boolean = isAtLeast(
        version.major,
        version.minor,
        version.patch
    )

    public fun isAtMost(
        major: Int,
        minor: Int,
        patch: Int,
    ): Boolean {
        when {
            this.major < major -> return true
            this.major > major -> return false
        }
        when {
            this.minor < minor -> return true
            this.minor > minor -> return false
        }
        return this.patch <= patch
    }

    public override operator fun equals(other: Any?): Boolean {
        when {
            other === null -> return false
            // Runtime classes are compared, so two different subclasses holding the same numbers
            // are never equal.
            javaClass != other.javaClass -> return false
        }
        other as BinaryVersion2
        return when {
            major != other.major -> false
            minor != other.minor -> false
            patch != other.patch -> false
            else -> extras == other.extras
        }
    }

    /**
     * For example, 1.3 is compatible with 1.5 but not with 2.0. With major 0, the minor numbers
     * must match, so 0.3 is not compatible with 0.4.
     */
    public fun isCompatibleWith(ourVersion: BinaryVersion2): Boolean = when {
        major == 0 -> ourVersion.major == 0 && minor == ourVersion.minor
        else -> major == ourVersion.major && minor <= ourVersion.minor
    }

    public fun toArray(): IntArray = numbers

    public override fun hashCode(): Int {
        var result = major
        result += result * 31 + minor
        result += result * 31 + patch
        result += result * 31 + extras.hashCode()
        return result
    }

    public override fun toString(): String {
        // Printing stops at the first -1, so an empty list prints "unknown" and 1, -1, 5 prints
        // "1".
        val version: List<Int> = toArray().takeWhile { it != -1 }
        return when {
            version.isEmpty() -> "unknown"
            else -> version.joinToString(".")
        }
    }

    public companion object
}
