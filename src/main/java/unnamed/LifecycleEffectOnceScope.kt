/*
 * Identifies a lifecycle effect registration by its key and its registration index. Two instances
 * with the same key and index are equal, whatever dispose action either holds.
 */
package unnamed

class LifecycleEffectOnceScope(
    val uniqueKey: String,
    val registerOrderIndex: Int
) {
    /**
     * Not part of equals or hashCode, so setting it does not change where an instance sits in a
     * hash set or map.
     */
    var disposeAction: (() -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LifecycleEffectOnceScope) return false

        if (uniqueKey != other.uniqueKey) return false
        if (registerOrderIndex != other.registerOrderIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uniqueKey.hashCode()
        result = 31 * result + registerOrderIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "LifecycleEffectOnceScope(uniqueKey=$uniqueKey, registerOrderIndex=$registerOrderIndex)"
    }
}
