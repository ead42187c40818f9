/*
 * Callbacks for stages of a flow; only onError has a default, empty body.
 */
package unnamed

interface LifecycleCallbacks2 {

    fun onStart()

    fun onFinish()

    fun onRetry()

    fun onProgress()

    fun onReady()

    fun onError(error: AuthenticationFailure) {

    }
}
