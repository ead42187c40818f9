/*
 * Supplies a Dp value through its single animate() call.
 */
package unnamed

interface Measurable {

  fun animate(): Dp
}
