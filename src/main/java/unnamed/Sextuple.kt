/*
 * Immutable data class holding six values of independent types.
 */
package unnamed

public data class Sextuple<out A, out B, out C, out D, out E, out F>(
    public val a: A,
    public val b: B,
    public val c: C,
    public val d: D,
    public val e: E,
    public val f: F
)
