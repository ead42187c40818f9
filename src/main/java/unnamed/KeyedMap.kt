/*
 * KeyedMap2 is both a MapMarker and a read-only Map, with no body.
 */
package unnamed

class KeyedMap2<K, V> : MapMarker, Map<K, V>
