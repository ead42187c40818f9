package unnamed

import android.graphics.Typeface

// A resolved font result, linked to the next result in the chain.
class FontNode(resolveResult: Flow<Any?>, next: FontNode?) {
    val resolved: Flow<Any?> = resolveResult
    /**
     * Snapshot taken at construction. isLoaded compares the current value against it by identity.
     */
    val value: Any? = resolveResult.value
    val next: FontNode? = next
    /**
     * The cast fails if the captured value is null or not a Typeface.
     */
    val typeface: Typeface
        get() = value as Typeface
    // True when this result, or any later one in the chain, no longer holds the value captured here.
    val isLoaded: Boolean
        get() = resolved.value !== value || next?.isLoaded == true
}
