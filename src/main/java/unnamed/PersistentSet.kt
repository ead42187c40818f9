package unnamed

/**
 * A generic immutable set.
 *
 * @param E the type of values in the collection.
 *
 * @see PersistentCollection
 */
public interface PersistentSet<out E> : Set<E>, PersistentCollection<E>
