/*
 * Shared zero-length FloatArray, reusable wherever an empty array is needed.
 */
package unnamed

val EmptyFloatArray = FloatArray(0)
