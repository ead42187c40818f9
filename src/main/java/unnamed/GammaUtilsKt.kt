/*
 * Reports whether a gamma value equals -2.0 or -3.0; isSpecialValue forwards to isSpecialGamma.
 */
package unnamed

fun isSpecialValue(gamma: Double): Boolean {
    return isSpecialGamma(gamma)
}

fun isSpecialGamma(gamma: Double): Boolean {
    return gamma == -2.0 || gamma == -3.0
}
