/*
 * Suspending sink that takes values of type T one at a time.
 */
package unnamed

public interface ValueEmitter<T> {

    public abstract suspend fun emit(value: T)
}
