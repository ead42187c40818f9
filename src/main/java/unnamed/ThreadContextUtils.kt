/*
 * Applies ThreadContextElement state for a coroutine context and later undoes it.
 * updateThreadContext counts the elements and returns one of three things: the NO_THREAD_ELEMENTS
 * marker when there are none, the lone element's own saved state when there is one, or a
 * ThreadState filled by folding every element when there are more. restoreThreadContext must
 * receive that return value with the same context, and it picks its undo path from the value's
 * type.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

val NO_THREAD_ELEMENTS = StateFlowSymbol("NO_THREAD_ELEMENTS")

val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        val threadElement = element as ThreadContextElement<Any?>
        state.append(threadElement, threadElement.updateThreadContext(state.context))
    }
    state
}

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    var countOrElement = countOrElement
    if (countOrElement == null) countOrElement = threadContextSize(context)
    @Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
    if (countOrElement === 0) return NO_THREAD_ELEMENTS
    if (countOrElement is Int) return context.fold(ThreadState(context, countOrElement), updateState)
    @Suppress("UNCHECKED_CAST")
    return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        oldState.restore(context)
        return
    }
    @Suppress("UNCHECKED_CAST")
    val element = context.fold(null, findElement) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}

// Counts thread context elements; a single element is kept as is instead of a count
val countAll: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // Fold trace, starting from 0: the first element turns 0 into the element itself. The
        // second sees a non-Int, so count becomes 1 and the result is 2. A third gives 3, so only
        // counts of two or more are Ints.
        var count = countOrElement as? Int
        if (count == null) count = 1
        if (count == 0) {
            element
        } else {
            count + 1
        }
    } else {
        countOrElement
    }
}

val findElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
    if (found != null) {
        found
    } else if (element is ThreadContextElement<*>) {
        element
    } else {
        null
    }
}

fun threadContextSize(context: CoroutineContext): Any {
    val count = context.fold(0, countAll)
    return count!!
}
