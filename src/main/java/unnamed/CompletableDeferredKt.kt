/*
 * Creates a ResultCallback backed by CompletableDeferredImpl, and routes a Result to onSuccess or
 * onError, returning that call's Boolean.
 */
package unnamed

import kotlinx.coroutines.Job

fun <T> createCompletableDeferred(parent: Job? = null): ResultCallback<T> {
    return CompletableDeferredImpl(parent)
}

fun <T> ResultCallback<T>.completeWith(result: Result<T>): Boolean {
    return result.fold(
        onSuccess = { value -> onSuccess(value) },
        onFailure = { exception -> onError(exception) }
    )
}
