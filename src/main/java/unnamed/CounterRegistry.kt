/*
 * Open base holding a mutable HashMap from string keys to Int counts.
 */
package unnamed

import java.util.HashMap

open class CounterRegistry {
    val counts: MutableMap<String, Int> = HashMap()
}
