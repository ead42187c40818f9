/*
 * Declares the contract that maps a name string to a Bucket.
 */
package unnamed

public interface NameResolver {
    public fun resolve(name: String): Bucket
}
