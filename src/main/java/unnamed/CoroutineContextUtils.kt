/*
 * Combines coroutine contexts so that ThreadContextElement entries are copied or merged for a
 * child instead of simply replaced. newContextCombined does this merge, and both
 * newCoroutineContextOf and addWithPreserve call it. newCoroutineContextOf also adds
 * Dispatchers.Default when the result has no interceptor. findCallerContinuation walks caller
 * frames to a ThreadLocalContinuation, and updateThreadContext has that continuation save the
 * thread-local value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Returns true if any element is a ThreadContextElement. An empty context gives false.
 */
fun hasPreserveContext(context: CoroutineContext): Boolean = context.fold(false) { acc, element ->
    acc || element is ThreadContextElement<*>
}

fun newContextCombined(
    originalContext: CoroutineContext,
    addedContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    val hasOriginalPreserve = hasPreserveContext(originalContext)
    val hasAddedPreserve = hasPreserveContext(addedContext)
    // Fast path: with no such element on either side, plain + applies, and keys from the added
    // context override keys from the original.
    if (!hasOriginalPreserve && !hasAddedPreserve) {
        return originalContext + addedContext
    }

    // Starts as the whole added context and loses each key that gets merged into the result.
    var leftover = addedContext
    // Elements present in both contexts are merged; the merged key is removed from the leftover
    val left = originalContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
        when (element) {
            is ThreadContextElement<*> -> {
                // If the added context has an element with the same key, the two are merged with
                // mergeForChild and the key is removed from leftover so it is not added twice. If
                // not, the element is copied only for a new coroutine.
                when (val prevValue = leftover[element.key]) {
                    null -> acc + if (isNewCoroutine) element.copyForChild() else element
                    else -> {
                        leftover = leftover.minusKey(element.key)
                        acc + element.mergeForChild(prevValue)
                    }
                }
            }
            else -> acc + element
        }
    }
    // Remaining thread context elements of the added context are copied for the child
    if (hasAddedPreserve) {
        // Thread context elements still in leftover are always copied for the child, whatever
        // isNewCoroutine says.
        leftover = leftover.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            when (element) {
                is ThreadContextElement<*> -> acc + element.copyForChild()
                else -> acc + element
            }
        }
    }
    // Other keys that appear in both contexts resolve in favour of leftover, because it is added
    // last.
    return left + leftover
}

fun newCoroutineContextOf(parentScope: ScopeProvider, context: CoroutineContext): CoroutineContext {
    val merged = newContextCombined(parentScope.coroutineContext, context, true)
    // Adds the default dispatcher only when the merged context has no ContinuationInterceptor and
    // is not Dispatchers.Default itself.
    return if (merged !== Dispatchers.Default && merged[ContinuationInterceptor] == null)
        merged + Dispatchers.Default else merged
}

fun coroutineNameOrNull(currentContext: CoroutineContext): String? = null

/**
 * Uses isNewCoroutine = false, so original elements without a match in context2 are kept as they
 * are.
 */
fun addWithPreserve(context1: CoroutineContext, context2: CoroutineContext): CoroutineContext {
    val isChildPreserveContext = hasPreserveContext(context2)
    if (isChildPreserveContext) {
        return newContextCombined(context1, context2, false)
    } else {
        return context1 + context2
    }
}

/**
 * Walks up the caller frames until a [ThreadLocalContinuation] is found.
 */
fun findCallerContinuation(caller: CoroutineStackFrame): ThreadLocalContinuation<*>? {
    var caller = caller
    while (true) {
        // Returns null at a frame of type kotlinx.coroutines.e. The starting frame itself is never
        // returned; only its callers are checked.
        if (caller is kotlinx.coroutines.e) {
            return null
        }

        val callerFrame = caller.callerFrame ?: return null
        if (callerFrame is ThreadLocalContinuation<*>) {
            return callerFrame
        }
        caller = callerFrame
    }
}

fun updateThreadContext(
    completion: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?,
): ThreadLocalContinuation<*>? {
    // Only a CoroutineStackFrame can be walked, so any other completion yields null.
    if (completion !is CoroutineStackFrame) return null

    val threadLocalElement = context[ThreadLocalKey]
    // Only when the context holds a ThreadLocalKey element. The found continuation stores the
    // context and old value and is returned, or null is returned if none is found.
    if (threadLocalElement != null) {
        val caller = findCallerContinuation(completion)
        caller?.saveThreadLocal(context, oldValue)
        return caller
    }

    return null
}
