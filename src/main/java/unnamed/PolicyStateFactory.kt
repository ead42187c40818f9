/*
 * A LazyValue with a default factory whose provide wraps each given value in a ProvidedValue,
 * passing along the snapshot policy and whether the value is null.
 */
package unnamed

class PolicyStateFactory<T>(val policy: SnapshotPolicy<T>, defaultFactory: Thunk<T>) :
  LazyValue<T>(
    defaultFactory,
  ) {
  override fun provide(value: T): ProvidedValue<T> {
    return ProvidedValue(
      this,
      value,
      value == null,
      policy,
      null,
      null,
      true,
    )
  }
}
