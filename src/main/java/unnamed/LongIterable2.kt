/*
 * Combines LongIterable's behavior with the BoundedRange contract over Long.
 */
package unnamed

class LongIterable2 : LongIterable(), BoundedRange<Long>
