/*
 * Top-level coroutine builders that pass each argument unchanged to BlockingBuilders or
 * CoroutineBuilders. The context defaults to EmptyCoroutineContext and the start mode to
 * CoroutineStart.DEFAULT. Every block runs with a ScopeProvider receiver, and async returns a
 * SuspendableValueSource<T>.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend ScopeProvider.() -> T
): T = BlockingBuilders.runBlocking(context, block)

fun <T> async(
    scope: ScopeProvider,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend ScopeProvider.() -> T
): SuspendableValueSource<T> = CoroutineBuilders.async(scope, context, start, block)

fun launch(
    scope: ScopeProvider,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend ScopeProvider.() -> Unit
): Job = CoroutineBuilders.launch(scope, context, start, block)

/**
 * Suspend, so it can only be called from a coroutine or another suspend function.
 */
suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend ScopeProvider.() -> T
): T = CoroutineBuilders.withContext(context, block)
