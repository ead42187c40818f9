package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Lets other coroutines on the same dispatcher run before this one continues.
 * Returns without suspending when the continuation is not a [DispatchedContinuation].
 */
suspend fun yieldIfNeeded() {
    val context = coroutineContext
    // A cancelled job throws here, before any yield is attempted.
    context.ensureActive()
    return suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val cont = (uCont.intercepted() as? DispatchedContinuation) ?: return@sc Unit
        // When the dispatcher must dispatch, the continuation is queued behind other work and this
        // call suspends.
        if (cont.dispatcher.safeIsDispatchNeeded(context)) {
            cont.dispatchYield(context, Unit)
            return@sc COROUTINE_SUSPENDED
        }
        val yieldContext = ImmediateYieldContext()
        cont.dispatchYield(context + yieldContext, Unit)
        if (yieldContext.active) {
            return@sc if (cont.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
        }
        // The continuation has been handed to dispatchYield, so this call suspends.
        COROUTINE_SUSPENDED
    }
}
