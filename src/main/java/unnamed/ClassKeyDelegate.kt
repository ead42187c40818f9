/*
 * Property delegate that reads its value through the inherited Accessor's extractValue, keyed by
 * the given matcher and index.
 */
package unnamed

class ClassKeyDelegate<in K : Any, out V, out T : V>(
  key: ValueMatcher<K>,
  index: Int,
) : AttributeOwnerBase.Accessor<K, V, T>(key, index),
    ReadOnlyDelegate<AttributeOwnerBase<K, V>, @UnsafeVariance V> {

  override fun getValue(thisRef: AttributeOwnerBase<K, V>, property: PropertyRef<*>): T {
    return extractValue(thisRef)
  }
}
