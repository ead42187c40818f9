/*
 * Binds an image request to a view target and an optional lifecycle: start registers observers and
 * installs itself on the view's request manager, dispose cancels the job and removes those
 * observers, and lifecycle destruction routes through the request manager.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import coil3.util.a
import coil3.util.b
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class ViewTargetRequestDisposable(
    private val imageLoader: coil3.e,
    private val request: ImageRequest,
    private val target: ViewSupplier<*>,
    private val lifecycle: Lifecycle?,
    private val job: Job,
) : RequestDelegate, LifecycleCallbacks3 {

    override suspend fun awaitStarted() {
        lifecycle?.a()
    }

    override fun checkViewAttached() {
        // Installs itself on the manager before throwing, so the view still holds this delegate
        // after the cancellation.
        if (!target.get().isAttachedToWindow) {
            target.get().getRequestManager().setRequest(this)
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    /**
     * With a null lifecycle only the job is cancelled.
     */
    override fun dispose() {
        job.cancel()
        (target as? LifecycleObserver)?.let { lifecycle?.removeObserver(it) }
        lifecycle?.removeObserver(this)
    }

    fun restart() {
        imageLoader.c(request)
    }

    override fun start() {
        lifecycle?.addObserver(this)
        (target as? LifecycleObserver)?.let { lifecycle?.b(it) }
        target.get().getRequestManager().setRequest(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        target.get().getRequestManager().dispose()
    }
}
