/*
 * Annotations backed by a list computed from compute through the storage manager's lazily created
 * value; isEmpty and iterator both read that list.
 */
package unnamed

open class LazyAnnotations(
    storageManager: CacheFactory,
    compute: Thunk<List<Annotation2>>
) : Annotations {
    private val lazyAnnotations = storageManager.createLazyFlow(compute)
    private val annotations by lazyAnnotations

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun iterator(): Iterator<Annotation2> = annotations.iterator()
}
