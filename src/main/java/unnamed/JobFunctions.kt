/*
 * Declares top-level coroutine helpers for Job and CoroutineContext. Each one only forwards its
 * receiver and arguments to a JobKt__JobKt function and returns that function's result. Default
 * parameter values are fixed here, so callers that omit them pass a null parent or cause, or false
 * for onCancelling.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobKt__JobKt

public fun Job(parent: Job? = null): CompletableJob = JobKt__JobKt.a(parent)

public suspend fun Job.cancelAndJoin(): Unit = JobKt__JobKt.g(this)

public fun CoroutineContext.cancelChildren(cause: CancellationException? = null): Unit = JobKt__JobKt.h(this, cause)

public val CoroutineContext.job: Job
    get() = JobKt__JobKt.m(this)

/**
 * handler is the last parameter, so callers can pass it as a trailing lambda.
 */
public fun Job.invokeOnCompletion(onCancelling: Boolean = false, handler: CompletionHandler): DisposableHandle =
    JobKt__JobKt.n(this, onCancelling, handler)

public fun Job.disposeOnCompletion(handle: DisposableHandle): DisposableHandle =
    JobKt__JobKt.j(this, handle)

public fun Job.cancel(message: String, cause: Throwable? = null): Unit = JobKt__JobKt.d(this, message, cause)

public val CoroutineContext.isActive: Boolean
    get() = JobKt__JobKt.p(this)

public fun Job.ensureActive(): Unit = JobKt__JobKt.l(this)

public fun CoroutineContext.ensureActive(): Unit = JobKt__JobKt.k(this)

public fun CoroutineContext.cancel(cause: CancellationException? = null): Unit = JobKt__JobKt.c(this, cause)
