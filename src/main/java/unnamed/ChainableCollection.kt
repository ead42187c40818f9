/*
 * A persistent set whose add and remove return ChainableCollection, so calls can be chained.
 */
package unnamed

public interface ChainableCollection<E> : PersistentSet<E>, PersistentCollection {
    public fun add(element: E): ChainableCollection<E>

    public fun remove(element: E): ChainableCollection<E>
}
