/*
 * Shares one DefaultSpec instance as the default Spec for BufferCursor.
 */
package unnamed

val DEFAULT: Spec<BufferCursor> = DefaultSpec()
