/*
 * Stores nothing: get always yields null, contains always yields false, and put and clear have
 * empty bodies.
 */
package unnamed

class NoOpImageCache : ImageCache {
    override fun get(key: Key): Value? = null

    override fun put(key: Key, image: Image, extras: Map<String, Any>, size: Long) {
        // do nothing
    }

    override fun clear() {
        // do nothing
    }

    override fun contains(key: Key): Boolean = false
}
