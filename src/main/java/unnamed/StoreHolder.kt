/*
 * Holds one Store, created when the holder is constructed.
 */
package unnamed

class StoreHolder {
    val store: Store = Store()
}
