/*
 * A LazyValue factory whose entries are marked empty exactly when the provided value is null, with
 * no size limit, no age limit and no parent.
 */
package unnamed

class NullableStateFactory<T>(defaultFactory: ValueProvider2<out T>) :
    LazyValue<T>(defaultFactory) {
    override fun createEntry(value: T): ProvidedValue<T> {
        return ProvidedValue(
            factory = this,
            initialValue = value,
            isEmpty = value == null,
            maxSize = null,
            maxAge = null,
            parent = null,
            persistSelfOnly = false,
        )
    }
}
