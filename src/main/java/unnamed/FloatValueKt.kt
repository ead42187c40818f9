/*
 * Top-level helper that builds a FloatValue by delegating to createFloatValue.
 */
package unnamed

fun floatValue(value: Float): FloatValue = createFloatValue(value)
