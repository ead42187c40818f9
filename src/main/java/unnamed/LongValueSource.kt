/*
 * A Flow of Long values that also offers a direct longValue read.
 */
package unnamed

interface LongValueSource : Flow<Long> {
  fun longValue(): Long
}
