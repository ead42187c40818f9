/*
 * Maps keys to float positions; putting an existing key overwrites its position.
 */
package unnamed

class WeightedFloatMap<T> {
    val positions = mutableMapOf<T, Float>()

    fun put(key: T, position: Float) {
        positions[key] = position
    }
}
