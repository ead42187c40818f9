/*
 * Wraps a float value as a FloatSpec through FloatSpecs.of.
 */
package unnamed

internal fun floatSpecOf(value: Float): FloatSpec = FloatSpecs.of(value)
