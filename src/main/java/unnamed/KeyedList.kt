/*
 * Fixes KeyedListBase to a non-nullable key type and adds no members.
 */
package unnamed

class KeyedList<K : Any> : KeyedListBase<K>()
